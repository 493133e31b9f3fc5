// Stands in for the host app that loads this plug-in: its configuration service.
package com.solnorix.host;

import com.solnorix.phantom.communication.IService;

/**
 * 宿主的配置服务（服务名 "com.solnorix.host.ConfigurationService"），按 {@link HostSettings} 回答。
 */
public class ConfigurationService implements IService {

    /**
     * 宿主环境
     */
    public enum PluginWalletEnv {
        DEV, TEST, PRO
    }

    @Override
    public Object call(String method, Object... args) {
        switch (method) {
            case "getPluginWalletEnv":
            case "getHostEnv":
                return HostSettings.hostEnv;
            case "isShQaEnv":
                return HostSettings.shQaEnv;
            default:
                throw new UnsupportedOperationException(method);
        }
    }
}
