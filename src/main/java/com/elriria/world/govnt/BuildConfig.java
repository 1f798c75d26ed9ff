package com.elriria.world.govnt;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
