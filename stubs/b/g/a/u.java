package b.g.a;

import android.content.Intent;

/**
 * Stand-in for the crop library's crop callback, under its shrunk name: reports the result to the
 * fragment's host.
 */
public class u {
    public final o fragment;

    public u(o fragment) {
        this.fragment = fragment;
    }

    public void a(int resultCode, Intent data) {
        fragment.Y.a(new o.c_2(resultCode, data));
    }
}
