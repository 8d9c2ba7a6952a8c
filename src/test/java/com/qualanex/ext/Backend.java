package com.qualanex.ext;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.qsystem.ym.stub.StubServer;
import com.qualanex.ext.misc.AppPrefs;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stub server once, in-process on a free port, and points the app's base URL at it. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /** The server, back at its seeded state. */
    public static synchronized StubServer start() {
        try {
            // ButterKnife re-enables clicks through a posted task that Robolectric drops between tests.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Screens of earlier tests stay registered on the default bus: each test gets a new one.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            if (server == null) {
                server = new StubServer(0);
                server.start();
                System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
            } else {
                server.reset();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Grants the three permissions SplashActivity asks for at start. */
    public static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Resets the server and stores a session for a seeded account, as a login leaves it. */
    public static String login(String account) {
        StubServer stub = start();
        String token = stub.state().newToken(stub.state().userByAccount(account));
        AppPrefs.setToken(token);
        AppPrefs.setPhone(account);
        return token;
    }

    /** Runs the main looper (and its clock) until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 20 s");
    }
}
