package g;

import okhttp3.Response;

/**
 * Part of the replacement for the shrunk Retrofit (see m): the parsed body (a), null for an error
 * status, and the OkHttp response (f).
 */
public class l<T> {
    private final T body;
    private final Response rawResponse;

    l(T body, Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public T a() {
        return body;
    }

    public Response f() {
        return rawResponse;
    }
}
