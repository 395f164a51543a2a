package com.garlerel.garlerel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Runs the replacement server on 127.0.0.1 for a test class and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static BackendServer server;
    private static HttpServer failing;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("garlerel.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
        System.clearProperty("garlerel.api");
    }

    /** Points the app, for the rest of this test, at a server that answers every request with 503 and no body. */
    protected static void serverErrors() throws IOException {
        if (failing == null) {
            failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            });
            failing.start();
        }
        String url = "http://" + failing.getAddress().getAddress().getHostAddress() + ":" + failing.getAddress().getPort() + "/";
        App.retrofit = App.retrofit.newBuilder().baseUrl(url).build();
    }

    /** Runs the main looper, where Retrofit delivers its answers, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
