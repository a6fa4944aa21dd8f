/*
 * Sets up an ad manager when the app starts and offers a helper that puts a smart banner into a
 * view with the id adView. loadAds makes the banner only when a unit id is given. It attaches the
 * banner to the container found in the passed view, or in the activity when no view is given, then
 * loads a request that registers a fixed list of test devices.
 */
package valtemex.photocamera.appmanage;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import valtemex.photocamera.R;

import in.calbetia.ads.model.AdManager;

public class MApplication extends Application {


    /**
     * Made in onCreate and fetched with the key "1" before the base class runs; it is only
     * reachable through getAdManager.
     */
    private AdManager adManager;
    public AdManager getAdManager() {
            return adManager;
    }

    


    @Override
    public void onCreate() {
      adManager = new AdManager(this);
      adManager.fetch("1");

        super.onCreate();

    }

    public void loadAds(Activity context, View v,String adUnitId,String fullpageId){
        AdView adView = new AdView(context);
        // With a null unit id nothing is attached or loaded; CropBitmapFrag calls it this way, so
        // no banner appears on the crop screen.
        if (adUnitId != null){
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(adUnitId);
            ViewGroup rootView;
            if(v != null) {
                rootView = v.findViewById(R.id.adView);
            }else{
                rootView = context.findViewById(R.id.adView);
            }
            // Needs a ViewGroup with the id adView in the given view or activity; the banner is
            // added as a child each time this runs.
            rootView.addView(adView);
            adView.loadAd(requestAd());
        }
    }
    private final String[] device_test_id = {"A7BCADC3C23D612E999E4053A5469C36","CC0CC610A9C244171DD5D65657133A88","965CA23E569A206C54C26410B5E68252"};
    /**
     * Builds a request with every id in device_test_id registered as a test device, so those
     * devices receive test ads.
     */
    private AdRequest requestAd(){
        AdRequest.Builder build = new AdRequest.Builder();
        for(int i = 0;i<device_test_id.length;i++) {
            build.addTestDevice(device_test_id[i]);
        }

        return build.build();
    }

}
