/*
 * Runs a shower of falling apples through the static appleManager instance. Each draw paints and
 * advances every apple, drops those past the bottom, and adds at most one new apple while fewer
 * than showCount remain. setOver(true) stops new apples, and isNull then reports when the last one
 * has fallen out.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 动画管理类
 */
public class AminManager {
	Vector<Apple> aStarList;
	Apple star = null;
	public static AminManager appleManager = new AminManager();

	private AminManager(){
		aStarList=new Vector<Apple>();
		init(9);
	}
	
	public void addStart(){
		// Image index, x and y come from CTool.getRandomAbs over 0–6, 0–800 and -600–0, so apples
		// start above the top.
		Apple s = new Apple(CTool.getRandomAbs(0,6),CTool.getRandomAbs(0, 800),CTool.getRandomAbs(-600, 0));
		aStarList.addElement(s);
	}
	
	public boolean stop = false;
	public void setOver(boolean b){
		stop=b;
	}
	private int showCount = 0;
	
	public void updata(float timeSinceLastUpdate){
	}
	public void init(int size){
		showCount = size;
		aStarList.clear();
		for (int i = 0; i < size; i++) {
			addStart();
		}
	}
	
	
	
	public void draw(LGraphics g){
		int size = aStarList.size();
		for (int i = 0; i < size; i++) {
			star = aStarList.elementAt(i);
			star.draw(g);
			star.updata();
			if(star.isOut()){
				// Removing shifts later apples down, so i and size step back to revisit the same
				// index.
				aStarList.removeElementAt(i);
				size--;
				i--;
			}
		}
		if(size<showCount&&!stop){
			addStart();
		}
	}


	public boolean isNull() {
		return aStarList.size()==0&&stop;
	}
	
	
}
