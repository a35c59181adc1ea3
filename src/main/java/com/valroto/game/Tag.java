/*
 * Holds two groups of shared byte constants, prefixed B and T, plus the TagID enum, whose ordinals
 * follow declaration order from NONEID at 0.
 */
package com.valroto.game;

public interface Tag {
    byte BBack = 1;
    byte BContinue = 5;
    byte BDelete = 8;
    /**
     * BExit and BHelp both equal 3, so a comparison by value cannot tell them apart.
     */
    byte BExit = 3;
    byte BGiveup = 9;
    byte BHelp = 3;
    byte BMenu = 0;
    byte BNo = 7;
    byte BNull = -1;
    byte BOk = 2;
    byte BSkill = 4;
    byte BYes = 6;
    byte TAbout = 6;
    byte TCover = 2;
    byte TFlash = 3;
    byte TGameResult = 12;
    byte THelp = 5;
    byte TInitGame = 50;
    byte TLoading = 8;
    byte TMaimenu = 4;
    byte TOption = 7;
    byte TPlaying = 9;
    byte TRanking = 10;
    byte TSelectGate = 11;
    byte TSelectSound = 0;
    byte Togo = 1;

    enum TagID {
        NONEID,
        SELEVTSOUND,
        SHOWLOGO,
        MAINMENU,
        LOADING,
        PLAYING,
        GAMERESULT,
        HELP,
        ABOUT,
        SELECTLEVEL,
        SHOP,
        RANK,
        STARTANIM,
        OPTION,
        EVERYDAYREWAEDS,
        SHOWPAYTIP
    }

}
