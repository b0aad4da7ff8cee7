package app.ui.effects;

import android.content.DialogInterface;

import a.b.k.k.a_2;
import com.solletix.mbitphotomakers.createeffect.FirstActivity;

public class DontAskAgainListener implements DialogInterface.OnClickListener {
    public final a_2 builder;


    public DontAskAgainListener(FirstActivity activity, a_2 builder) {
        this.builder = builder;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Acts on the stored builder, not on the dialog passed to this click.
        builder.a_5.r = true;
    }
}
