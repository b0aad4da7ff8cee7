package a.b.k;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar, under its shrunk name; hands on to the platform
 * ActionBar. c(boolean) sets whether the title shows.
 */
public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void c(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
