/*
 * Adds JSON Content-Type and Accept headers to each request through one shared interceptor
 * instance. header() replaces any existing value of the same name rather than adding a second one,
 * and the rebuilt request continues down the chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class JsonHeadersInterceptor implements Interceptor {
    public static final JsonHeadersInterceptor INSTANCE = new JsonHeadersInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Type", "application/json");
        builder.header("Accept", "application/json");
        return chain.proceed(builder.build());
    }
}
