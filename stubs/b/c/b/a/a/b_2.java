package b.c.b.a.a;

/**
 * Plain stand-in for the ads library's ad listener, under its shrunk name; a() is called when an
 * ad closes, which never happens here.
 */
public abstract class b_2 {
    public void a() {
    }
}
