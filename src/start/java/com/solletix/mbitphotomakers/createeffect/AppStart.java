/*
 * Walks the app's screens one by one: each launch intent becomes an activity built and resumed by
 * Robolectric, and then the main looper is idled until that screen starts the next one. Each
 * screen's visible texts go to standard output, and its decor view is drawn into a PNG. The walk
 * ends when a screen starts nothing within its ten seconds.
 */
package com.solletix.mbitphotomakers.createeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.effects.StoreLinks;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import promo.server.PromoServer;

/**
 * Starts the app under Robolectric, its host here, as Android does: from the manifest's launcher
 * entry, with the promo server stand-in on this machine. It lets the splash run out, then prints
 * each screen that opens (its activity and texts) and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PromoServer server = new PromoServer(Paths.get("stubs/promo/server/promotions.json"));
        // This is set before any screen is built, so services created by ServiceFactory reach the
        // local server.
        System.setProperty("promo.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            // setup drives the activity through create, start and resume and makes it visible.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            long end = System.currentTimeMillis() + 10000;
            // Idles in 20 ms steps until the screen starts another activity or its ten seconds run
            // out; a StartPage also keeps waiting until StoreLinks.startPromo has an adapter.
            while ((intent = shadowOf(screen).getNextStartedActivity()) == null && System.currentTimeMillis() < end
                    || screen instanceof StartPage && StoreLinks.startPromo.adapter == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = screen.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName() + texts);
            // Names carry the screen's number and class, so repeated runs overwrite the same
            // files.
            File png = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            // The bitmap matches the decor view's laid-out size.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth-first, each prefixed with " | ", and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
