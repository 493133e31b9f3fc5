/*
 * Keeps one shared list of live activities, adding on register and removing on unregister.
 * Registering the same activity twice adds it twice, and one unregister removes only one entry.
 */
package com.solnorix.plugin.admin.commons.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录插件当前存活的 Activity, 由 BaseAdminPluginActivity 在创建时注册、销毁时注销
 */
public final class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
