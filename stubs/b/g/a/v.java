package b.g.a;

/**
 * Stand-in for the crop library's fragment callback, under its shrunk name: a(boolean) reports
 * loading, a(o.c_2) the finished crop.
 */
public interface v {

    void a(boolean loading);

    void a(o.c_2 result);
}
