/*
 * A grid tile that draws itself and runs its own per-frame animations. Its cell (ci, cj) gives a
 * base position, and the moveX and moveY offsets let it slide from an old cell. Scale drives both
 * the pop-in and the clear shrink. updata works through a stone or delayed-clear countdown,
 * burning, a timed reveal, the shrink, then scale and slide easing, returning early from the
 * countdown, the reveal and the shrink. Skill 6 marks a stone, which never matches by color.
 */
package com.valroto.game.base;

import com.valroto.common.CTool;
import com.valroto.game.SoundsResources;
import com.valroto.game.screen.GameScreen;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class Block extends AbsBlock {
	public static final int MoveSpeed = 25;
	public static final int PTCount = 7;
	public long showWaitTime = 0;
	private int aFlag = 0;
	private int speed = MoveSpeed;
	private int frameIndex = 0;
	private float degrees = 0;
	private int zhanyanTime = 0;
	private int zhanyanIndex = 0;
	boolean ice = false;
	private boolean fouce = false;
	private boolean clear = false;
	private int stoneWaitclear = 0;
	private int changAnimIndex = 0;
	private boolean heise = false;

	private int fireIndex = 0;
	public boolean fire = false;


	public Block(int color, int ci, int cj) {
		super(color);

		// Starting at 0.1, the block grows by 0.15 per update and clamps at 1, which takes about
		// six updates.
		setScale(0.1f);
		setCi(ci);
		setCj(cj);
		setX(BlockManager.getX(cj));
		setY(BlockManager.getY(ci));
		this.zhanyanIndex = CTool.getRandomAbs(0, 20);
	}
	
	public void draw(LGraphics g,int skill, int color, boolean fouce) {
		draw(g);
	}

	public void setSpeed(int s) {
		speed = s;
	}

	public void updata( LTimerContext timerContext) {
		if(!isVisible()){
			return;
		}
		// While this counts down nothing else animates. If no reveal wait is pending, clear is
		// set, so the shrink starts once the count reaches 0.
		if (stoneWaitclear > 0) {
			stoneWaitclear--;
			if(showWaitTime==0)
				clear=true;
			return;
		}
		// Burning advances only after the change animation ends, and it hides the block once
		// fireIndex passes 30.
		if(changAnimIndex==0&&fire){
			fireIndex++;
			if(fireIndex>30){
				setVisible(false);
			}
		}
		if(timerContext!=null&&showWaitTime>0){
			// The sound plays once, on the update that takes the wait to 0 or below.
			showWaitTime-=timerContext.timeSinceLastUpdate;
			if(showWaitTime<=0){
				SoundsResources.playSound("menu_selected.mp3",0);
			}
			return;
		}
		if (isClear()) {
			//消除效果
			if(heise)
				this.scale-=0.05f;
			else
			this.scale-=0.15f;
			if(scale<0.3)
			this.setVisible(false);
			return;
		}
		
		//变化动画计时
		if(changAnimIndex>0)
			changAnimIndex--;
		//缩放效果
		if (this.scale > 1) {
			this.scale -= 0.15f;
			if (this.scale <= 1f) {
				this.scale = 1f;
			}
		} else if (this.scale < 1F) {
			this.scale += 0.15f;
			if (this.scale >= 1) {
				this.scale = 1f;
			}
		}
		//交换效果
		int sp=Block.MoveSpeed;
		if(speed<Block.MoveSpeed)
			sp=speed;
		if (moveX != 0) {
			// Large offsets halve, mid-sized ones move by the step, and small ones halve down to
			// 0. Example: moveX 80 with step 25 goes 55, 30, 15, 7, 3, 1, 0.
			int t = moveX / 2;
			if (Math.abs(t) > 100) {
				moveX = moveX / 2;
			} else if (t > sp) {
				moveX -= sp;
			} else if (t < -sp) {
				moveX += sp;
			} else {
				moveX = moveX / 2;
			}
		}
		if (moveY != 0) {
			int t = moveY / 2;
			if (Math.abs(t) > 100) {
				moveY = moveY / 2;
			} else if (t > sp) {
				moveY -= sp;
			} else if (t < -sp) {
				moveY += sp;
			} else {
				moveY = moveY / 2;
			}
		}
	}

	public boolean isClear() {
		if (!isVisible()) {
			return false;
		}
		return clear;
	}

	private void drawDaoju(LGraphics g, int x, int y) {
	};

	public boolean compareClear(Block bl) {
		if(bl==null){
			return false;
		}
		// A stone on either side blocks a match, even when the colors agree.
		if(this.skill==6||bl.skill==6){
			return false;
		}
		return this.color == bl.color;
	}
	public boolean compareClear(int tmpColor) {
		if(this.skill==6){
			return false;
		}
		return this.color == tmpColor;
	}

	public void setReFlash() {
	}

	public void changeCType(int i) {

	}

	public boolean drawReflash(LGraphics g) {
		return false;
	}

	

	@Override
	public void draw(LGraphics g) {
		// Blocks still popping in below scale 0.2 are not drawn.
		if(getScale()<0.2f){
			return;
		}
		if(!isVisible())
			return;
		int cx = getX();
		int cy = getY();
		if(skill==6){
			CTool.draw(g,CTool.getImage( "qiu/stone.png"), cx,cy,LGraphics.HCENTER|LGraphics.VCENTER);
		}else{
		
		LImage img = CTool.getImage(imgfile[0]);
		if(fouce){
			CTool.draw(g,CTool.getImage( "qiu/foucebg.png"), cx,cy,LGraphics.HCENTER|LGraphics.VCENTER);
			// With focus on, zhanyanIndex picks one of the three image frames, changing every
			// third draw.
			img=CTool.getImage(imgfile[++zhanyanIndex / 3 % 3]);
			if(zhanyanIndex>1000)
				zhanyanIndex=0;
		}

		CTool.draw(g,img, cx,cy, degrees, getScale(),LGraphics.HCENTER|LGraphics.VCENTER);
		if(changAnimIndex>0){
			img=CTool.getImage( "qiu/changxg.png");
			int cw=img.getWidth()/4;
			int ch=img.getHeight();
			// The change effect sheet holds four frames side by side, chosen by the remaining
			// countdown.
			CTool.draw(g,img, cw*(changAnimIndex%4), 0, cw, ch, 0, cx, cy, LGraphics.HCENTER|LGraphics.VCENTER);
		}else if(skill>0){
			switch (skill) {
			case 2:
				img=CTool.getImage( "qiu/heng.png");
				int cw=img.getWidth()/4;
				int ch=img.getHeight();
				CTool.draw(g,img, (frameIndex%4)*cw, 0, cw, ch, 0, cx, cy, LGraphics.HCENTER|LGraphics.VCENTER);
				// Skill overlays advance frameIndex here and again at the end of draw, so their
				// four-frame strips step two frames per draw.
				frameIndex++;
				if(frameIndex>1000)
					frameIndex=0;
				break;
				case 3:
					img=CTool.getImage( "qiu/shu.png");
					cw=img.getWidth()/4;
					ch=img.getHeight();
					CTool.draw(g,img, (frameIndex%4)*cw, 0, cw, ch, 0, cx, cy, LGraphics.HCENTER|LGraphics.VCENTER);
					frameIndex++;
					if(frameIndex>1000)
						frameIndex=0;
					break;
				case 4:
					img=CTool.getImage( "qiu/shizi.png");
					cw=img.getWidth()/4;
					ch=img.getHeight();
					CTool.draw(g,img, (frameIndex%4)*cw, 0, cw, ch, 0, cx, cy, LGraphics.HCENTER|LGraphics.VCENTER);
					frameIndex++;
					if(frameIndex>1000)
						frameIndex=0;
					break;
			default:
				break;
			}
		}
		if(changAnimIndex==0&&fireIndex>0&&fire){
			int index=fireIndex%5;
			// Burning cycles through five images, ranshao0 to ranshao4, by fireIndex.
			img=CTool.getImage( "qiu/ranshao"+index+".png");
			CTool.draw(g,img, cx,cy, LGraphics.HCENTER|LGraphics.VCENTER);
		}
		if(isIce()){
			img=CTool.getImage( "qiu/bingdong.png");
			int cw=img.getWidth()/3;
			int ch=img.getHeight();
			// The ice sheet has three frames, each held for three draws.
			CTool.draw(g,img, (frameIndex/3%3)*cw, 0, cw, ch, 0, cx, cy, LGraphics.HCENTER|LGraphics.VCENTER);
		}
	
		frameIndex++;
		if(frameIndex>1000){
			frameIndex=0;
		}
		}
		
	}

	private boolean isIce() {
		return ice;
	}

	public void setIce(boolean b) {
		ice = b;
	}

	public void setShowWaitTime(long showWaitTime) {
		this.showWaitTime = showWaitTime;
	}

	public void setFouce(boolean b) {
		fouce = b;
		if (fouce) {
			// The 1.1 enlargement lasts one update, since updata steps it to 0.95 and clamps it to
			// 1.
			scale = 1.1f;
		} else {
			scale = 1.0f;
		}
		degrees = 0f;
	}

	public boolean isCanSelect() {
		// Requires scale exactly 1, which the easing clamps produce, so blocks that are popping in
		// or enlarged cannot be picked.
		return !isClear() && isMoveOver()&&scale==1;
	}

	public void moveCiCj(int i, int j) {
		// The offsets hold the distance from the new cell back to the old one, so the block is
		// drawn near its old spot and updata slides it over.
		moveX = (cj - j) * BlockManager.B_WIDTH;
		moveY = (ci - i) * BlockManager.B_HEIGHT;
		ci = i;
		cj = j;
		setX(BlockManager.getX(cj));
		setY(BlockManager.getY(ci));
	}
	
	@Override
	public int getX() {
		return super.getX()+moveX;
	}
	
	@Override
	public int getY() {
		// Every block adds the shared GameScreen.VibrationY, so a shake moves the whole grid
		// together.
		return super.getY()+moveY+GameScreen.VibrationY;
	}

	public boolean equals(Block b) {
		// Compares only the cell. Because it takes a Block parameter, it overloads rather than
		// overrides Object.equals, so collections do not use it.
		return b.getCi() == this.getCi() && b.getCj() == this.getCj();
	}

	public int clear(int score, boolean flag) {
		setScore(score);
		int s=0;
		// A stone is not marked clear here but waits 80 updates, and updata sets clear during that
		// countdown. Other blocks clear at once, and flag adds a 30-update delay before the
		// shrink. The method returns the skill when it is positive, otherwise 0, stones included.
		if(skill==6){
			stoneWaitclear=80;
		}else{
			clear=true;
			if(flag)
				stoneWaitclear=30;
			if(skill>0){
				s=skill;
			}
		}
		return s;
	}



	public void changeSkill(int skill2) {
		this.skill=skill2;
		changAnimIndex=30;
		setScale(0.1f);
		clear=false;
		// Skills 2 to 5 switch to shared images with color 100, and skill 1 switches to color 10.
		// Other values keep their image and color.
		if(skill2==2||skill2==4||skill2==3){
			imgfile[0] = "qiu/100_0.png";
			imgfile[1] = "qiu/100_1.png";
			imgfile[2] = "qiu/100_2.png";
			color = 100;
		}else if(skill2==5){
			imgfile[0] = "qiu/7_0.png";
			imgfile[1] = "qiu/7_1.png";
			imgfile[2] = "qiu/7_2.png";
			color = 100;
		}
		else if(skill2==1){
			imgfile[0] = "qiu/10_0.png";
			imgfile[1] = "qiu/10_1.png";
			imgfile[2] = "qiu/10_2.png";
			color = 10;
		}
		SoundsResources.playSound("change.ogg",0);
	}
	public void changeColor(int c){
		this.color=c;
		changAnimIndex=30;
		setImage("qiu/qiu" + color + ".png");
		setScale(0.1f);
	}

	public void heise() {
		this.setSpeed(3);
		this.heise=true;
	}

	public boolean isStone() {
		return skill==6;
	}

	public void fire() {
		// Burning drops any skill and sets the score to 10. The flames start once the 30-update
		// change animation ends.
		skill=0;
		changAnimIndex=30;
		this.fire=true;
		setScore(10);
		fireIndex=0;
	}

	

}
