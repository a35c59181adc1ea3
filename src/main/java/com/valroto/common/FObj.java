package com.valroto.common;

/**
 * 可点击对象的基类: 碰撞区域 {x, y, w, h}
 */
public class FObj {
	protected int[] colRect = new int[4];
}
