// Stands in for the plug-in framework that loads this plug-in: the base class of the plug-in's Application.
package com.solnorix.phantom.library.proxy;

import android.app.Application;

import com.solnorix.host.HostService;

/**
 * 插件 Application 的基类。替身宿主在这里注册它的服务，早于插件自己的 onCreate 代码。
 */
public class PluginInterceptApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HostService.registerServices(this);
    }
}
