/*
 * Animates one cloud sprite: each draw call paints the image chosen by id, then moves it sideways
 * and turns it back once it passes x 800 on the right or its own width past the left edge.
 */
package com.valroto.game.screen.view;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

class Cloud {

	private int cx = 0;
	int cy = 0;
	int id=0;
	boolean left=false;
	private float movespeed=1;

	public Cloud(int id) {
		this.id=id;
		cx = LSystem.getRandom(0, 800);// 随机横坐标
		cy = 50 + id * 30;
		// Speed grows with id (0 gives 1, 2 gives 2), and the int cast drops fractions, so id 1
		// moving right from x 10 steps to 11.
		movespeed=(float) (1+0.5*id);
		left=(id==2);
	}

	public void draw(LGraphics g) {
		g.drawImage(CTool.getImage("/cloud" + id + ".png"), cx, cy);//绘制云
		if(left){
			cx = (int) (cx- movespeed);
			if (cx <-CTool.getImage("/cloud" + id + ".png").getWidth()) {
				left=false;
			}
		}else{
			cx = (int) (cx+ movespeed);
			if (cx >800) {
				left=true;
			}
		}
	}
}
