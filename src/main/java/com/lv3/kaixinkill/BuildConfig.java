package com.lv3.kaixinkill;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
