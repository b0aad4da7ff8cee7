/*
 * Gives subclasses a shared alert helper and a single-permission request that can explain itself
 * first. showAlertDialog writes title, message, labels and listeners straight into the builder's
 * a_5 fields, shows the result and keeps it in alertDialog. onStop dismisses that dialog if it is
 * still showing, so it does not outlive the visible screen. requestPermissionWithRationale goes
 * through showAlertDialog when a.i.d.a_2.a(this, permission) returns true, and otherwise requests
 * at once.
 */
package com.solletix.mbitphotomakers.createeffect;

import a.b.k.k;
import a.b.k.l;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class BaseActivity extends l {
    /**
     * Only the latest dialog is kept; one shown earlier and still open is no longer referenced,
     * and onStop cannot dismiss it.
     */
    public k alertDialog;

    public void showAlertDialog(String title,
                                String message,
                                DialogInterface.OnClickListener onPositiveClickListener,
                                String positiveText,
                                DialogInterface.OnClickListener onNegativeClickListener,
                                String negativeText) {
        k.a_2 builder = new k.a_2(this);
        AlertController.b_2 params = builder.a_5;
        params.f = title;
        params.h = message;
        params.i = positiveText;
        params.k = onPositiveClickListener;
        params.l = negativeText;
        params.n = onNegativeClickListener;
        k dialog =  builder.a();
        dialog.show();
        alertDialog = dialog;
    }



    public void requestPermissionWithRationale(final String permission, String rationaleMessage,
                                               final int requestCode) {

        if (a.i.d.a_2.a(this, permission)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "do not ask again" checkbox
            showAlertDialog(getString(R.string.permission_title_rationale), rationaleMessage,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button re-requests. The negative button is given a
                            // null listener, so choosing it makes no request.
                            a.i.d.a_2.a(BaseActivity.this,
                                    new String[]{permission},
                                    requestCode);
                        }
                    }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            // The result reaches the subclass's onRequestPermissionsResult under the caller's
            // requestCode.
            a.i.d.a_2.a(this,
                    new String[]{permission},
                    requestCode);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The null check covers screens that never showed a dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
