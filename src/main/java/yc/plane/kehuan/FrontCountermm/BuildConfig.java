package yc.plane.kehuan.FrontCountermm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
