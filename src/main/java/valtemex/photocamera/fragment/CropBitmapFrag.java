/*
 * Lets the user cut a square from MainActivity's mainBitmap. Cancel goes back to the home page
 * fragment. Done stores the cropped image in activity.cropBitmap, which BeautyEditorP reads when
 * it builds its view, and switches to that editor. Both buttons first highlight the pressed icon.
 */
package valtemex.photocamera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.theartofdev.edmodo.cropper.CropImageView;

import valtemex.photocamera.R;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.appmanage.MApplication;

public class CropBitmapFrag extends Fragment implements View.OnClickListener{

    CropImageView img_crop;
    ImageView cancel_crop,done_crop;

    public int currentValue;

    MainActivity activity;

    MApplication app;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.crop_frag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity)getActivity();
        app = (MApplication)getActivity().getApplication();
        // A null banner id makes loadAds attach nothing, so no banner appears on this screen.
        app.loadAds(getActivity(),null,null,getString(R.string.test_fullpage_id));
        init();
        // init must come first, because img_crop is assigned there; init uses getView, which is
        // set only after onCreateView returns.
        img_crop.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);
        img_crop.setImageBitmap(activity.mainBitmap);
        // Equal sides give a fixed 1:1 crop frame.
        img_crop.setAspectRatio(4,4);
    }
    private void init(){
        img_crop = (CropImageView)getView().findViewById(R.id.cropImageView);
        cancel_crop = (ImageView)getView().findViewById(R.id.cancel_crop);
        done_crop   = (ImageView)getView().findViewById(R.id.done_crop);
        cancel_crop.setOnClickListener(this);
        done_crop.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.cancel_crop:
                currentValue = 0;
                setCurrentFocus(currentValue);
                onBack();
                break;
            case R.id.done_crop:
                currentValue = 1;
                setCurrentFocus(currentValue);
                // cropBitmap must be set before setBeautyFrag, because the editor reads it while
                // creating its view.
                activity.cropBitmap = img_crop.getCroppedImage();
                activity.setBeautyFrag();
                break;

        }
    }
    /**
     * 0 highlights cancel and 1 highlights done; any other value leaves both icons unchanged.
     */
    private void setCurrentFocus(int i){
        currentValue = i;
        if(currentValue == 0){
            cancel_crop.setImageResource(R.mipmap.cancel_click);
            done_crop.setImageResource(R.mipmap.done);
        }
        else if(currentValue == 1){
            cancel_crop.setImageResource(R.mipmap.cancel);
            done_crop.setImageResource(R.mipmap.done_click);
        }
    }

    /**
     * A new HomePageFrag is built on each call and handed to changeScreen under the tag
     * "homePageFrag".
     */
    public void onBack(){
        HomePageFrag homePageFrag = new HomePageFrag();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        activity.changeScreen(homePageFrag,fragmentTransaction,"homePageFrag");
    }
}
