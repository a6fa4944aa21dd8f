/*
 * Shows the finished image for saving or sharing. onViewCreated snapshots EffectPageFrag's static
 * mainFrameLayout into the static shareBitmap, sizes the preview container to that bitmap's pixel
 * size, shows it and then an interstitial ad. Each button stores a numeric choice in currentValue,
 * swaps icons to highlight it, and then either saves through StoreData or hands the bitmap to
 * ShareUtility with a target package name. Back replaces this screen with a new EffectPageFrag.
 */
package valtemex.photocamera.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import valtemex.photocamera.R;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.appmanage.MApplication;

import interfaces.Callback;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.BitmapUtils;
import utils.ShareUtility;
import utils.StoreData;

public class ShareFragment extends Fragment implements View.OnClickListener, Callback {
    ImageView saveBitmap,save_image,facebook_img,instagram_img,whatsapp_img,other_img,back;
    public int currentValue;
    /**
     * Static, so it is shared across instances; each onViewCreated replaces it with a fresh
     * snapshot.
     */
    static Bitmap shareBitmap;
    MApplication app;
    MainActivity activity;
    RelativeLayout frame_save_share2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = ((MainActivity) getActivity());
        app = (MApplication) getActivity().getApplication();
        app.loadAds(getActivity(), null, null, getString(R.string.test_fullpage_id));
        // The snapshot is taken once, when the view is created, so EffectPageFrag.mainFrameLayout
        // must already hold the edited image at this point.
        shareBitmap=BitmapUtils.takeshot(EffectPageFrag.mainFrameLayout);
        frame_save_share2 = (RelativeLayout) activity.findViewById(R.id.frame_save_share2);

        // The container is sized in raw pixels to match the bitmap. For example, a 720×960
        // snapshot gives 720×960 px whatever the screen size.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame_save_share2.getLayoutParams();
        params.width = shareBitmap.getWidth();
        params.height = shareBitmap.getHeight();
        frame_save_share2.setLayoutParams(params);

        init();
        saveBitmap.setImageBitmap(shareBitmap);
        activity.showInterstitial();
    }

    private void init() {
        // The preview view is found through the activity, while the buttons come from this
        // fragment's own view, which exists once onCreateView has returned.
        saveBitmap = (ImageView) activity.findViewById(R.id.save_fll);
        back=(ImageView)getView().findViewById(R.id.back);
        save_image=(ImageView)getView().findViewById(R.id.save_image);
        facebook_img=(ImageView)getView().findViewById(R.id.facebook_img);
        instagram_img=(ImageView)getView().findViewById(R.id.instagram_img);
        whatsapp_img=(ImageView)getView().findViewById(R.id.whatsapp_img);
        other_img=(ImageView)getView().findViewById(R.id.other_img);
        save_image.setOnClickListener(this);
        facebook_img.setOnClickListener(this);
        instagram_img.setOnClickListener(this);
        whatsapp_img.setOnClickListener(this);
        other_img.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.other_img:
                // Codes used by setcurrentFocuse: 0 is save, 1 to 3 are the three fixed share
                // targets, and 4 is the generic share.
                currentValue = 4;
                setcurrentFocuse(currentValue);
                ShareUtility.shareotherWhatsApp(getActivity(),shareBitmap,false);
                break;
            case R.id.whatsapp_img:
                currentValue = 3;
                setcurrentFocuse(currentValue);
                // Three buttons use the same helper and differ only in the package name string.
                ShareUtility.shareWhatsApp(getActivity(),"com.whatsapp",shareBitmap,true);
                break;
            case R.id.facebook_img:
                currentValue = 1;
                setcurrentFocuse(currentValue);
                ShareUtility.shareWhatsApp(getActivity(),"com.facebook.katana",shareBitmap,true);
                break;
            case R.id.instagram_img:
                currentValue = 2;
                setcurrentFocuse(currentValue);
                ShareUtility.shareWhatsApp(getActivity(),"com.instagram.android",shareBitmap,true);
                break;
            case R.id.save_image:
                currentValue = 0;
                setcurrentFocuse(currentValue);
                // The toast appears only when the helper reports success; a failed save shows
                // nothing.
                if (StoreData.saveToInternalStorage(getActivity(), shareBitmap)) {
                    Toast.makeText(getActivity(), "Image is Save ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                onBack();
                break;
        }
    }

    private void setcurrentFocuse(int currentValue) {
        this.currentValue = currentValue;
        // Cases 1 to 4 reset the other three share icons and highlight one. Case 0 changes only
        // the save icon, so a share highlight stays as it was.
        switch (currentValue) {

            case 0:
                save_image.setImageResource(R.mipmap.done_click);
                break;
            case 1:
                facebook_img.setImageResource(R.mipmap.facebook_click);
                instagram_img.setImageResource(R.mipmap.instagram);
                whatsapp_img.setImageResource(R.mipmap.whatsapp);
                other_img.setImageResource(R.mipmap.other);
                break;
            case 2:
                facebook_img.setImageResource(R.mipmap.facebook);
                instagram_img.setImageResource(R.mipmap.instagram_click);
                whatsapp_img.setImageResource(R.mipmap.whatsapp);
                other_img.setImageResource(R.mipmap.other);
                break;
            case 3:
                facebook_img.setImageResource(R.mipmap.facebook);
                instagram_img.setImageResource(R.mipmap.instagram);
                whatsapp_img.setImageResource(R.mipmap.whatsapp_click);
                other_img.setImageResource(R.mipmap.other);
                break;
            case 4:
                facebook_img.setImageResource(R.mipmap.facebook);
                instagram_img.setImageResource(R.mipmap.instagram);
                whatsapp_img.setImageResource(R.mipmap.whatsapp);
                other_img.setImageResource(R.mipmap.other_click);
                break;
        }


    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and also writes it to disk
     * through saveImage. Bitmap.createBitmap rejects a zero width or height, so the view must
     * already be laid out.
     */
    public Bitmap viewToBitmap(FrameLayout view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        saveImage(returnedBitmap);

        return returnedBitmap;
    }

    public void saveImage(Bitmap finalBitmap) {
        FileOutputStream out = null;
        try {
            // Writes to a fixed file name under the external storage root, overwriting any earlier
            // output. PNG is lossless, so the quality value of 100 has no effect.
            out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/path/to/file.png");
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback method implemented with an empty body, so a path reported here is ignored.
     */
    @Override
    public void saveImagePath(String path) {

    }
    /**
     * Builds a new EffectPageFrag with a one-entry bundle and swaps it in through the activity
     * under the tag "textFragment", instead of popping the back stack.
     */
    public void onBack(){
        EffectPageFrag frag = new EffectPageFrag();
        Bundle bundle = new Bundle();
        bundle.putString("YourKey", "YourValue");
        frag.setArguments(bundle);
        FragmentManager manage = activity.getSupportFragmentManager();
        FragmentTransaction trans = manage.beginTransaction();
        activity.changeScreen(frag, trans, "textFragment");
    }
}
