/*
 * Creates a Retrofit implementation of a service interface, with Gson converting bodies, on a base
 * url chosen at the moment create is called.
 */
package app.promo.sdk.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the promo server's services on its base url.
 */
public class ServiceFactory {

    /**
     * The promo server's base url; the system property promo.server points it at another server.
     */
    public static String baseUrl() {
        return System.getProperty("promo.server", "http://www.promo-server.example");
    }

    public static <T> T create(Class<T> service) {
        // Each call builds a new Retrofit and reads baseUrl again, so the property must be set
        // before the service is created.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
