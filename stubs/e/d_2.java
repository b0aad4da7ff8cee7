package e;

/**
 * Stand-in for Retrofit's callback, under its shrunk name: a(call, response) on a response,
 * a(call, failure) when the call fails.
 */
public interface d_2<T> {

    void a(b_2<T> call, n<T> response);

    void a(b_2<T> call, Throwable failure);
}
