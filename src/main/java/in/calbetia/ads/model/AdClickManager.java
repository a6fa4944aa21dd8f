/*
 * Reports an ad click to the ad server and reacts to the answer. click shows a progress dialog and
 * posts the form that getParam builds through the ad REST client. The asynchronous callback hides
 * the dialog on every path: directly once a body arrives, or inside onFailure for network errors
 * and body-less responses. A response value of 1 then leads to Autils.rate with the app id.
 */
package in.calbetia.ads.model;

import android.content.Context;
import android.widget.Toast;

import in.calbetia.ads.Utils.Autils;
import in.calbetia.ads.Utils.Utils;
import in.calbetia.ads.web_services.AdRestClient;
import in.calbetia.ads.web_services.AdRestInterface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdClickManager {

    /**
     * Kept for the dialog, the toast and the rate call, all of which can run after click returns,
     * once the request completes.
     */
    private Context ctx;

    public AdClickManager(Context ctx){

        this.ctx = ctx;

    }

    /**
     * app_id is not sent in the request; it only matters when the server answers 1.
     */
    public void click(final String app_id, String fromId, String toId, String feature, String icon) {

        Utils.showProgressDialog(ctx, "Please wait...");

        AdRestInterface adRestInterface = AdRestClient.getClient().create(AdRestInterface.class);

        adRestInterface.getAdResClick(getParam(fromId, toId, feature, icon))
            .enqueue(new Callback<AdClickResponse>() {
                @Override
                public void onResponse(Call<AdClickResponse> call, Response<AdClickResponse> response) {

                    // An error status comes without a body, and fails as an unreachable server does.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    Utils.hideProgressDialog();

                    // Only a value of exactly 1 starts the rating step; any other value ends the
                    // call quietly, with the dialog already hidden.
                    if(response.body().getResponse() == 1){

                        Autils.rate(ctx, app_id);

                    }

                }

                @Override
                public void onFailure(Call<AdClickResponse> call, Throwable t) {

                    Utils.hideProgressDialog();
                    Toast.makeText(ctx, "Please check the internet connection.", Toast.LENGTH_SHORT).show();
                }
            });

    }

    /**
     * The keys are fixed and type is always the string "1"; the other four values are taken
     * straight from the caller.
     */
    public Map<String, String> getParam(String fromId, String toId, String feature, String icon){

        Map<String, String> param = new HashMap<>();
        param.put("from_id",    fromId);
        param.put("to_id",      toId);
        param.put("icon",       icon);
        param.put("type",       "1");
        param.put("feature",    feature);

        return param;

    }

}
