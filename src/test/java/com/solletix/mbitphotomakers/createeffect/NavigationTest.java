/*
 * Drives the app's plain screens under Robolectric and checks each one through the intents it
 * starts: splash to exit page, exit page to start page and about page, the exit dialog, the
 * privacy page and the image previews. Every check reads started screens through Screens.next or
 * nextClass, which consume the activity's queue of started intents, so each assertion takes the
 * next one in order and null means nothing more was started. The offline tests switch the network
 * off before building the activity, because the exit page decides during setup whether its content
 * shows.
 */
package com.solletix.mbitphotomakers.createeffect;

import static com.solletix.mbitphotomakers.createeffect.Screens.next;
import static com.solletix.mbitphotomakers.createeffect.Screens.nextClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void splashHoldsThenStoresOnetimeAndOpensExitPage() throws Exception {
        Screens.offline();
        ActivityController<SplashPage> splash = Robolectric.buildActivity(SplashPage.class).setup();
        // Right after setup the splash has started nothing; awaitNext then runs the main looper
        // until the exit page is started.
        assertNull(next(splash.get()));
        assertEquals(ExitPage.class.getName(), Screens.awaitNext(splash.get()).getComponent().getClassName());
        // Besides opening the exit page, the splash stores onetime=true in the MyPref preferences
        // and finishes itself.
        assertTrue(splash.get().getSharedPreferences("MyPref", 0).getBoolean("onetime", false));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void exitPageOpensStartPageOnceAndBackRevealsContent() {
        ExitPage first = Robolectric.buildActivity(ExitPage.class).setup().get();
        // Only the first exit page built in a test starts the start page; the second page below
        // starts nothing.
        assertEquals(".StartPage", nextClass(first));
        assertEquals(View.GONE, first.contentLayout.getVisibility());
        // While the content is hidden, back reveals it instead of finishing the page.
        first.onBackPressed();
        assertEquals(View.VISIBLE, first.contentLayout.getVisibility());
        assertFalse(first.isFinishing());

        ExitPage again = Robolectric.buildActivity(ExitPage.class).setup().get();
        assertNull(next(again));
        // The second page's content is visible once the main looper has idled for 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, again.contentLayout.getVisibility());
        again.findViewById(R.id.home).performClick();
        assertEquals(".AboutPage", nextClass(again));
    }

    @Test
    public void exitDialogYesFinishesAndHomeOpensFirstActivity() {
        ExitPage page = Robolectric.buildActivity(ExitPage.class).setup().get();
        // Consumes the start page intent this first exit page fires, so the next nextClass sees
        // only what the dialog starts.
        next(page);
        // The exit button shows a dialog; its home button opens the first activity and leaves this
        // page running.
        page.findViewById(R.id.exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.home).performClick();
        assertEquals(".FirstActivity", nextClass(page));
        assertFalse(page.isFinishing());
        // A second dialog from the same button; its yes button finishes the page.
        page.findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitPageOfflineShowsContentAndRestartFinishes() {
        Screens.offline();
        ActivityController<ExitPage> page = Robolectric.buildActivity(ExitPage.class).setup();
        assertEquals(View.VISIBLE, page.get().contentLayout.getVisibility());
        // Offline, bringing the page back after a stop finishes it.
        page.pause().stop().restart();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void startPageNextAndBackOpenAboutPage() {
        StartPage page = Robolectric.buildActivity(StartPage.class).setup().get();
        page.findViewById(R.id.next).performClick();
        assertEquals(".AboutPage", nextClass(page));
        // Back on the start page also opens the about page rather than only closing.
        page.onBackPressed();
        assertEquals(".AboutPage", nextClass(page));
    }

    @Test
    public void privacyPageLoadsPolicyAndBackOpensAboutPage() {
        PrivacyPage page = Robolectric.buildActivity(PrivacyPage.class).setup().get();
        WebView policy = page.findViewById(R.id.policy);
        // The policy page is loaded into the web view during setup.
        assertEquals("https://photo-app.example/2019/11/my-privacy-policy.html", shadowOf(policy).getLastLoadedUrl());
        page.onBackPressed();
        assertEquals(".AboutPage", nextClass(page));
    }

    @Test
    public void previewsSwipeThroughFourAndStopAtBothEnds() {
        PreviewsPage page = Robolectric.buildActivity(PreviewsPage.class).setup().get();
        // A rightward swipe (dx 100) on the first image shows the end toast; the index stays 0,
        // since the loop's first left swipe lands on 1.
        swipe(page, 100);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        // Clearing the toast lets the assertNull after the loop prove the middle swipes showed
        // none.
        ShadowToast.reset();
        for (int i = 1; i <= 3; i++) {
            // Each leftward swipe (dx -100) moves one image on and sets the background to the
            // matching previewResIds entry, so four images give indices 0 to 3.
            swipe(page, -100);
            assertEquals(i, page.currentIndex);
            assertEquals(page.previewResIds[i], shadowOf(page.previewImage.getBackground()).getCreatedFromResId());
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // Past the last image the index stays at 3 and the end toast shows again.
        swipe(page, -100);
        assertEquals(3, page.currentIndex);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        swipe(page, 100);
        assertEquals(2, page.currentIndex);
        page.onBackPressed();
        assertEquals(".FirstActivity", nextClass(page));
    }

    /**
     * Sends a down at x 200 and an up at 200 + dx on the same row and time straight to
     * onTouchEvent, so the page sees a horizontal move of dx pixels; the sign of dx picks the
     * direction.
     */
    private static void swipe(PreviewsPage page, float dx) {
        long now = SystemClock.uptimeMillis();
        page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        page.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200 + dx, 100, 0));
    }
}
