/*
 * Keeps the sample screen's quality seek bar in step with the chosen output format.
 */
package app.ui.effects;

import android.widget.RadioGroup;

import com.solletix.mbitphotomakers.createeffect.R;
import com.solletix.mbitphotomakers.createeffect.SampleActivity;

public class FormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final SampleActivity activity;

    public FormatCheckListener(SampleActivity activity) {
        this.activity = activity;


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The bar is enabled only while the JPEG radio button is checked; any other choice, or a
        // cleared group (id -1), disables it.
        activity.qualitySeekBar.setEnabled(checkedId == R.id.radio_jpeg);
    }
}
