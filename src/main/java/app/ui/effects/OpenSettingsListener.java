/*
 * Dialog button handler that opens the system's application details settings screen for this app.
 */
package app.ui.effects;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solletix.mbitphotomakers.createeffect.FirstActivity;

public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final FirstActivity activity;

    public OpenSettingsListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package: URI built from the activity's own package name selects which app's details
        // page is shown; the dialog is not cancelled here.
        activity.startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:"+activity.getPackageName())
        ));
    }
}
