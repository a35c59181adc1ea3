/*
 * Holds what every jelly on the board keeps: colour, skill, grid cell (ci, cj), pixel position,
 * draw scale, score, visibility, and the slide offset it still has to move. The constructor builds
 * three frame paths from the colour, setImage can point all three frames at one picture, and
 * subclasses do the drawing.
 */
package com.valroto.game.base;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 方块基类: colour, skill, cell, position, scale and the slide offset left to move.
 */
public abstract class AbsBlock {
	int color = 0;
	int skill = 0;
	int ci = 0;
	int cj = 0;
	float scale = 1f;
	/**
	 * moveX and moveY are the distance still to slide, and isMoveOver is true only when both are
	 * zero.
	 */
	int moveX = 0;
	int moveY = 0;
	/** Three frames of the jelly, "qiu/c_0.png" to "qiu/c_2.png" for colour c. */
	String[] imgfile = new String[3];
	private int x = 0;
	private int y = 0;
	private int score = 0;
	private boolean visible = true;

	public AbsBlock(int color) {
		this.color = color;
		for (int i = 0; i < imgfile.length; i++) {
			// For colour 2 this gives qiu/2_0.png, qiu/2_1.png and qiu/2_2.png.
			imgfile[i] = "qiu/" + color + "_" + i + ".png";
		}
	}

	public abstract void draw(LGraphics g);

	/** 所有帧都用同一张图 */
	public void setImage(String file) {
		for (int i = 0; i < imgfile.length; i++) {
			imgfile[i] = file;
		}
	}

	public boolean isMoveOver() {
		return moveX == 0 && moveY == 0;
	}

	public int getColor() {
		return color;
	}

	public int getSkill() {
		return skill;
	}

	public void setSkill(int skill) {
		this.skill = skill;
	}

	public int getCi() {
		return ci;
	}

	public void setCi(int ci) {
		this.ci = ci;
	}

	public int getCj() {
		return cj;
	}

	public void setCj(int cj) {
		this.cj = cj;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
