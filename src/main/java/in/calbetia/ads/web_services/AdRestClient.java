/*
 * Builds one Retrofit client with Gson conversion on first use, and later callers get that same
 * instance for the ad endpoints.
 */
package in.calbetia.ads.web_services;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared Retrofit client for the ad endpoints req.php and click.php.
 */
public class AdRestClient {

    /**
     * Retrofit rejects a base URL without a trailing slash; relative paths such as req.php resolve
     * under it.
     */
    public static final String BASE_URL = "http://www.promotions.example/app_data/ads/";
    /**
     * Null until the first getClient call builds it.
     */
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
