/*
 * Dialog button handler that first cancels the dialog and then asks the about page to open the app
 * settings through openAppSettings.
 */
package app.ui.effects;

import android.content.DialogInterface;

import com.solletix.mbitphotomakers.createeffect.AboutPage;

public class AboutDialogCloseListener implements DialogInterface.OnClickListener {
    public final AboutPage aboutPage;

    public AboutDialogCloseListener(AboutPage aboutPage) {
        this.aboutPage = aboutPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        aboutPage.openAppSettings();
    }
}
