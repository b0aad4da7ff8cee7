package a.m.a;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's fragment manager, under its shrunk name; a() begins a
 * transaction on the platform FragmentManager.
 */
public class i {
    public final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }

    public q a() {
        return new a_2(manager.beginTransaction());
    }
}
