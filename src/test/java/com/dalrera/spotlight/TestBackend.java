package com.dalrera.spotlight;

import static org.junit.Assert.fail;

import backend.BackendStandIn;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The backend stand-in on the app's port, fresh for each test, and waiting for its answers. */
public final class TestBackend {
    private static BackendStandIn server;

    public static BackendStandIn start() {
        stop();
        try {
            server = new BackendStandIn(BackendStandIn.PORT, Paths.get("stubs/backend/data.json")).start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, while network answers arrive. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }
}
