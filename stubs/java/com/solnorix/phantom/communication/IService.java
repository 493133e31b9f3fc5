// Stands in for the plug-in framework that loads this plug-in: a service the host offers to plug-ins.
package com.solnorix.phantom.communication;

/**
 * 宿主提供给插件的服务，按方法名调用。
 */
public interface IService {

    /**
     * @param method 方法名
     * @param args   方法参数
     * @return 方法结果，无结果时为 null
     */
    Object call(String method, Object... args) throws Exception;
}
