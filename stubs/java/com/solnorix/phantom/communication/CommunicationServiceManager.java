// Stands in for the plug-in framework that loads this plug-in: the registry of the host's services.
package com.solnorix.phantom.communication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 宿主服务的注册表。宿主注册服务，插件按名字取用；同名再次注册时替换旧的服务。
 */
public class CommunicationServiceManager {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    public static void registerService(String name, Object service) {
        SERVICES.put(name, service);
    }

    /**
     * @return 名字对应的服务，未注册时为 null
     */
    public static IService getService(String name) {
        return (IService) SERVICES.get(name);
    }

    public static <T> T getService(String name, Class<T> type) {
        return type.cast(SERVICES.get(name));
    }
}
