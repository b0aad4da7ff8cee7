package a.m.a;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the support library's fragment transaction, under its shrunk name: a(Fragment)
 * removes, a(container, fragment, tag, op) adds.
 */
public abstract class q {

    public abstract q a(Fragment fragment);

    public abstract q a(int containerViewId, Fragment fragment, String tag, int op);
}
