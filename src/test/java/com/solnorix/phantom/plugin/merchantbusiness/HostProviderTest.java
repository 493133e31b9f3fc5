/*
 * Checks the base URL HostProvider gives the UROUTE host under each host environment, QA flag and
 * debug flag, and that a domain_modify entry overrides them. Each case sets the shared
 * HostSettings fields and loads a fresh HostProvider through a throwaway class loader. It then
 * sets that copy's debug field and calls getHost by reflection.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.content.Context;

import com.solnorix.host.ConfigurationService.PluginWalletEnv;
import com.solnorix.host.HostSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HostProviderTest extends PluginTestSupport {

    private static final String HOST_PROVIDER = "com.solnorix.plugincommons.http.HostProvider";

    @Test
    public void hostListFollowsTheHostEnvironmentAndDomainModifyWins() throws Exception {
        // Before the preferences are cleared, even the production environment resolves to the test
        // server instead of its own host.
        assertEquals(server.getBaseUrl(), uroute(PluginWalletEnv.PRO, false, true));

        // Clearing domain_modify removes that override, so each environment's own host shows; the
        // QA flag moves TEST from port 8766 to 8768.
        app.getSharedPreferences("domain_modify", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("http://127.0.0.1:8765", uroute(PluginWalletEnv.DEV, false, true));
        assertEquals("http://127.0.0.1:8766", uroute(PluginWalletEnv.TEST, false, true));
        assertEquals("http://127.0.0.1:8768", uroute(PluginWalletEnv.TEST, true, true));
        assertEquals("http://127.0.0.1:8767", uroute(PluginWalletEnv.PRO, false, true));
        // Without a host environment the debug flag chooses, and it is read on every call.
        assertEquals("http://127.0.0.1:8765", uroute(null, false, true));
        assertEquals("http://127.0.0.1:8767", uroute(null, false, false));
    }

    /**
     * HostProvider reads the host's environment once, when it loads: each case loads it afresh.
     */
    private String uroute(PluginWalletEnv env, boolean shQa, boolean debug) throws Exception {
        // Set before loading, because the fresh HostProvider copy reads them as it loads.
        HostSettings.hostEnv = env;
        HostSettings.shQaEnv = shQa;
        // HostProvider and its nested classes, whose names share the prefix, are defined here;
        // every other class, HostSettings included, comes from the parent, so the copy sees the
        // fields set above.
        ClassLoader loader = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith(HOST_PROVIDER)) {
                    return super.loadClass(name, resolve);
                }
                // Defining one name twice in a loader throws LinkageError, so a class already
                // defined is reused, under the per-name lock.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : define(name);
                }
            }

            private Class<?> define(String name) throws ClassNotFoundException {
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    return defineClass(name, bytes.toByteArray(), 0, bytes.size());
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Both classes come from the new loader; a HostType from the test's own loader would not
        // match the copy's getHost parameter.
        Class<?> provider = loader.loadClass(HOST_PROVIDER);
        Class<?> hostType = loader.loadClass(HOST_PROVIDER + "$HostType");
        provider.getField("sIsDebugEnvironment").setBoolean(null, debug);
        return (String) provider.getMethod("getHost", hostType)
                .invoke(null, hostType.getConstructor(String.class).newInstance("UROUTE"));
    }
}
