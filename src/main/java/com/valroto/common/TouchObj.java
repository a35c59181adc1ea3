/*
 * Touchable sprite whose frame size is the image size divided by cow and col, measured lazily.
 * Each draw recomputes the inherited colRect from the anchor, frame size and scale, and that
 * rectangle can then be registered with BaseCanvas.addKey. isTouch sets the scale to 1.2 on an id
 * match, and later draws shrink it back toward 1.
 */
package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class TouchObj extends FObj{
	public int imgw=0,imgh=0;// 图片宽高
	public int keyId=0;// 区域id
	public boolean pressed=false;// 点击
	public String name="";// 图片
	private int cow=1,col=1;// 切图列
	private int anthor=20;
	private float scale=1;//放缩比例
	
	/**
	 * The image is measured immediately, and the anchor is set to centre, replacing the field's
	 * initial value.
	 */
	public TouchObj(int key,String name,int cow,int col){
		this.keyId=key;
		this.cow=cow;
		this.col=col;
		this.name=name;
		getImage();
		setAnthor(LGraphics.HCENTER|LGraphics.VCENTER);
	}
	public TouchObj(String name,int cow,int col){
		this(Config.getKeyId(),name,cow,col);
	}
	
	public TouchObj(int key,String name){
		this(key,name,1,1);
	}
	
	public TouchObj(String name){
		this(Config.getKeyId(),name,1,1);
	}
	
	public void draw(LGraphics g,int x,int y){
		getImage();
		draw(g, x, y, scale);
		// Shrinks by 0.05 per draw while the scale is above 1, giving a brief press pulse.
		if(scale!=1f&&scale>1f){
			scale-=0.05f;
		}
	}
	
	public void draw(LGraphics g,int x,int y,float scale){
		rectXY(x,y,scale);
		CTool.drawScale(g, getImage(), x, y,scale,anthor);
	}
	
	/**
	 * 计算矩形位置
	 * @param x
	 * @param y
	 */
	public void rectXY(int x,int y,float scale){
		// With a centre anchor, a 100x60 frame, scale 1.2 and position (200, 100), the rectangle
		// is x 140, y 64, width 120, height 72.
		if((anthor&LGraphics.HCENTER)!=0){
			x-=imgw*scale/2f;
		}else if((anthor&LGraphics.RIGHT)!=0){
			x-=imgw*scale;
		}
		if((anthor&LGraphics.VCENTER)!=0){
			y-=imgh*scale/2f;
		}else if((anthor&LGraphics.BOTTOM)!=0){
			y-=imgh*scale;
		}
		
		colRect[0]=x;
		colRect[1]=y;
		colRect[2]=(int) (imgw*scale);
		colRect[3]=(int) (imgh*scale);
	}
	public void rectXY(int x,int y){
		rectXY(x, y,1.0f);
	}
	public int[] getColRect(){
		return colRect;
	}
	public void setColRect(int[] colRect){
		this.colRect=colRect;
	}
	
	/**
	 * 获取图片
	 * @return
	 */
	public LImage getImage(){
		// A zero imgw means the frame is not yet measured, and setImage resets it to force a new
		// measurement.
		if(imgw==0){
			LImage img=CTool.getImage(name);
			imgw=img.getWidth()/cow;
			imgh=img.getHeight()/col;
			colRect[2]=imgw;
			colRect[3]=imgh;
		}
		return CTool.getImage(name);
	}
	
	public void setImage(String name){
		this.name=name;
		imgw=0;
		getImage();
	}
	
	public static boolean isTouch(TouchObj to,int oxt){
		if(oxt==to.keyId){
			to.scale=1.2f;
			return true;
		}
		return false;
	}
	public int getAnthor() {
		return anthor;
	}
	public void setAnthor(int anthor) {
		this.anthor = anthor;
	}
	

}
