package top.gg.tanqiu;

/**
 * 构建配置。
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "top.gg.tanqiu";
    public static final String VERSION_NAME   = "2.0.0";
    public static final int    VERSION_CODE   = 200;
    public static final boolean DEBUG         = false;
    public static final String BUILD_TYPE     = "release";
}
