// Stands in for the host app that loads this plug-in: the state its services answer from.
package com.solnorix.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 替身宿主的设置，测试和示例直接改写；{@link #reset()} 恢复默认值。
 */
public final class HostSettings {

    /**
     * 宿主环境，null 表示宿主没有给出环境
     */
    public static ConfigurationService.PluginWalletEnv hostEnv;
    public static boolean shQaEnv;
    /**
     * 设备位置，任一为 null 表示定位失败
     */
    public static Double latitude;
    public static Double longitude;
    /**
     * 在线参数：参数名 -> 值
     */
    public static final Map<String, String> onlineConfigs = new HashMap<>();
    /**
     * TrackService 收到的打点，按到达顺序
     */
    public static final List<TrackEvent> trackEvents = new ArrayList<>();

    static {
        reset();
    }

    public static void reset() {
        hostEnv = ConfigurationService.PluginWalletEnv.DEV;
        shQaEnv = false;
        latitude = 30.27415;
        longitude = 120.15515;
        onlineConfigs.clear();
        trackEvents.clear();
    }

    /**
     * 一次打点：action 1 只有标签，2 带 KV 数据；params 是插件送来的 JSON
     */
    public static final class TrackEvent {
        public final int action;
        public final String params;

        public TrackEvent(int action, String params) {
            this.action = action;
            this.params = params;
        }
    }
}
