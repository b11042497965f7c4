package app.network;

import m.b0;
import m.g0;
import m.k0;
import m.p0.h.g_2;

public final class JsonHeadersInterceptor implements b0 {
    public static final JsonHeadersInterceptor INSTANCE = new JsonHeadersInterceptor();

    @Override
    public final k0 a(b0.a chain) {
        g_2 realChain = (g_2) chain;
        g0 request = realChain.f;
        g0.a builder = new g0.a(request);
        builder.b("Content-Type", "application/json");
        builder.b("Accept", "application/json");
        return realChain.b(builder.a());
    }
}
