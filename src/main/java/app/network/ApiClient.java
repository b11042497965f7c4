/*
 * Lazily builds one shared Retrofit instance and its OkHttpClient, and exposes the ApiService
 * proxy created from them. Reading ApiServiceHolder.service first loads ApiClientHolder, which
 * creates the single ApiClient. The static block then configures Gson, the base URL and the client
 * from getClient, and creates the service. Class loading runs each holder's initializer once per
 * class loader, and getClient guards its own lazy build with a lock on ApiClient.class.
 */
package app.network;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public Retrofit retrofit;
    public OkHttpClient okHttpClient;

    public static class ApiClientHolder
    {
        public static final ApiClient instance = new ApiClient();
    }

    private ApiClient(){}

    public static class ApiServiceHolder
    {
        /**
         * Assigned once in the static block below and read by callers as ApiServiceHolder.service.
         */
        public static final ApiService service;

        static {
            ApiClient client = ApiClientHolder.instance;
            if (client.retrofit == null){
                synchronized (ApiClient.class){
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // UPPER_CAMEL_CASE maps a Java field named title to the JSON key Title in both
                    // directions.
                    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
                    gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
                    gsonBuilder.setLenient();
                    Gson gson = gsonBuilder.create();
                    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // The base URL comes from the welvevio.baseUrl system property, with the
                    // literal as fallback; Retrofit rejects a base URL that does not end in a
                    // slash.
                    retrofitBuilder.baseUrl(System.getProperty("welvevio.baseUrl", "https://srv.example/"));
                    retrofitBuilder.client(client.getClient());
                    retrofitBuilder.addConverterFactory(converterFactory);
                    client.retrofit = retrofitBuilder.build();
                }
            }
            // Validates the service interface and builds its proxy
            service = client.retrofit.create(ApiService.class);
        }
    }

    public final OkHttpClient getClient(){
        if (okHttpClient == null){
            synchronized (ApiClient.class){
                if (okHttpClient == null){
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    // Connecting may take up to two minutes, while each read or write may take up
                    // to 60 seconds.
                    builder.connectTimeout(2L, TimeUnit.MINUTES);
                    builder.readTimeout(60L, TimeUnit.SECONDS);
                    builder.writeTimeout(60L, TimeUnit.SECONDS);
                    // Every call made through this client passes through JsonHeadersInterceptor.
                    builder.addInterceptor(JsonHeadersInterceptor.INSTANCE);
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    //region { tool }

    public void cancelAll() {
        // Cancels every queued and running call on the shared client, including calls started by
        // other callers.
        getClient().dispatcher().cancelAll();
    }

    //endregion
}
