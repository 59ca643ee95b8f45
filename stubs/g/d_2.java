package g;

/**
 * Part of the replacement for the shrunk Retrofit (see m): a failure (a) or a response (b).
 */
public interface d_2<T> {
    void a(b_2<T> call, Throwable t);

    void b(b_2<T> call, l<T> response);
}
