/*
 * Extends the platform Fragment here, while the AndroidX Fragment extends Object.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the support library's Fragment; it is the platform Fragment. t is the host while
 * attached, l whether it is added, b(Bundle) sets its arguments.
 */
public class Fragment extends android.app.Fragment {
    public Activity t;
    public boolean l;

    public void b(Bundle arguments) {
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = getActivity();
        l = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        t = null;
        l = false;
    }
}
