package a.m.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the support library's concrete fragment transaction, under its shrunk name; hands
 * on to the platform FragmentTransaction. a(boolean) commits, allowing state loss when true.
 */
public class a_2 extends q {
    public final FragmentTransaction transaction;

    public a_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public q a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    @Override
    public q a(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public int a(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
