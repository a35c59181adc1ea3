package com.valroto.common;

/**
 * 焦点 (BaseCanvas 只创建它)
 */
public class Fouce {
}
