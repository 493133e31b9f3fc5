/*
 * Sets a debug flag from the host's plugin wallet environment and mirrors it into HostProvider.
 */
package com.solnorix.plugin.admin.commons.env;

import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.plugincommons.http.HostProvider;

public class EnvironmentHelper {
    private static boolean isDebug = false;

    public static void updateDebugFlag() {
        isDebug = !isProductionEnv();
        HostProvider.sIsDebugEnvironment = isDebug;
    }

    private static boolean isProductionEnv() {
        ConfigurationService.PluginWalletEnv pluginWalletEnv = PluginServices.getInstance().getPluginWalletEnv();
        // A null environment counts as production, so only a non-null value other than PRO turns
        // debug on.
        if (pluginWalletEnv == null || pluginWalletEnv == ConfigurationService.PluginWalletEnv.PRO) {
            return true;
        }
        return false;
    }

}
