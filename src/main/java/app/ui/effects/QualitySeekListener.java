/*
 * Mirrors the quality seek bar's value in the sample screen's label.
 */
package app.ui.effects;

import android.widget.SeekBar;

import com.solletix.mbitphotomakers.createeffect.R;
import com.solletix.mbitphotomakers.createeffect.SampleActivity;

public class QualitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SampleActivity activity;

    public QualitySeekListener(SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs on every change, whether made by the user or by code, so the label also
        // follows setProgress calls; the int progress fills the format string resource.
        activity.qualityLabel.setText(String.format(activity.getString(R.string.format_quality_d), progress));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
