/*
 * Turns a click on any view into a pickImage call on the SampleActivity it was built with.
 */
package app.ui.effects;

import android.view.View;

import com.solletix.mbitphotomakers.createeffect.SampleActivity;

public class PickImageClickListener implements View.OnClickListener {
    public final SampleActivity activity;

    public PickImageClickListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity's image picker; the clicked view is not used.
        activity.pickImage();
    }
}
