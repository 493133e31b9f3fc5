/*
 * When the application is created, it first runs the base plugin setup, then sets up the image
 * loader singleton, then registers two route names. Each route maps to the plugin id, a slash and
 * an activity's full class name. The remaining overrides return fixed identity values.
 */
package com.solnorix.phantom.plugin.merchantbusiness.app;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnorix.admin.commons.format.StringUtils;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantSaveActivity;
import com.solnorix.plugin.admin.commons.app.BaseAdminPluginApplication;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;

/**
 * Registers route names for this plugin's screens as soon as the application is created, and
 * sets up the image loader the screens display through.
 */
public class MerchantApplication extends BaseAdminPluginApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader is set up here, before any screen exists, using the default
        // configuration for this context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerRoutes();
    }

    @Override
    public String getApplicationId() {
        // The same string is used as the route prefix in registerRoutes.
        return "com.solnorix.phantom.plugin.merchantbusiness";
    }

    @Override
    public String getChannel() {
        return "1.0.0";
    }

    @Override
    public int getVersionCode() {
        return 10000;
    }

    private void registerRoutes() {
        // The value is the package id, "/" and the class name from
        // MerchantListActivity.class.getName(), so renaming the activity class updates the route.
        PluginServices.getInstance().registerRoute("merchant_business_list", StringUtils.concat("com.solnorix.phantom.plugin.merchantbusiness", "/", MerchantListActivity.class.getName()));
        PluginServices.getInstance().registerRoute("merchant_save", StringUtils.concat("com.solnorix.phantom.plugin.merchantbusiness", "/", MerchantSaveActivity.class.getName()));
    }
}
