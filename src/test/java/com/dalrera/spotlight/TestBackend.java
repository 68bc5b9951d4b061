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

    /** Registers a device with the app key, as the launch does, and returns its token. */
    public static String registerDevice() {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + BackendStandIn.PORT + "/api/devices?app=10")
                .header("Authorization", "app-key-10")
                .post(okhttp3.RequestBody.create(null, new byte[0]))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new com.google.gson.Gson().fromJson(response.body().string(), com.google.gson.JsonObject.class)
                    .getAsJsonObject("data").get("device_token").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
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
