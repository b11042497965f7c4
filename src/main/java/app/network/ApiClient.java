package app.network;

import g.d.e.k_2;
import g.d.e.l_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.e0;
import m.p0.g.e_2;
import m.r;

import p.b0;
import p.c0;
import p.x;

public class ApiClient {
    public c0 retrofit;
    public e0 okHttpClient;

    public static class ApiClientHolder
    {
        public static final ApiClient instance = new ApiClient();
    }

    private ApiClient(){}

    public static class ApiServiceHolder
    {
        public static final ApiService service;

        static {
            ApiClient client = ApiClientHolder.instance;
            if (client.retrofit == null){
                synchronized (ApiClient.class){
                    l_2 gsonBuilder = new l_2();
                    gsonBuilder.c = g.d.e.d_2.UPPER_CAMEL_CASE;
                    gsonBuilder.b(Date.class, new DateDeserializer());
                    gsonBuilder.j = true;
                    k_2 gson = gsonBuilder.a();
                    p.h0.a.a converterFactory = new p.h0.a.a(gson);
                    c0.a retrofitBuilder = new c0.a();
                    retrofitBuilder.a("https://srv.example/");
                    e0 httpClient = client.getClient();
                    Objects.requireNonNull(httpClient, "client == null");
                    retrofitBuilder.b = httpClient;
                    retrofitBuilder.d.add(converterFactory);
                    client.retrofit = retrofitBuilder.b();
                }
            }
            c0 retrofit = client.retrofit;

            // Validates the service interface and builds its proxy
            if (!ApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            ArrayDeque<Class<?>> check = new ArrayDeque<>(1);
            check.add(ApiService.class);
            while (!check.isEmpty()) {
                Class<?> candidate = check.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != ApiService.class) {
                        message.append(" which is an interface of ");
                        message.append(ApiService.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(check, candidate.getInterfaces());
            }
            if (retrofit.g) {
                x platform = x.c;
                for (Method method : ApiService.class.getDeclaredMethods()) {
                    if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                    new Class[]{ApiService.class}, new b0(retrofit, ApiService.class));
        }
    }

    public final e0 getClient(){
        if (okHttpClient == null){
            synchronized (ApiClient.class){
                if (okHttpClient == null){
                    e0.a builder = new e0(new e0.a()).b();
                    builder.y = m.p0.c_2.b("timeout", 2L, TimeUnit.MINUTES);
                    builder.z = m.p0.c_2.b("timeout", 60L, TimeUnit.SECONDS);
                    builder.A = m.p0.c_2.b("timeout", 60L, TimeUnit.SECONDS);
                    builder.c.add(JsonHeadersInterceptor.INSTANCE);
                    okHttpClient = new e0(builder);
                }
            }
        }
        return okHttpClient;
    }

    //region { tool }

    public void cancelAll() {
        r dispatcher = getClient().a_4;
        synchronized (dispatcher){
            Iterator iterator = dispatcher.b.iterator();

            while(iterator.hasNext()) {
                e_2.a call = (e_2.a)iterator.next();
                call.this$0.cancel();
            }

            iterator = dispatcher.c.iterator();

            while(iterator.hasNext()) {
                e_2.a call = (e_2.a)iterator.next();
                call.this$0.cancel();
            }

            iterator = dispatcher.d.iterator();

            while(iterator.hasNext()) {
                e_2 call = (e_2)iterator.next();
                call.cancel();
            }

        }
    }

    //endregion
}
