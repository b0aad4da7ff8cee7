package e;

/**
 * Stand-in for Retrofit's response, under its shrunk name: a is the raw response, whose d is the
 * HTTP status, and b the body.
 */
public class n<T> {
    public final Raw a;
    public final T b;

    public n(int status, T body) {
        this.a = new Raw(status);
        this.b = body;
    }

    public static class Raw {
        public final int d;

        public Raw(int d) {
            this.d = d;
        }
    }
}
