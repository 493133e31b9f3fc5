package com.solnorix.plugin.admin.commons.app;

/**
 * 插件的配置信息, 由 BaseAdminPluginApplication 在启动时填入
 */
public final class AppConfig {

    /**
     * 插件的 ApplicationId
     */
    public static String applicationId;

    /**
     * 插件的 Channel, 即版本名
     */
    public static String channel;

    /**
     * 插件的 VersionCode
     */
    public static int versionCode;
}
