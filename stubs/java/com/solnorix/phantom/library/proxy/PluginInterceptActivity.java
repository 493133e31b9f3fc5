// Stands in for the plug-in framework that loads this plug-in: the base class of every plug-in screen.
package com.solnorix.phantom.library.proxy;

import android.support.v4.app.FragmentActivity;

/**
 * 插件 Activity 的基类。框架的代理逻辑不在此替身中，插件界面作为普通 FragmentActivity 运行。
 */
public class PluginInterceptActivity extends FragmentActivity {
}
