/*
 * Shows one ad, chosen at random from AdManager, in a dialog over the given activity, or finishes
 * that activity at once when there are no ads. showDialogBox stores the list and the chosen index
 * in fields, and clickInstall reads both, so the install click reports the ad that is on screen.
 * The exit button opens AdsActivity and closes the host activity, and cancel only closes the
 * dialog.
 */
package in.calbetia.ads.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import valtemex.photocamera.R;

import in.calbetia.ads.Utils.Utils;
import in.calbetia.ads.model.AdClickManager;
import in.calbetia.ads.model.AdManager;
import in.calbetia.ads.model.AdResponse;

import java.util.List;
import java.util.Random;

public class ShowDialog implements  View.OnClickListener{

    private  AdManager adManager ;
    private Activity activity;
    private Dialog dialog;
    private List<AdResponse.Ad> listAd;
    /**
     * Index of the shown ad, set in showDialogBox and read again in clickInstall.
     */
    private int randomNumber = 0;

    public ShowDialog(Activity activity, AdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;

        // Ads are only needed to exist here; showDialogBox fetches the list again itself.
        if (adManager.getAds() != null){
            showDialogBox(activity);
        }else {
            activity.finish();
        }

    }


    private void showDialogBox(Activity activity) {

        dialog = new Dialog(activity);
        // Back presses and outside touches do not close the dialog, so only its buttons can.
        dialog.setCancelable(false);

        dialog.show();
        View adView = activity.getLayoutInflater().inflate(R.layout.dialog_activity,null);
        dialog.setContentView(adView);
        adView.findViewById(R.id.install_Btn).setOnClickListener(this);

        Button exitButton = adView.findViewById(R.id.exit_btn);
        Button cancelbtn = adView.findViewById(R.id.cancel_btn);

        exitButton.setTypeface(Utils.customFont(activity));
        cancelbtn.setTypeface(Utils.customFont(activity));
        cancelbtn.setOnClickListener(this);
        exitButton.setOnClickListener(this);


        ImageView imageIcon =  adView.findViewById(R.id.image_view);
        ImageView imageBanner =  adView.findViewById(R.id.image_banner);
        TextView tvHeading =  adView.findViewById(R.id.tv_heading);
        TextView tvDescription =  adView.findViewById(R.id.tv_desc);

        listAd = adManager.getAds();

        // The list must be non-empty, because Random.nextInt needs a positive bound; with three
        // ads the index is 0, 1 or 2.
        randomNumber = new Random().nextInt(listAd.size());
        AdResponse.Ad ad = listAd.get(randomNumber);
        tvHeading.setText(ad.getName());
        tvDescription.setText(ad.getShort_desc());
        // Each image shows its placeholder drawable until Picasso finishes loading the URL from
        // the ad.
        Picasso.with(activity)
                .load(ad.getFeature())
                .placeholder(R.drawable.featureload)
                .into(imageBanner);

        Picasso.with(activity)
                .load(ad.getIcon())
                .placeholder(R.drawable.loadicon)
                .into(imageIcon);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.exit_btn:
                // Opens the full ad list, then dismisses the dialog and finishes the host, so the
                // user leaves that activity for the list.
                activity.startActivity(new Intent(activity, AdsActivity.class));
                dialog.dismiss();
                activity.finish();
                break;
            case R.id.cancel_btn:
                // Only the dialog closes, and the host activity stays open.
                dialog.dismiss();
                break;
            case R.id.install_Btn:
                // The dialog stays open after an install click.
                clickInstall();
                break;
        }
    }

    private void clickInstall() {
        AdResponse.Ad ad = listAd.get(randomNumber);
        // Sends the ids of the displayed ad together with a fixed "1" and Utils.DEVICE_ID.
        new AdClickManager(activity).click(ad.getApp_id(),
                ad.getFrom_id(), ad.getTo_id(), "1", Utils.DEVICE_ID);

    }

}
