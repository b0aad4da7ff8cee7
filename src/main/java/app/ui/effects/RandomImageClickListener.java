/*
 * Starts cropping a remote image of random size.
 */
package app.ui.effects;

import android.net.Uri;
import android.view.View;

import com.solletix.mbitphotomakers.createeffect.SampleActivity;

import java.util.Locale;
import java.util.Random;

public class RandomImageClickListener implements View.OnClickListener {
    public final SampleActivity activity;

    public RandomImageClickListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Random r = new Random();
        // nextInt(1600) yields 0 to 1599, so each side is 800 to 2399 pixels and is picked
        // independently; for example, 800 + 1599 gives 2399.
        int width = 800 + r.nextInt(1600);
        int height = 800 + r.nextInt(1600);
        Uri uri = Uri.parse(String.format(Locale.getDefault(), "https://unsplash.it/%d/%d/?random", width, height));
        activity.startCrop(uri);
    }
}
