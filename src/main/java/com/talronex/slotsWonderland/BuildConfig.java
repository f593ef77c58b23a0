package com.talronex.slotsWonderland;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
