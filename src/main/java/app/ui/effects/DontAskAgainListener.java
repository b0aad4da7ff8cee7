package app.ui.effects;

import android.content.DialogInterface;

import a.b.k.k.a_2;
import com.solletix.mbitphotomakers.createeffect.FirstActivity;

public class DontAskAgainListener implements DialogInterface.OnClickListener {
    public final a_2 dialog;


    public DontAskAgainListener(FirstActivity activity, a_2 dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acts on the stored dialog, not on the one passed to this click.
        this.dialog.a_5.r = true;
    }
}
