package com.valtadex.turkey;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
