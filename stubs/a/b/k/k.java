package a.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * Stand-in for the support library's alert dialog and its builder, under their shrunk names; the
 * dialog is the platform AlertDialog. The builder's a_5 holds the title, message, buttons and
 * whether the dialog can be cancelled; a() creates the dialog and b() creates and shows it.
 */
public class k extends AlertDialog {

    public k(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Context context;
        public final AlertController.b_2 a_5 = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        public k a() {
            k dialog = new k(context);
            dialog.setTitle(a_5.f);
            dialog.setMessage(a_5.h);
            if (a_5.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            }
            if (a_5.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a_5.l, a_5.n);
            }
            dialog.setCancelable(a_5.r);
            return dialog;
        }

        public k b() {
            k dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
