/*
 * Checks the more-games icon against a local HTTP server that serves game configs and icon images.
 * setUp points the moregame.config.url system property at that server, with GAMEID in the path,
 * and records every path the server receives so tests can wait for a given config fetch. Fetches
 * run on the server's and the app's own threads outside the main looper, so tests poll with
 * idleUntil instead of a single idle. One test follows a two-game config through display, a tap,
 * and a second tap five seconds later; the other runs configs that must show nothing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MoreGameUtilTest {

    private HttpServer server;
    /**
     * Copy-on-write because the server's handler threads add paths while the test thread reads
     * them.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back on the next line; a backlog of 0
        // uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body;
            // on lists two games, off has switch 0, nogames has no games key and bad is cut-off
            // JSON. The second test expects the requested path to be the config URL with GAMEID
            // replaced by the id passed to initMoreGameAndShow.
            if (path.equals("/privacy/config/on.json")) {
                body = ("{\"switch\":1,\"games\":["
                        + "{\"icon\":\"" + base + "/icons/game1.png\",\"downUrl\":\"market://details?id=game1\"},"
                        + "{\"icon\":\"" + base + "/icons/game2.png\",\"downUrl\":\"market://details?id=game2\"}]}")
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/privacy/config/off.json")) {
                body = "{\"switch\":0,\"games\":[]}".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/privacy/config/nogames.json")) {
                body = "{\"switch\":1}".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/privacy/config/bad.json")) {
                body = "{\"switch\":1,".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/icons/")) {
                // Icon bytes are read from files under stubs/games-config, a path resolved against
                // the working directory.
                body = Files.readAllBytes(Paths.get("stubs/games-config", path));
            } else {
                // Any other path, such as the config for the id missing, gets a 404 with no body
                // (length -1).
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("moregame.config.url", base + "/privacy/config/GAMEID.json");
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        System.clearProperty("moregame.config.url");
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline: each pass drains the main looper, then sleeps 20 ms so network
        // threads can progress; the closing assert fails the test if the condition is still false
        // after about ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void iconShowsTheFirstGameAndATapOpensTheShownGame() throws Exception {
        MoreGameUtil.getInstance().initMoreGameAndShow("on", activity);
        idleUntil(() -> content().getChildCount() == 1);
        ImageView icon = (ImageView) ((ViewGroup) content().getChildAt(0)).getChildAt(0);
        assertEquals(80, icon.getLayoutParams().width);
        assertEquals(80, icon.getLayoutParams().height);
        // The image arrives by a second request after the icon view exists, so the drawable is
        // awaited separately from the view.
        idleUntil(() -> icon.getDrawable() != null);
        assertTrue(requested.contains("/icons/game1.png"));

        icon.performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("market://details?id=game1", first.getDataString());

        // idleFor advances Robolectric's clock by five seconds and runs the delayed tasks due by
        // then; after that the same icon must open the second game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        icon.performClick();
        assertEquals("market://details?id=game2", shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the activity is gone the icon stops changing.
        controller.pause().stop().destroy();
        // No assertion follows: this part fails only if one of the delayed tasks run in these ten
        // seconds after destroy throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void nothingShowsForSwitchOffNoGamesAMissingConfigOrBadJson() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on threads other than the test's would not fail the test by themselves, so
        // they are collected here and asserted empty at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        for (String gameId : new String[]{"off", "nogames", "missing", "bad"}) {
            MoreGameUtil.getInstance().initMoreGameAndShow(gameId, activity);
            // Waits only until each config was requested, not until its response has been handled.
            idleUntil(() -> requested.contains("/privacy/config/" + gameId + ".json"));
        }
        // About half a second more of idling gives the last responses time to be processed before
        // the view is checked.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Restored before the assertions, so the default handler is back whether or not they pass.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(0, content().getChildCount());
        assertEquals(Arrays.asList(), crashes);
    }
}
