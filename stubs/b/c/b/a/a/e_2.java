package b.c.b.a.a;

/**
 * Plain stand-in for the ads library's ad sizes, under its shrunk name; g is the smart banner.
 */
public class e_2 {
    public static final e_2 g = new e_2();
}
