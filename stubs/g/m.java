package g;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Replacement for the shrunk Retrofit that AdConfig was written against: d makes an API object
 * from an interface whose methods carry the g.t annotations; each call posts its fields as a form
 * with OkHttp and parses the body with Gson into the call's declared type.
 */
public class m {
    private final HttpUrl baseUrl;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private m(HttpUrl baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static class b_2 {
        private HttpUrl baseUrl;

        public b_2 c(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public m e() {
            return new m(baseUrl);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T d(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> new FormCall(method, args));
    }

    private class FormCall implements g.b_2<Object> {
        private final Request request;
        private final Type type;

        FormCall(Method method, Object[] args) {
            FormBody.Builder form = new FormBody.Builder();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof g.t.b_2) {
                        form.add(((g.t.b_2) annotation).value(), String.valueOf(args[i]));
                    }
                }
            }
            String path = method.getAnnotation(g.t.l.class).value();
            request = new Request.Builder().url(baseUrl.resolve(path)).post(form.build()).build();
            type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        }

        @Override
        public void a(d_2<Object> callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.a(FormCall.this, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        Object parsed = response.isSuccessful() ? gson.fromJson(body.string(), type) : null;
                        callback.b(FormCall.this, new l<>(parsed, response));
                    } catch (IOException | JsonParseException e) {
                        callback.a(FormCall.this, e);
                    }
                }
            });
        }
    }
}
