package cn.dalderio.meddic;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
