/*
 * Downloads the list of ads for an app and rewrites each entry for display. fetch posts the app id
 * with device id "1". When a body arrives, its data list replaces ads, each ad gets the response's
 * from_id, and the response's asset URL is put in front of its icon and feature paths. A missing
 * body or a network error only shows a toast and leaves ads unchanged. Because the call is
 * asynchronous, getAds returns null until the first successful fetch.
 */
package in.calbetia.ads.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import in.calbetia.ads.activity.ShowDialog;
import in.calbetia.ads.web_services.AdRestClient;
import in.calbetia.ads.web_services.AdRestInterface;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdManager {

    private Context ctx;

    /**
     * Replaced, not merged, by each successful fetch; the ad objects in it are edited in place.
     */
    private List<AdResponse.Ad> ads;

    public AdManager(Context ctx){

        this.ctx = ctx;

    }

    public List<AdResponse.Ad> getAds() {

        return ads;

    }

    public void fetch(String appId) {

        AdRestInterface adRestInterface = AdRestClient.getClient().create(AdRestInterface.class);

        adRestInterface.getAdResponse(appId, "1")
            .enqueue(new Callback<AdResponse>() {
                @Override
                public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {

                    // An error status comes without a body, and fails as an unreachable server does.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    ads = response.body().getData();

                    String assets_url = response.body().getAssets_url();

                    String fromId = String.valueOf(response.body().getFrom_id());

                    for(int i = 0; i < ads.size(); i++){

                        AdResponse.Ad ad = ads.get(i);

                        ad.setFrom_id(fromId);
                        // Example: an asset URL "u/" and an icon "a.png" give "u/a.png". A later
                        // fetch brings a fresh list with raw paths, so prefixes are not applied
                        // twice.
                        ad.setIcon(assets_url + ad.getIcon());
                        ad.setFeature(assets_url + ad.getFeature());

                    }


                }

                @Override
                public void onFailure(Call<AdResponse> call, Throwable t) {

                    Toast.makeText(ctx, "Please check the internet connection.", Toast.LENGTH_SHORT).show();

                }
            });

    }

    /**
     * Passes this manager, and with it the current ads list, to a new ShowDialog for the given
     * activity.
     */
    public void showDialog(Activity activity) {

        new ShowDialog(activity, this);

    }

}
