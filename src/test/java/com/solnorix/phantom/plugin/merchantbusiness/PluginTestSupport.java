package com.solnorix.phantom.plugin.merchantbusiness;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solnorix.host.HostSettings;
import com.solnorix.host.router.RouterService;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.plugincommons.http.develop.DomainModify;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.concurrent.Callable;

import merchantserver.MerchantServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host around each test: a fresh merchant server on a free port, the host's settings at
 * their defaults, and UROUTE pointed at the server through DomainModify.
 */
public abstract class PluginTestSupport {

    protected MerchantServer server;
    protected Application app;

    @Before
    public void startServer() {
        // Resets the host settings so that one test's changes do not carry over to the next.
        HostSettings.reset();
        // Port 0 takes a free port, so each test gets its own server and address.
        server = MerchantServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // The server's address changes with each test, so UROUTE is pointed at it again.
        DomainModify.getInstance().modifyDomain("UROUTE", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Requests run on the host client's own thread and answer on the main looper: idles the looper
     * until the condition holds.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what has been posted before checking, so answers already delivered are seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives the client thread time to answer.
            Thread.sleep(20);
        }
    }

    /**
     * Opens a route through the host's router, as the host does, and returns the intent it started.
     */
    protected Intent openRoute(String route) {
        CommunicationServiceManager.getService("RouterService", RouterService.class).open(app, route);
        // Takes the intent the route started; it is null if the route started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Writes the value as passing it to another screen does; throws if a part can't be written. */
    protected static void serialize(Object value) throws IOException {
        // Writes into memory only; the written bytes are discarded.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(value);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
