package b.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

/**
 * Plain stand-in for the ads library's interstitial ad, under its shrunk name. No ad ever loads,
 * so a() is false and a_5.c() shows nothing.
 */
public class h {
    public final Ad a_5 = new Ad();

    public h(Context context) {
    }

    public void a(String unitId) {
    }

    /**
     * Always false here; the library's turns true once an ad has loaded.
     */
    public boolean a() {
        return false;
    }

    public void a(b_2 listener) {
    }

    public static class Ad {
        public void a(Bundle request) {
        }

        public void c() {
        }
    }
}
