package g;

/**
 * Part of the replacement for the shrunk Retrofit (see m): one request; a enqueues it.
 */
public interface b_2<T> {
    void a(d_2<T> callback);
}
