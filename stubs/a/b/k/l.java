package a.b.k;

import a.m.a.i;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the support library's activity base, under its shrunk name. Hands on to the
 * platform Activity: g() is the fragment manager, j() re-prepares the options menu, a(Toolbar)
 * makes the toolbar the action bar and l() is that action bar.
 */
public class l extends Activity {

    public i g() {
        return new i(getFragmentManager());
    }

    public void j() {
        invalidateOptionsMenu();
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 l() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }
}
