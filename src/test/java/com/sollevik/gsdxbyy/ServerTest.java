/*
 * Base for Robolectric tests that run the app over HTTP against a StubServer. The static
 * initializer fixes one free port as gsdxbyy.server before any test runs. A test calls serve()
 * with its data changes, then start() for HomeActivity, and @After stops the server so the next
 * test can bind the same port. Calling start() before serve() leaves the app's first requests with
 * nothing listening.
 */
package com.sollevik.gsdxbyy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.sollevik.gsdxbyy.activity.HomeActivity;
import com.sollevik.gsdxbyy.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import server.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the server stand-in, fed with stubs/server/data.json and a test's changes to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    // HttpConstants reads its address once per sandbox: one port for the whole JVM
    static final int PORT = freePort();
    static {
        System.setProperty("gsdxbyy.server", "http://localhost:" + PORT + "/");
    }

    StubServer server;
    int[] pushCode = new int[1];

    private static int freePort() {
        // Port 0 lets the OS choose a port, and the socket closes at once so StubServer can bind
        // that number later.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void agreed() {
        // one application per process, as on a device
        HomeActivity.appContext = (MyApplication) RuntimeEnvironment.getApplication();
        HomeActivity.appContext.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("homeys", false).commit();
    }

    /** Starts the home screen and waits for its list. */
    protected HomeActivity start() throws Exception {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.homedynamic_listview);
        // start() returns even if the list stays empty, so callers must check the list themselves.
        waitFor(() -> list.getCount() > 0);
        return activity;
    }

    protected void serve(String changes) throws Exception {
        // Each top-level key in changes replaces the file's value whole, with nothing merged
        // deeper, so "{}" serves the file as it is.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("data", "stubs/server/data.json"))), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(changes).getAsJsonObject().entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(UTF_8));
        server = StubServer.start(PORT, file.getPath());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected Intent next(HomeActivity activity, Class<?> screen) {
        // Robolectric removes the intent it returns, so another call checks the next started
        // screen; if no screen was started, the next line throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected int pushCode() {
        // This JPushInterface calls back before returning, so the code read below is fresh: 0
        // while push runs, 6001 otherwise.
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "a", new HashSet<String>(), (code, alias, tags) -> pushCode[0] = code);
        return pushCode[0];
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A condition that is already true returns at once. 500 rounds of 20 ms real sleep make
        // the 10 s limit, and a timeout simply returns without failing.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
