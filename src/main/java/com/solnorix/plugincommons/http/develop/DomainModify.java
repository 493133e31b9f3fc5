/*
 * Stores developer overrides of host domains in the SharedPreferences file domain_modify. Each
 * domain name has its own key, and an on/off switch is kept as the string "true".
 */
package com.solnorix.plugincommons.http.develop;

import com.solnorix.utils.AppContextHolder;
import com.solnorix.utils.io.SharedPrefs;

/**
 * 开发时修改域名: 按域名名称保存在 SharedPreferences 中, 开关打开时 HostProvider 优先使用
 */
public class DomainModify {

    private static final String PREFS_NAME = "domain_modify";
    private static final String KEY_SWITCH = "modify_switch";
    private static final String KEY_PREFIX = "domain_";

    private static final DomainModify INSTANCE = new DomainModify();

    public static DomainModify getInstance() {
        return INSTANCE;
    }

    private SharedPrefs.SharedPrefsWrapper prefs() {
        // Reopens the prefs through AppContextHolder on each call, so AppContextHolder.init must
        // have run.
        return SharedPrefs.openPrefs(AppContextHolder.getContext(), PREFS_NAME);
    }

    public boolean canModifyHost() {
        // A missing switch parses as false, so overrides stay off until modifyDomain runs.
        return Boolean.parseBoolean(prefs().getString(KEY_SWITCH, null));
    }

    public String getModifiedDomain(String name) {
        return prefs().getString(KEY_PREFIX + name, null);
    }

    /**
     * 把名称为 name 的域名指向 domain (如 "http://127.0.0.1:8080"), 并打开修改开关
     */
    public void modifyDomain(String name, String domain) {
        // Writes the domain under "domain_" plus the name, then turns the switch on.
        prefs().putString(KEY_PREFIX + name, domain).putString(KEY_SWITCH, "true");
    }
}
