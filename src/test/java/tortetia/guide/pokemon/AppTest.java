/*
 * Robolectric tests that drive the app from its launcher activity through the promoted-app grid,
 * the guide list, each guide page and the exit screen. Before each test AdServer serves the files
 * under stubs/www over HTTP, and after it the server is stopped so the next test can bind the same
 * port. Tests move between screens by clicks and back presses, then use next to build whichever
 * activity the previous one asked to start, and Start.idleUntil to wait for rows and images that
 * arrive over the network.
 */
package tortetia.guide.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Replaced or set to null by tests that need a different server or none at all.
     */
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        server = AdServer.start("stubs/www");
    }

    @After
    public void stop() {
        // Null when a test already stopped the server and left none running.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startScreenShowsPromotedApps() throws Exception {
        AdapterView<?> grid = Start.launch().findViewById(R.id.griiiiid);
        // The listing and its images come over HTTP, so the test waits until every row is laid out
        // with its image drawn.
        Start.idleUntil(() -> Start.shown(grid, R.id.imageViewgrid));
        assertTrue(Start.shown(grid, R.id.imageViewgrid));
        assertEquals(3, grid.getChildCount());
        assertEquals("Purple Puzzle", text(grid.getChildAt(1), R.id.textViewgrid));
    }

    @Test
    public void promotedAppOpensStorePageOrToast() throws Exception {
        Activity start = Start.launch();
        AdapterView<?> grid = start.findViewById(R.id.griiiiid);
        Start.idleUntil(() -> Start.shown(grid));
        // Position 1 selects the second promoted app, the same row checked by title in the grid
        // test.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // getNextStartedActivity removes the recorded intent from the queue, so each call reads a
        // newer start.
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.purplepuzzle",
                store.getDataString());

        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the second click is expected to end in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOpensGuideListWithBanner() throws Exception {
        SecondOne guides = guides(Start.launch());
        ListView list = guides.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getCount());
        // Position 9 is the last of the ten rows, built straight from the adapter without layout.
        View row = list.getAdapter().getView(9, null, list);
        assertEquals("Pokemon Go : Pokedex", text(row, R.id.txt));
        assertTrue(((ImageView) row.findViewById(R.id.img)).getDrawable() != null);
        RelativeLayout banner = guides.findViewById(R.id.adView);
        // The banner container is expected to hold the AdView as its first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void eachGuideOpensItsShippedPage() throws Exception {
        SecondOne guides = guides(Start.launch());
        ListView list = guides.findViewById(R.id.list);
        for (int pos = 0; pos < 10; pos++) {
            // Each click records a start intent, and next consumes it, so every round reads only
            // its own page.
            list.performItemClick(null, pos, pos);
            ThirdOn page = next(guides, ThirdOn.class);
            String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
            assertEquals("file:///android_asset/zzz/NewPage" + (pos + 1) + ".html", url);
            // Stripping the asset URL prefix leaves the asset path, e.g. zzz/NewPage1.html.
            try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Titles are escaped from & to &amp; because the pages write that entity in their
                // heading.
                assertTrue(html.contains("<h1>" + guides.titles[pos].replace("&", "&amp;") + "</h1>"));
            }
        }
    }

    @Test
    public void backFromGuideListReturnsToStart() throws Exception {
        Activity start = Start.launch();
        SecondOne guides = guides(start);
        guides.onBackPressed();
        assertTrue(guides.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void backOnStartShowsExitScreenWithPromotedApps() throws Exception {
        ExitActivity exit = exit(Start.launch());
        ListView list = exit.findViewById(R.id.listexit);
        // Exit rows must show both the app image and the star image before counting.
        Start.idleUntil(() -> Start.shown(list, R.id.imageViewexit, R.id.imageViewstar));
        assertTrue(Start.shown(list, R.id.imageViewexit, R.id.imageViewstar));
        assertEquals(2, list.getChildCount());
        assertEquals("Orange Run", text(list.getChildAt(1), R.id.textViewexit));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.orangerun",
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitNoClosesExitOnlyAndYesClosesBoth() throws Exception {
        Activity start = Start.launch();
        ExitActivity exit = exit(start);
        exit.findViewById(R.id.adexit_No).performClick();
        // Runs work posted to the main looper so the No button's finish takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertFalse(start.isFinishing());

        exit = exit(start);
        exit.findViewById(R.id.adexit_ys).performClick();
        // Yes closes the start screen asynchronously, so the test waits for it to finish.
        Start.idleUntil(() -> start.isFinishing());
        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void listingWithoutSuccessLeavesGridEmpty() throws Exception {
        // The default server is stopped first so the new one can bind the same port.
        server.stop(0);
        Path root = Files.createTempDirectory("adserver");
        Files.createDirectories(root.resolve("promo"));
        // The listing reports success 0 yet carries one item; the grid is still expected to stay
        // empty.
        Files.writeString(root.resolve("promo/promo_start.php"), "{\"success\":0,\"data\":[{\"title\":\"A\","
                + "\"pkgname\":\"a.b\",\"image\":\"promo/img/app1.png\"}]}");
        server = AdServer.start(root.toString());
        Activity start = Start.launch();
        AdapterView<?> grid = start.findViewById(R.id.griiiiid);
        // Only waits for an adapter to be set, since an empty list has no images to wait for.
        Start.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());
        assertFalse(start.isFinishing());
    }

    @Test
    public void silentServerLeavesExitListEmpty() throws Exception {
        // With no server running the listing request fails, and the exit screen must stay open
        // with no rows.
        server.stop(0);
        server = null;
        ExitActivity exit = exit(Start.launch());
        AdapterView<?> list = exit.findViewById(R.id.listexit);
        Start.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(exit.isFinishing());
    }

    private static SecondOne guides(Activity start) {
        start.findViewById(R.id.rel_start).performClick();
        return next(start, SecondOne.class);
    }

    private static ExitActivity exit(Activity start) {
        // Back on the start screen opens the exit screen rather than finishing.
        start.onBackPressed();
        return next(start, ExitActivity.class);
    }

    /** Builds the screen that {@code from} started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Checks the recorded intent targets the expected class before building it; setup drives
        // the activity through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
