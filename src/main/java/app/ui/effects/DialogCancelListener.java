/*
 * Dialog button handler that only cancels the dialog it is attached to.
 */
package app.ui.effects;

import android.content.DialogInterface;

import com.solletix.mbitphotomakers.createeffect.AboutPage;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * The page argument is not kept.
     */
    public DialogCancelListener(AboutPage aboutPage) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
