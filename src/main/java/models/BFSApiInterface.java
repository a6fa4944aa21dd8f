/*
 * Three GET calls to the same script that differ only in the request_id query value taken from
 * BFSApi, each returning a DataModal.
 */
package models;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BFSApiInterface {
    // Request method and URL specified in the annotation

    @GET("request.php?request_id=" + BFSApi.REQ_BACKGROUND)
    Call<DataModal> getBackground();

    @GET("request.php?request_id=" + BFSApi.REQ_FRAME)
    Call<DataModal> getFrames();

    @GET("request.php?request_id=" + BFSApi.REQ_STICKERS)
    Call<DataModal> getStickers();

}
