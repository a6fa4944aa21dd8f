/*
 * Hosts the app's screens as fragments in R.id.container and serves an interstitial ad. Each
 * set*Frag method builds a new fragment and routes it through changeScreen. changeScreen replaces
 * the container content, pushes the transaction on the back stack and records the fragment in
 * currentFragment for back handling. Public fields such as cropBitmap carry data between screens;
 * ExampleFragment reads cropBitmap from here.
 */
package valtemex.photocamera.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import valtemex.photocamera.R;
import valtemex.photocamera.appmanage.MApplication;
import valtemex.photocamera.fragment.BeautyEditorP;
import valtemex.photocamera.fragment.CropBitmapFrag;
import valtemex.photocamera.fragment.EffectPageFrag;
import valtemex.photocamera.fragment.HomePageFrag;
import valtemex.photocamera.fragment.ShareFragment;

import gallery.camera.ImagePicker;

public class MainActivity extends FragmentActivity
{
    public static final String TAG="MainActivity";
    /**
     * Shared between fragments through the activity; this class never assigns them.
     */
    public Bitmap cropBitmap, mainBitmap, smoothBitmap;
    public ImagePicker pickerImage;
    public Bundle args;
    Fragment currentFragment;
    public String model;
    public String manufacturer;


    public InterstitialAd mInterstitialAd;

    private void initAd(){

        // The listener reloads after each close, so showInterstitial has a fresh ad next time.
        // Until a load completes, isLoaded is false and showInterstitial does nothing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.test_fullpage_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    public void showInterstitial(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;

        ((MApplication)getApplication()).loadAds(this,null,null,getString(R.string.test_fullpage_id));

        // commit is asynchronous, so args and mInterstitialAd are both assigned before the home
        // fragment's lifecycle callbacks run.
        setHomeFrag();

        args = new Bundle();

        initAd();
    }


    public void setHomeFrag() {
        Fragment fragment = new HomePageFrag();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        changeScreen(fragment, mFragmentTransaction, "homePageFrag");
    }

    public void setBeautyFrag(){
        Fragment fragment=new BeautyEditorP();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        changeScreen(fragment, mFragmentTransaction,"beautyEditorP");
    }


    public void setCropFrag() {
        Fragment fragment = new CropBitmapFrag();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        changeScreen(fragment, mFragmentTransaction,"cropFrag");
    }

    public void setEffectFrag(){
        Fragment fragment=new EffectPageFrag();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        changeScreen(fragment, mFragmentTransaction, "effectPageFrag");
    }

    public void setShareFrag(){
        Fragment fragment=new ShareFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        changeScreen(fragment, mFragmentTransaction, "shareFragment1");
    }



    /**
     * currentFragment reflects only the last fragment passed here; popping the back stack does not
     * update it. commit throws IllegalStateException if called after the activity has saved its
     * state.
     */
    public void changeScreen(Fragment frag, FragmentTransaction baseFragment, String value) {
        currentFragment = frag;
        baseFragment.replace(R.id.container, currentFragment, value);
        baseFragment.addToBackStack(null);
        baseFragment.commit();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back stack is not popped automatically. The
        // four editing screens handle back themselves, and any other fragment, including the home
        // one, shows the application's ad-manager dialog.
        if (currentFragment instanceof CropBitmapFrag) {
            ((CropBitmapFrag) currentFragment).onBack();

        }else if(currentFragment instanceof BeautyEditorP){
            ((BeautyEditorP) currentFragment).onBack();

        } else if (currentFragment instanceof EffectPageFrag) {
            ((EffectPageFrag) currentFragment).onBack();

        } else if (currentFragment instanceof ShareFragment) {
            ((ShareFragment) currentFragment).onBack();

        }else {

            ((MApplication)getApplication()).getAdManager().showDialog(MainActivity.this);
        }

    }

}
