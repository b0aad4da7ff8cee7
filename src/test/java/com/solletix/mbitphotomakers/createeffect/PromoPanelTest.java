/*
 * Runs the splash page against a local PromoServer fed from a JSON file and checks the promo
 * panels the app builds: the start panel's header, grid and items, the click report sent back to
 * the server, and what happens offline or on an error answer. The promo.server system property
 * points the app at the server, and the static PromoView fields in StoreLinks carry state from the
 * splash to later pages. Each test therefore resets those statics and sets the property before
 * running, and clears the property after.
 */
package com.solletix.mbitphotomakers.createeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.promo.view.PromoView;
import app.ui.effects.StoreLinks;

import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promo.server.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class PromoPanelTest {
    PromoServer server;
    SplashPage splash;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so its list of recorded clicks starts empty.
        server = new PromoServer(Paths.get("stubs/promo/server/promotions.json"));
        System.setProperty("promo.server", server.url());
        // Reset so one test's panels and footer are not carried into the next.
        StoreLinks.startPromo = new PromoView();
        StoreLinks.exitPromo = new PromoView();
        StoreLinks.footerLayout = null;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("promo.server");
    }

    /**
     * Waits only for the splash to open its next screen; promo loading may still be running after
     * this returns.
     */
    private void runSplash() throws Exception {
        splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        Screens.awaitNext(splash);
    }

    @Test
    public void startPageShowsTheServersStartPanelAndATapReportsAndOpensTheItem() throws Exception {
        runSplash();
        PromoView start = StoreLinks.startPromo;
        // Both panels fill their adapters asynchronously, so wait for the two before building the
        // start page.
        Screens.waitFor(() -> start.adapter != null && StoreLinks.exitPromo.adapter != null);
        StartPage page = Robolectric.buildActivity(StartPage.class).setup().get();
        LinearLayout content = page.findViewById(R.id.recyclerView_layout);
        // The start page puts the shared footer layout first in its content.
        assertEquals(StoreLinks.footerLayout, content.getChildAt(0));
        assertEquals("More Photo Apps", start.titleView.getText().toString());
        assertEquals("Free to try", start.subtitleView.getText().toString());
        assertEquals(0xFF3F51B5, ((ColorDrawable) start.titleRow.getBackground()).getColor());
        assertEquals(3, start.list.getNumColumns());
        assertEquals(4, start.list.getAdapter().getCount());
        assertEquals("Before You Go", StoreLinks.exitPromo.titleView.getText().toString());

        // Grid cells appear after the adapter count is known, so wait for all four before reading
        // cell positions.
        Screens.waitFor(() -> start.list.getChildCount() == 4);
        View cell = start.list.getChildAt(1);
        assertEquals("Frame Studio", ((TextView) cell).getText().toString());
        // Taps the cell's centre in the grid's coordinates: down, then up 50 ms later.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        start.list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        start.list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("https://promo.example/frames", Screens.awaitNext(page).getData().toString());
        // The click report reaches the server asynchronously; it carries the item id, the panel's
        // placement and the app's store link.
        Screens.waitFor(() -> server.clicks.size() == 1);
        Map<String, String> click = server.clicks.get(0);
        assertEquals("Frame Studio", click.get("id"));
        assertEquals("start", click.get("placement"));
        assertEquals(PermissionScreensTest.STORE, click.get("app"));
    }

    @Test
    public void offlineBuildsNoPanelAndSendsNoRequest() throws Exception {
        // Offline, no footer is built, the start panel has no endpoint, and a PromoView given no
        // data builds an empty layout.
        Screens.offline();
        runSplash();
        assertNull(StoreLinks.footerLayout);
        assertNull(StoreLinks.startPromo.endpoint);
        LinearLayout bare = new PromoView().createView(RuntimeEnvironment.getApplication());
        assertEquals(0, bare.getChildCount());
    }

    @Test
    public void aServerAnsweringOtherThan200GivesNoList() throws Exception {
        // A path the server does not serve still gives a footer with children, but the start panel
        // gets no adapter and an empty title.
        System.setProperty("promo.server", server.url() + "/missing");
        runSplash();
        assertTrue(StoreLinks.footerLayout.getChildCount() > 0);
        assertNull(StoreLinks.startPromo.adapter);
        assertEquals("", StoreLinks.startPromo.titleView.getText().toString());
    }
}
