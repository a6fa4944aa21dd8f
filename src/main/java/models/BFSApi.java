/*
 * Holds the asset server's base URL and its request ids. getClient builds one shared Retrofit
 * client with a Gson converter on its first call, and every later call returns that same instance.
 */
package models;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BFSApi {

    public static final String BASE_URL = "http://www.assets.example/app_data/beauty-assets/req/";
    private static Retrofit retrofit;

    /**
     * These are used inside BFSApiInterface annotations, so they must stay compile-time constants.
     */
    public static final String REQ_BACKGROUND   =   "1";
    public static final String REQ_FRAME        =   "2";
    public static final String REQ_STICKERS     =   "3";

    public static final String REQ_PARAM        =   "request_id";


    public static Retrofit getClient() {
        if (retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }
}
