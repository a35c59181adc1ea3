package com.valroto.game.screen;

/**
 * 移动精灵 (GuideScreen 只声明它)
 */
class MoveSprite {
}
