/*
 * Plain data holder: plugin id, display name and the lowest versionCode it requires.
 */
package com.solnorix.plugin.admin.commons.bean;

/**
 * 在线配置 pluginMinVersion 中的一项: 插件要求的最低版本
 */
public class PluginVersionConfig {

    public String applicationId;

    public String applicationName;

    public int versionCode;
}
