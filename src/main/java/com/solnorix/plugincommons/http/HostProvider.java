/*
 * Resolves the base URL for each named service from host tables loaded out of string resources. A
 * static initializer runs once at class load: when the host reports an environment it builds the
 * one table matching DEV, TEST or anything else (release); when it reports none it builds both
 * debug and release tables and lets sIsDebugEnvironment choose on each call. getHost layers a
 * developer override and an http scheme on top of getHostDomain.
 */
package com.solnorix.plugincommons.http;

import android.content.Context;
import android.text.TextUtils;

import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.plugincommons.http.develop.DomainModify;
import com.solnorix.utils.AppContextHolder;
import com.solnorix.utils.Logger;

/**
 * 连接三个环境的域名
 */
public class HostProvider {

    private static final String TAG = "HostProvider";

    /**
     * true使用调试的域名
     */
    public static boolean sIsDebugEnvironment = true;

    /**
     * After class load, either this is set and the two providers below are null, or this is null
     * and both are built.
     */
    private static MyHostProvider HOST_PROVIDER;
    private static MyHostProvider DEBUG_HOST_PROVIDER;
    private static MyHostProvider RELEASE_HOST_PROVIDER;

    /**
     * Service key whose name string is the lookup key for both the provider and DomainModify; the
     * constructor is public, so keys beyond these constants can be made.
     */
    public static class HostType {

        public static final HostType HOST = new HostType("HOST");
        public static final HostType SSO = new HostType("SSO");
        public static final HostType LOC = new HostType("LOC");
        public static final HostType PUSH = new HostType("PUSH");
        public static final HostType QOS = new HostType("QOS");
        public static final HostType PAY_URL = new HostType("PAY_URL");
        public static final HostType VOIP = new HostType("VOIP");
        public static final HostType SMS = new HostType("SMS");
        public static final HostType UC = new HostType("UC");
        public static final HostType DCS = new HostType("DCS");
        public static final HostType COUPON = new HostType("COUPON");
        public static final HostType UOMS_MNG = new HostType("UOMS_MNG");
        public static final HostType OPC = new HostType("OPC");
        public static final HostType UL_LOG = new HostType("UL_LOG");
        public static final HostType MALL_API = new HostType("MALL_API");
        public static final HostType PAKING = new HostType("PAKING");
        public static final HostType VEH = new HostType("VEH");
        public static final HostType MTA = new HostType("MTA");
        public final String name;

        public HostType(String value) {
            this.name = value;
        }
    }

    static {
        Context context = AppContextHolder.getContext();
        ConfigurationService.PluginWalletEnv hostEnv = PluginServices.getInstance().getHostEnv();
        if (hostEnv != null) {
            if (ConfigurationService.PluginWalletEnv.DEV == hostEnv) {
                HOST_PROVIDER = createDebugHostProvider(context);
            } else if (ConfigurationService.PluginWalletEnv.TEST == hostEnv) {
                HOST_PROVIDER = createTestHostProvider(context);
            } else {
                // Any environment other than DEV and TEST falls through to the release hosts.
                HOST_PROVIDER = createReleaseHostProvider(context);
            }
            DEBUG_HOST_PROVIDER = null;
            RELEASE_HOST_PROVIDER = null;
        } else {
            // Build both tables now so flipping sIsDebugEnvironment at runtime switches hosts
            // without reading resources again.
            HOST_PROVIDER = null;
            DEBUG_HOST_PROVIDER = createDebugHostProvider(context);
            RELEASE_HOST_PROVIDER = createReleaseHostProvider(context);
        }
    }

    public interface ProxyProvider {

        boolean isEnabledProxy();

        String getProxyHost();
    }

    public static String getHost(HostType hostType) {
        String host = null;
        if (DomainModify.getInstance().canModifyHost()) {
            host = DomainModify.getInstance().getModifiedDomain(hostType.name);
        }
        if (TextUtils.isEmpty(host)) {
            host = getHostDomain(hostType);
            if (!TextUtils.isEmpty(host) && !host.startsWith("http://") && !host.startsWith("https://")) {
                host = "http://" + host;
            }
        }
        Logger.debug(TAG, "getHost " + host);
        return host;
    }

    public static String getHostDomain(HostType hostType) {
        return getHostDomain(hostType, sIsDebugEnvironment);
    }

    /**
     * A non-null HOST_PROVIDER takes precedence, so the debug argument only picks between the two
     * fallback tables.
     */
    private static String getHostDomain(HostType hostType, boolean debug) {
        String name = hostType.name;
        if (HOST_PROVIDER != null) {
            return HOST_PROVIDER.getHostDomain(name);
        }
        return debug ? DEBUG_HOST_PROVIDER.getHostDomain(name) : RELEASE_HOST_PROVIDER.getHostDomain(name);
    }

    public static MyHostProvider getProvider() {
        if (HOST_PROVIDER != null) {
            return HOST_PROVIDER;
        }
        return sIsDebugEnvironment ? DEBUG_HOST_PROVIDER : RELEASE_HOST_PROVIDER;
    }

    private static MyHostProvider createDebugHostProvider(Context context) {
        // getIdentifier returns 0 for a missing debug_hosts string and getString then throws;
        // nothing catches it here, so inside the static initializer class loading fails.
        String hosts = context.getResources().getString(getDebugHostResourceId(context));
        Logger.debug(TAG, String.format("init debug host %s", hosts));
        return new MyHostProvider(hosts);
    }

    private static int getDebugHostResourceId(Context context) {
        return context.getResources().getIdentifier("debug_hosts", "string", context.getPackageName());
    }

    private static MyHostProvider createTestHostProvider(Context context) {
        String hosts;
        MyHostProvider provider;
        try {
            // In the QA environment the fixed ResourceIds entry replaces the per-package
            // test_hosts lookup.
            hosts = PluginServices.getInstance().isShQaEnv() ? context
                    .getResources().getString(ResourceIds.StringIds.sh_test_hosts)
                    : context.getResources()
                    .getString(getTestHostResourceId(context));
            provider = new MyHostProvider(hosts);
        } catch (Exception e) {
            provider = createDebugHostProvider(context);
        }
        return provider;
    }

    private static int getTestHostResourceId(Context context) {
        return context.getResources().getIdentifier("test_hosts", "string", context.getPackageName());
    }

    private static MyHostProvider createReleaseHostProvider(Context context) {
        String hosts = context.getResources().getString(getReleaseHostResourceId(context));
        Logger.debug(TAG, String.format("init release host %s", hosts));
        return new MyHostProvider(hosts);
    }

    private static int getReleaseHostResourceId(Context context) {
        return context.getResources().getIdentifier("release_hosts", "string", context.getPackageName());
    }

    private static int getCommonReleaseHostResourceId(Context context) {
        return context.getResources().getIdentifier("common_release_hosts", "string", context.getPackageName());
    }
}
