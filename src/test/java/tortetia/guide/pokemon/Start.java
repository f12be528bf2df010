/*
 * Launches the launcher activity against the ad server, waits for the promoted grid to fill and
 * prints the window's texts and drawn images depth first. It also holds the helpers that AppTest
 * uses to start the app, wait for background loading and check that a list is fully shown.
 */
package tortetia.guide.pokemon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/** The app's start: mvn -q test -Dtest=Start launches the launcher activity and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Stopping in finally frees the port even when launching or waiting fails.
        HttpServer server = AdServer.start("stubs/www");
        try {
            Activity start = launch();
            AdapterView<?> grid = start.findViewById(R.id.griiiiid);
            idleUntil(() -> shown(grid, R.id.imageViewgrid));
            print(start.getWindow().getDecorView());
        } finally {
            server.stop(0);
        }
    }

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher through the package manager follows the manifest instead of
        // naming an activity class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 rounds, about 10 seconds, without failing, so callers assert
        // afterwards; each round sleeps 10 ms so background threads can run, then advances the
        // main looper by 10 ms so posted callbacks execute.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /** Whether the list has its adapter and shows every row with the given images drawn. */
    static boolean shown(AdapterView<?> list, int... imageIds) {
        // Requiring as many children as adapter items means every row is laid out; an adapter with
        // no items and no children passes, and with no image ids only this check applies.
        if (list.getAdapter() == null || list.getChildCount() != list.getAdapter().getCount()) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : imageIds) {
                // Each id must name an ImageView in every row, or the cast or lookup fails.
                if (((ImageView) list.getChildAt(i).findViewById(id)).getDrawable() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Prints a TextView's text, or "[image]" for an ImageView that has a drawable, then walks into
     * a ViewGroup's children in order.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("[image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
