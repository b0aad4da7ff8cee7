package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert controller: only its parameter holder b_2, under its
 * shrunk name. f is the title, h the message, i/k the positive text and listener, l/n the negative
 * text and listener, r whether the dialog can be cancelled (true unless set).
 */
public class AlertController {

    public static class b_2 {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public boolean r = true;
    }
}
