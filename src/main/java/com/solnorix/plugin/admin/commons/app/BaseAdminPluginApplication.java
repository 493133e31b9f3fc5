/*
 * Application base for admin plugins. On creation it sets up the shared context holder, installs a
 * plain GlobalHandler and sets the debug flag from the wallet environment. It then copies the
 * subclass's applicationId, channel and versionCode into AppConfig statics that are read
 * elsewhere, such as by the activity version check.
 */
package com.solnorix.plugin.admin.commons.app;

import com.solnorix.handler.GlobalHandler;
import com.solnorix.phantom.library.proxy.PluginInterceptApplication;
import com.solnorix.plugin.admin.commons.env.EnvironmentHelper;
import com.solnorix.plugin.reporter.Reporter;
import com.solnorix.utils.AppContextHolder;

public abstract class BaseAdminPluginApplication extends PluginInterceptApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        GlobalHandler.setInstance(new GlobalHandler() {

        });
        EnvironmentHelper.updateDebugFlag();
        initPluginConfig();
    }

    private void initPluginConfig() {
        AppConfig.applicationId = getApplicationId();
        AppConfig.channel = getChannel();
        AppConfig.versionCode = getVersionCode();
        // The channel string is what gets passed to Reporter.setPluginVersion.
        Reporter.setPluginVersion(AppConfig.channel);
    }

    /**
     * 获取插件的ApplicationId
     */
    public abstract String getApplicationId();

    /**
     * 获取插件的Channel
     */
    public abstract String getChannel();

    /**
     * 获取插件的VersionCode
     */
    public abstract int getVersionCode();

}
