package b.c.b.a.a;

import android.os.Bundle;

/**
 * Plain stand-in for the ads library's ad request, under its shrunk name; a is what a load takes,
 * and the builder a_2 builds it with a().
 */
public class d_2 {
    public final Bundle a = new Bundle();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
