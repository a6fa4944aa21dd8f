/*
 * Declares the two form-encoded POST calls of the ad service, each resolved against the base URL
 * of the Retrofit instance that creates it.
 */
package in.calbetia.ads.web_services;

import in.calbetia.ads.model.AdClickResponse;
import in.calbetia.ads.model.AdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdRestInterface {

    @FormUrlEncoded
    @POST("req.php")
    Call<AdResponse> getAdResponse(@Field("app_id") String app_id, @Field("device_id") String device_id);

    /**
     * Each map entry becomes one form field, so AdClickManager.getParam decides the field names.
     */
    @FormUrlEncoded
    @POST("click.php")
    Call<AdClickResponse> getAdResClick(@FieldMap Map<String, String> param);

}
