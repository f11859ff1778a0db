package com.beldetor.gpsdata;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
