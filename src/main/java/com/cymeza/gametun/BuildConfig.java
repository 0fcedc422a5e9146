package com.cymeza.gametun;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
