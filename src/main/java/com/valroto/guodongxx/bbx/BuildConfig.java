package com.valroto.guodongxx.bbx;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
