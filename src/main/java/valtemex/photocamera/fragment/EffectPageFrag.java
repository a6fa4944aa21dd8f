/*
 * Drives the photo-editing screen shown after cropping. It wires the toolbar buttons, switches
 * which picker panel is visible, and applies the chosen background, colour tint, gradient, frame,
 * sticker, text bubble, saturation or filter to views that hold the cropped picture. onViewCreated
 * builds the bundled asset lists and scans three external-storage folders. When a network is
 * present it also asks the server for three asset lists, whose URLs feed the online pickers. Each
 * tool click in onClick(View) sets `value`, and the shared item-click onClick(View, int) reads it
 * to decide which list and which view a tapped position refers to. The saturation bar and the
 * filter thumbnails both work on copies of the activity's cropBitmap and show the result in
 * cropimge_view.
 */
package valtemex.photocamera.fragment;

import Utilities.ItemClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import asyntask.DownloadBackgroungImageTask;
import asyntask.DownloadFrameImageTask;
import asyntask.DownloadStickerImageTask;

import com.adapter.ColorAdapter;
import com.adapter.CommonAdapter;
import com.adapter.CustomAdapter;
import com.adapter.Frameadapter;
import com.adapter.GradientAdapter;
import com.adapter.StickerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rendador.ThumbnailCallback;
import com.rendador.ThumbnailItem;
import com.rendador.ThumbnailsAdapter;
import com.rendador.ThumbnailsManager;
import com.tuyenmonkey.mkloader.MKLoader;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import valtemex.photocamera.R;
import valtemex.photocamera.activity.BubbleInputDialogActivity;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.appmanage.MApplication;
import valtemex.photocamera.stickerpast2.CustomImageViewWithRotationsticker;
import valtemex.photocamera.stickerpast2.CustomStickerviewClass;
import valtemex.photocamera.textdata.CustomImageViewWithRotation;
import valtemex.photocamera.textdata.CustomStickerClass;

import interfaces.Callback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import models.BFSApi;
import models.BFSApiInterface;
import models.DataModal;
import models.ImageColor;
import models.ImageGradient;
import models.ImageModel;
import models.ImageModel12;

import networkconnection.CheckNetworkConnection;

import retrofit2.Call;
import retrofit2.Response;

import utils.Assets;
import utils.Util;

/**
 * Serves as the click listener for the toolbar (View.OnClickListener) and for every picker list
 * (ItemClickListener). It also receives filter-thumbnail taps (ThumbnailCallback) and implements
 * Callback, whose saveImagePath does nothing here.
 */
public class EffectPageFrag extends Fragment implements View.OnClickListener,
        ItemClickListener, ThumbnailCallback, Callback {

    static {
        // Runs once, when the class is first loaded and before any instance exists. The
        // photofilters Filter objects used for saturation and thumbnails call into native code
        // from this library.
        System.loadLibrary("NativeImageProcessor");
    }
    Context mContext;
    /**
     * Holds this fragment, assigned in onViewCreated, so code inside anonymous classes can hand
     * out the fragment rather than the inner object.
     */
    public EffectPageFrag activitys;
    MApplication app;
    /**
     * The host, cast to MainActivity in onViewCreated. It supplies cropBitmap and smoothBitmap,
     * plus setCropFrag, setShareFrag and showInterstitial for leaving this screen.
     */
    MainActivity activity;
    public ImageView background, cropimge_view;
    CommonAdapter comanAdapter;
    RecyclerView effectrecyclerview;
    Frameadapter frameadapter;
    StickerAdapter stickerAdapter;
    CustomAdapter customAdapter;
    /**
     * These static view references are shared by every instance of the fragment. Each call to init
     * reassigns them from the current activity, so they point at the most recently created screen.
     */
    public static ImageView textPip, bgEffect_btn, textEffect_btn, frameEffect_btn, effect_btn, stickerEffect_btn, save_effect;
    /**
     * mainFrameLayout is the container both sticker managers draw into, and the one whose first
     * layout pass is observed in onViewCreated.
     */
    public static FrameLayout frame11,mainFrameLayout;
    RelativeLayout bottomlinear, bottomrelative, relativeffect;
    public static final String TAG = "MainActivity";
    /**
     * Both are set only in onThumbnailClick, from copies of cropBitmap.
     */
    public Bitmap filteredImage, finalImage;
    RelativeLayout relativebg;
    public static Button btn_imgeffect, btn_imgopcity;
    public ImageView image_effect;
    public static String result;
    RecyclerView bgimage_recycler;
    public int height, width;
    /**
     * init resets both flags to false for each new view. A colour pick (case 10 of the item click)
     * also clears applyShader.
     */
    public static boolean applyShader, isTypefaceAvailable;
    /**
     * Becomes true as soon as loadAssetsFromServer starts, and nothing in this class sets it back.
     */
    public boolean valuere;
    private LinearLayoutManager linearLayoutManager;
    public ImageView bgimage_img, color_imge, gradient_img, frame_bg;
    /**
     * init registers this fragment as the click listener for every id here. Each one has a
     * matching case in onClick(View).
     */
    int[] btnIds = {R.id.bg_effect, R.id.text_effect, R.id.frame_effect, R.id.image_effect
            , R.id.sticker_effect, R.id.back_effect, R.id.save_effect};
    RecyclerView color_recycler;
    RecyclerView gradient_recycler;
    ColorAdapter colorAdapter;
    GradientAdapter gradientAdapter;
    /**
     * Colour picker entries, filled once in onViewCreated. A tapped position indexes both this
     * list's adapter and Util.BG_COLOR_TEXT.
     */
    List<ImageColor> listColor = new ArrayList<>();
    List<ImageGradient> listGradient = new ArrayList<>();

    MKLoader loader;
    /**
     * Temporary holders for a server response's data list. Each is cleared and nulled once its
     * URLs have been copied into the matching *Url list.
     */
    public List<DataModal.Data>
            backgrounds = null,
            frames = null,
            stickers = null;


    public List<ImageModel12> thumbnailImagelist = new ArrayList<>();
    /**
     * Full download URLs, each made from the response's assets_url followed by an entry's file
     * name. The same list objects are handed to adapters and download tasks, so later responses
     * show up through them once they are refilled.
     */
    public List<ImageModel>
            backgroundUrl = new ArrayList<>(),
            framesUrl = new ArrayList<>(),
            stickersUrl = new ArrayList<>();

    /**
     * value selects how an item tap is read: 1 to 3 backgrounds (online, bundled, on-disk), 4 to 6
     * frames, 7 to 9 stickers, 10 colours, 11 gradients. currentValue records the last toolbar
     * highlight, 0 to 9.
     */
    public int value, currentValue, position, currentColor;

    /**
     * Static, so frames found on disk persist across fragment instances; each scan refills it.
     */
    public static List<ImageModel> framedownloadmodels = new ArrayList<>();

    SeekBar seekBarSaturation;
    /**
     * Starts at 1.0, the same saturation factor the seek bar gives at its initial progress of 10.
     */
    float saturationFinal = 1.0f;

    /**
     * Installed on the saturation bar the first time the opacity button is pressed, and kept from
     * then on.
     */
    SeekBar.OnSeekBarChangeListener seekBarSaturationOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // A new filter is built on every change, so effects never stack. The factor is
            // progress × 0.1; with the max of 30 set in onClick this gives 0.0 to 3.0. For
            // example, progress 15 gives 1.5 and progress 10 gives 1.0.
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new SaturationSubfilter(progress * 0.1f));

            // The filter always gets a fresh mutable ARGB_8888 copy, never cropBitmap itself, so
            // each position of the bar starts from the unfiltered image.
            cropimge_view.setImageBitmap(myFilter.processFilter(activity.cropBitmap.
                    copy(Bitmap.Config.ARGB_8888, true)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public int mCurrentEffect;

    /**
     * Only stores the number. Nothing in this class reads mCurrentEffect back.
     */
    public void setCurrentEffect(int mCurrentEffect) {
        this.mCurrentEffect = mCurrentEffect;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_effect_page1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException unless the host is MainActivity. Every later step
        // depends on this field.
        activity = (MainActivity) getActivity();

        activitys = this;

        app = (MApplication) getActivity().getApplication();
        // Asks the application object to prepare ads for this activity, using the full-page id
        // from string resources.
        app.loadAds(getActivity(),null,null,getString(R.string.test_fullpage_id));

        cropimge_view = (ImageView) activity.findViewById(R.id.cropimge_view);

        // init must come after onCreateView: its setViewAdapter call reads getView(), which is
        // null until the fragment's view exists.
        init();

        loader = (MKLoader) activity.findViewById(R.id.loader);
        // The first picture shown is smoothBitmap. The saturation bar and the filters later
        // replace it with results computed from cropBitmap.
        cropimge_view.setImageBitmap(activity.smoothBitmap);

        // getGradientColor fills listGradient. The three scans then load files already saved on
        // disk. The background and sticker scans append to their lists, while the frame scan
        // clears its static list first.
        getGradientColor();
        getFromSdcardbackimge();
        getFromSdcardframeimag();
        getFromSdcardstickerimage();

        // The bundled lists are built from the drawable arrays in Assets, one ImageModel per
        // drawable id. Pickers later read positions 0 to 9 from these lists.
        for (int i = 0; i < Assets.bgdrawableArray.length; i++) {
            offlinebgList.add(new ImageModel("", Assets.bgdrawableArray[i]));
        }

        for (int i = 0; i < Assets.frameArrary.length; i++) {
            offlineframeList.add(new ImageModel("", Assets.frameArrary[i]));
        }

        for (int i = 0; i < Assets.COOL_STICKER.length; i++) {
            offlinestickerList.add(new ImageModel("", Assets.COOL_STICKER[i]));
        }
        for (int i = 0; i < Assets.thumbnail.length; i++) {
            thumbnailImagelist.add(new ImageModel12(Assets.thumbnail[i]));
        }

        // The loop count comes from BG_GRADIENT.length, but the colours are read from
        // BG_COLOR_TEXT. BG_COLOR_TEXT must therefore have at least that many entries, or the loop
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Util.BG_GRADIENT.length; i++) {
            ImageColor imageColor = new ImageColor();
            imageColor.setColor(Util.BG_COLOR_TEXT[i]);
            listColor.add(imageColor);
        }


        // Without a connection the only reaction is a toast, and the online lists stay empty until
        // a tool click finds a network. Any exception thrown while starting the requests is
        // printed and the setup continues.
        try {
            if (CheckNetworkConnection.isConnectionAvailable(getActivity())) {
                loadAssetsFromServer();
            } else {
                Toast.makeText(getActivity(), "Please check internet connection.", Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bg01 is the starting background until the user picks another one.
        background.setImageResource(R.drawable.bg01);
        // The listener only removes itself on the first layout pass. The version check picks the
        // removal method available on the device; the older name is used below API 16.
        final ViewTreeObserver observer = mainFrameLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mainFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                } else {
                    mainFrameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // The image-sticker manager, used by the sticker cases of the item click, is created here.
        mcustomStickerviewClass = new CustomStickerviewClass(getActivity(), this, mainFrameLayout);

        CustomImageViewWithRotationsticker customImageViewWithRotationsticker = new CustomImageViewWithRotationsticker(getActivity(), mcustomStickerviewClass);
        // A View keeps only one touch listener. The assignment just below therefore replaces this
        // one, and touches on the background reach the text-sticker handler.
        background.setOnTouchListener(customImageViewWithRotationsticker);

        // The text/bubble manager is created here. onActivityResult uses it for bubbles, and the
        // bundled branch of case 7 uses it for stickers.
        mCustomSticker = new CustomStickerClass(getActivity(), this, mainFrameLayout);
        CustomImageViewWithRotation customImageViewWithRotation = new CustomImageViewWithRotation(getActivity(), mCustomSticker);
        background.setOnTouchListener(customImageViewWithRotation);


        // Starting state: the background panel is open with its tool highlighted, all three picker
        // lists hidden and the effect panel closed.
        relativebg.setVisibility(View.VISIBLE);
        bgEffect_btn.setImageResource(R.mipmap.bg_click);
        bgimage_recycler.setVisibility(View.INVISIBLE);
        color_recycler.setVisibility(View.INVISIBLE);
        gradient_recycler.setVisibility(View.INVISIBLE);
        bottomlinear.setVisibility(View.VISIBLE);
        bottomrelative.setVisibility(View.VISIBLE);
        relativeffect.setVisibility(View.INVISIBLE);

    }

    /**
     * Paths of background files found on disk, read when value is 3.
     */
    private List<ImageModel> bgdownloadImgmodels = new ArrayList<>();
    private List<ImageModel> offlinebgList = new ArrayList<>();

    private List<ImageModel> offlineframeList = new ArrayList<>();


    /**
     * Paths of sticker files found on disk, read when value is 9.
     */
    private List<ImageModel> stickerdownloadmodels = new ArrayList<>();
    private List<ImageModel> offlinestickerList = new ArrayList<>();


    /**
     * Created in onViewCreated. onClick calls setDisableEdit on both sticker managers before it
     * switches panels.
     */
    CustomStickerviewClass mcustomStickerviewClass;

    CustomStickerClass mCustomSticker;

    /**
     * Each call requests all three asset lists, and each answer replaces the contents of
     * backgroundUrl, framesUrl or stickersUrl. valuere records that a server load has been started.
     */
    private void loadAssetsFromServer() {
        // The flag is set before the requests are even queued, so it does not mean that any
        // response has arrived.
        valuere = true;

        // One Retrofit service instance builds all three calls.
        final BFSApiInterface bfsAPI = BFSApi.getClient().create(BFSApiInterface.class);

        final Call<DataModal> listCall = bfsAPI.getBackground();
        final Call<DataModal> callListframe = bfsAPI.getFrames();
        final Call<DataModal> callListSticker = bfsAPI.getStickers();

        // The three calls run concurrently, so their responses can arrive in any order. Retrofit
        // on Android delivers these callbacks on the main thread, which lets them refill the lists
        // that adapters are showing.
        listCall.enqueue(new retrofit2.Callback<DataModal>() {
            @Override
            public void onResponse(Call<DataModal> call, Response<DataModal> response) {
                // An error status comes without a body, and fails as an unreachable server does.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The file name is appended with no separator added, so assets_url has to end with
                // one. For example, a base ending in "/" plus "bg1.png" gives that base followed
                // by bg1.png.
                String baseUrl = response.body().getAssets_url();
                DataModal dataModal = response.body();

                backgrounds = dataModal.getData();
                if (backgrounds != null) {
                    // The list is cleared before refilling, so a repeated load replaces the
                    // entries instead of duplicating them.
                    backgroundUrl.clear();
                    for (DataModal.Data models : backgrounds) {
                        Log.i(TAG, "path=" + baseUrl + models.getFile());
                        backgroundUrl.add(new ImageModel(baseUrl + models.getFile(), 0));
                    }
                    // The size guard keeps the debug log of the third entry from throwing
                    // IndexOutOfBoundsException on short lists.
                    if (backgroundUrl.size() > 2) {
                        Log.i(TAG, "path=" + backgroundUrl.get(2).getImageUrl());
                    }
                    backgrounds.clear();
                    backgrounds = null;
                }
                // The download task starts even when the data was null, and then works on whatever
                // backgroundUrl already holds.
                new DownloadBackgroungImageTask(getActivity(), backgroundUrl).execute();
            }

            @Override
            public void onFailure(Call<DataModal> call, Throwable throwable) {
                Log.e(TAG, throwable.toString());
            }
        });

        // Frames follow the same steps as backgrounds: build the URLs, drop the raw data, then
        // start a download task over framesUrl.
        callListframe.enqueue(new retrofit2.Callback<DataModal>() {
            @Override
            public void onResponse(Call<DataModal> call, Response<DataModal> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String baseUrl = response.body().getAssets_url();
                DataModal dataModal = response.body();
                frames = dataModal.getData();
                if (frames != null) {
                    framesUrl.clear();
                    for (DataModal.Data models : frames) {
                        Log.i(TAG, "path=" + baseUrl + models.getFile());
                        framesUrl.add(new ImageModel(baseUrl + models.getFile(), 0));
                    }
                    frames.clear();
                    frames = null;
                }
                new DownloadFrameImageTask(getActivity(), framesUrl).execute();
            }

            @Override
            public void onFailure(Call<DataModal> call, Throwable throwable) {
                Log.e(TAG, throwable.toString());
            }
        });

        // Stickers follow the same steps. Here the data is read before assets_url, which makes no
        // difference because both come from the same body.
        callListSticker.enqueue(new retrofit2.Callback<DataModal>() {
            @Override
            public void onResponse(Call<DataModal> call, Response<DataModal> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                DataModal dataModal = response.body();
                stickers = dataModal.getData();

                String baseurl = response.body().getAssets_url();
                if (stickers != null) {
                    stickersUrl.clear();
                    for (DataModal.Data models : stickers) {
                        Log.i(TAG, "path=" + baseurl + models.getFile());
                        stickersUrl.add(new ImageModel(baseurl + models.getFile(), 0));
                    }
                    stickers.clear();
                    stickers = null;
                }
                new DownloadStickerImageTask(getActivity(), stickersUrl).execute();
            }

            @Override
            public void onFailure(Call<DataModal> call, Throwable throwable) {
                Log.e(TAG, throwable.toString());
            }
        });
    }

    /**
     * Refills the shared listGradient with one entry per BG_GRADIENT item and returns it.
     */
    public List<ImageGradient> getGradientColor() {
        // Clearing first keeps the list at exactly one entry per gradient across repeated calls.
        // The same list object stays in place, so anything already holding it sees the new
        // contents.
        listGradient.clear();

        for (int i = 0; i < Util.BG_GRADIENT.length; i++) {
            ImageGradient imageGradient = new ImageGradient(Util.BG_GRADIENT[i]);
            listGradient.add(imageGradient);
        }

        return listGradient;
    }


    /**
     * Looks up every control through the activity and registers this fragment as their click
     * listener. It then prepares the three picker lists.
     */
    private void init() {
        applyShader = false;
        isTypefaceAvailable = false;
        // White is the tint value until a colour is picked in case 10 of the item click.
        currentColor = Color.WHITE;

        frame11 = (FrameLayout) activity.findViewById(R.id.frame11);

        mainFrameLayout = (FrameLayout) activity.findViewById(R.id.frame);

        bottomlinear = (RelativeLayout) activity.findViewById(R.id.bottom_strip1);
        bottomrelative = (RelativeLayout) activity.findViewById(R.id.bottom_strip);
        relativeffect = (RelativeLayout) activity.findViewById(R.id.relativeffect);
        background = (ImageView) activity.findViewById(R.id.backgrountimge_effect_view);

        frame_bg = (ImageView) activity.findViewById(R.id.frame_bg);
        seekBarSaturation = (SeekBar) activity.findViewById(R.id.seekBarSaturation);

        effectrecyclerview = (RecyclerView) getActivity().findViewById(R.id.effectrecyclerview);

        btn_imgeffect = (Button) activity.findViewById(R.id.btn_imgeffect);
        btn_imgopcity = (Button) activity.findViewById(R.id.btn_imgopcity);

        btn_imgeffect.setOnClickListener(this);
        btn_imgopcity.setOnClickListener(this);

        // findViewById returns null for any id missing from the current layout, and the call on it
        // would then throw NullPointerException. Every id in btnIds must therefore exist on
        // screen.
        for (int i : btnIds) {
            activity.findViewById(i).setOnClickListener(this);
        }

        // textPip and textEffect_btn are the same view, and so are effect_btn and image_effect.
        // Icon changes through either name affect one button.
        textPip = (ImageView) activity.findViewById(R.id.text_effect);
        save_effect = (ImageView) activity.findViewById(R.id.save_effect);
        bgEffect_btn = (ImageView) activity.findViewById(R.id.bg_effect);
        textEffect_btn = (ImageView) activity.findViewById(R.id.text_effect);
        frameEffect_btn = (ImageView) activity.findViewById(R.id.frame_effect);
        effect_btn = (ImageView) activity.findViewById(R.id.image_effect);
        stickerEffect_btn = (ImageView) activity.findViewById(R.id.sticker_effect);
        image_effect = (ImageView) activity.findViewById(R.id.image_effect);
        image_effect.setOnClickListener(this);
        relativebg = (RelativeLayout) activity.findViewById(R.id.relativebg);
        bgimage_img = activity.findViewById(R.id.bgimage_img);
        color_imge = (ImageView) activity.findViewById(R.id.color_imge);
        gradient_img = (ImageView) activity.findViewById(R.id.gradient_img);
        bgimage_img.setOnClickListener(this);
        color_imge.setOnClickListener(this);
        gradient_img.setOnClickListener(this);
        frameEffect_btn.setOnClickListener(this);
        stickerEffect_btn.setOnClickListener(this);


        // setViewAdapter ignores its parameter and uses getActivity() and getView() instead.
        setViewAdapter(mContext);

    }

    private void setViewAdapter(Context context) {
        // The picker lists are looked up in the fragment's own view, so this method needs
        // onCreateView to have finished.
        bgimage_recycler = (RecyclerView) getView().findViewById(R.id.bgimage_recycler);
        color_recycler = (RecyclerView) getView().findViewById(R.id.color_recycler);
        gradient_recycler = (RecyclerView) getView().findViewById(R.id.gradient_recycler);


        // A LayoutManager can belong to only one RecyclerView, so each list gets a new one. The
        // field ends up holding the gradient list's manager.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        bgimage_recycler.setLayoutManager(linearLayoutManager);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        color_recycler.setLayoutManager(linearLayoutManager);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        gradient_recycler.setLayoutManager(linearLayoutManager);

    }


    @Override
    public void onClick(View v) {
        // Toolbar and panel buttons share this handler. Each tool case sets the highlight, takes
        // both sticker managers out of editing, picks the panel to show and sets value for later
        // item taps.
        switch (v.getId()) {
            case R.id.back_effect:
                currentValue = 0;
                setCurrentFocuse(currentValue);
                // The highlight is set before leaving, because onBack moves to another fragment.
                onBack();

                break;

            case R.id.save_effect:
                currentValue = 1;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                // Editing is switched off before the share screen is shown.
                activity.setShareFrag();


                break;

            case R.id.bg_effect:
                currentValue = 2;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                relativebg.setVisibility(View.VISIBLE);
                bgimage_recycler.setVisibility(View.INVISIBLE);
                color_recycler.setVisibility(View.INVISIBLE);
                gradient_recycler.setVisibility(View.INVISIBLE);
                relativeffect.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);
                break;

            case R.id.text_effect:
                currentValue = 3;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                // The text is collected in a separate activity. Its result comes back to
                // onActivityResult under request code 122 and is turned into a bubble there.
                Intent bubble = new Intent(getActivity(), BubbleInputDialogActivity.class);
                bubble.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                bubble.putExtra("string", "");
                startActivityForResult(bubble, 122);

                break;

            case R.id.frame_effect:
                currentValue = 4;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();

                bgimage_recycler.setVisibility(View.VISIBLE);

                // With a network, the frame picker always uses value 4. When framesUrl is empty, a
                // server load starts and the adapter is built right away over the still-empty
                // list, which the async response fills later. The two online branches differ only
                // in that load.
                if (isConnectingToInternet()) {
                    if (framesUrl.size() == 0) {
                        loadAssetsFromServer();
                        value = 4;
                        new DownloadFrameImageTask(getActivity(), framesUrl).execute();
                        // CommonAdapter gets both lists. Case 4 of the item click reads positions
                        // 0 to 9 from offlineframeList and higher positions from framesUrl at the
                        // same index, for example position 12 from framesUrl.get(12).
                        comanAdapter = new CommonAdapter(getActivity(), offlineframeList, framesUrl);
                        bgimage_recycler.setAdapter(comanAdapter);
                        comanAdapter.setClickListener(this);
                    } else {
                        value = 4;
                        new DownloadFrameImageTask(getActivity(), framesUrl).execute();
                        comanAdapter = new CommonAdapter(getActivity(), offlineframeList, framesUrl);
                        bgimage_recycler.setAdapter(comanAdapter);
                        comanAdapter.setClickListener(this);
                    }
                } else {
                    // Offline, frames already on disk are shown with value 6. Otherwise only the
                    // bundled frames are shown, with value 5.
                    if(framedownloadmodels.size()==0){
                        value = 5;
                        frameadapter = new Frameadapter(getActivity(),offlineframeList);
                        bgimage_recycler.setAdapter(frameadapter);
                        frameadapter.setClickListener(this);
                    }else {
                        value = 6;
                        frameadapter = new Frameadapter(getActivity(), framedownloadmodels);
                        bgimage_recycler.setAdapter(frameadapter);
                        frameadapter.setClickListener(this);
                    }

                    Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                }

                relativebg.setVisibility(View.INVISIBLE);
                color_recycler.setVisibility(View.INVISIBLE);
                gradient_recycler.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                relativeffect.setVisibility(View.INVISIBLE);

                break;

            case R.id.image_effect:
                currentValue = 5;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                // value is set to 4 here, so an item tap that arrives before another tool is
                // chosen is handled as a frame pick.
                value = 4;
                // Opens the effect panel, which holds the filter and opacity buttons handled at
                // the end of this switch.
                relativeffect.setVisibility(View.VISIBLE);
                relativebg.setVisibility(View.INVISIBLE);
                bgimage_recycler.setVisibility(View.INVISIBLE);
                color_recycler.setVisibility(View.INVISIBLE);
                gradient_recycler.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);

                break;

            case R.id.sticker_effect:
                currentValue = 6;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();

                bgimage_recycler.setVisibility(View.VISIBLE);

                // Stickers work like frames: value 7 online, 8 for bundled stickers when offline,
                // 9 for stickers on disk when offline.
                if (isConnectingToInternet()) {
                    if (stickersUrl.size() == 0) {
                        loadAssetsFromServer();
                        value = 7;
                        new DownloadStickerImageTask(getActivity(), stickersUrl).execute();
                        comanAdapter = new CommonAdapter(getActivity(), offlinestickerList, stickersUrl);
                        bgimage_recycler.setAdapter(comanAdapter);
                        comanAdapter.setClickListener(this);
                    } else {
                        value = 7;
                        new DownloadStickerImageTask(getActivity(), stickersUrl).execute();
                        comanAdapter = new CommonAdapter(getActivity(), offlinestickerList, stickersUrl);
                        bgimage_recycler.setAdapter(comanAdapter);
                        comanAdapter.setClickListener(this);
                    }
                } else {
                    if(stickerdownloadmodels.size()==0){
                        value = 8;
                        stickerAdapter = new StickerAdapter(getActivity(),offlinestickerList);
                        bgimage_recycler.setAdapter(stickerAdapter);
                        stickerAdapter.setClickListener(this);
                    }else {
                        value = 9;
                        stickerAdapter = new StickerAdapter(getActivity(), stickerdownloadmodels);
                        bgimage_recycler.setAdapter(stickerAdapter);
                        stickerAdapter.setClickListener(this);
                    }
                    Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                }

                relativebg.setVisibility(View.INVISIBLE);
                color_recycler.setVisibility(View.INVISIBLE);
                gradient_recycler.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                relativeffect.setVisibility(View.INVISIBLE);

                break;

            case R.id.bgimage_img:
                currentValue = 7;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();

                bgimage_recycler.setVisibility(View.VISIBLE);

                // Backgrounds work like frames: value 1 online, 2 for bundled images when offline,
                // 3 for images on disk when offline.
                if (isConnectingToInternet()) {
                    if (backgroundUrl.size() == 0) {
                        loadAssetsFromServer();
                        value = 1;
                        new DownloadBackgroungImageTask(getActivity(), backgroundUrl).execute();
                        comanAdapter = new CommonAdapter(getActivity(), offlinebgList, backgroundUrl);
                        bgimage_recycler.setAdapter(comanAdapter);
                        comanAdapter.setClickListener(this);
                    } else {
                        value = 1;
                        new DownloadBackgroungImageTask(getActivity(), backgroundUrl).execute();
                        comanAdapter = new CommonAdapter(getActivity(), offlinebgList, backgroundUrl);
                        bgimage_recycler.setAdapter(comanAdapter);
                        comanAdapter.setClickListener(this);
                    }
                } else {
                    if(bgdownloadImgmodels.size()==0){
                        value =2;
                        customAdapter = new CustomAdapter(getActivity(),offlinebgList);
                        bgimage_recycler.setAdapter(customAdapter);
                        customAdapter.setClickListener(this);
                    }else {
                        value = 3;
                        customAdapter = new CustomAdapter(getActivity(), bgdownloadImgmodels);

                        bgimage_recycler.setAdapter(customAdapter);
                        customAdapter.setClickListener(this);
                    }

                    Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                }
                // Clearing the colour filter stops a tint picked earlier from tinting the new
                // background image.
                background.setColorFilter(null);
                relativebg.setVisibility(View.INVISIBLE);
                relativeffect.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);

                break;

            case R.id.color_imge:
                currentValue = 8;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                color_recycler.setVisibility(View.VISIBLE);
                relativebg.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);
                value = 10;
                // A new ColorAdapter is built on every press, over the same listColor.
                colorAdapter = new ColorAdapter(getActivity(), listColor);
                color_recycler.setAdapter(colorAdapter);
                colorAdapter.setClickListener(this);
                break;

            case R.id.gradient_img:
                currentValue = 9;
                setCurrentFocuse(currentValue);
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                gradient_recycler.setVisibility(View.VISIBLE);

                relativebg.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);
                value = 11;
                background.setColorFilter(null);
                // getGradientColor refills listGradient, and the adapter receives that list.
                gradientAdapter = new GradientAdapter(getActivity(), getGradientColor());
                gradient_recycler.setAdapter(gradientAdapter);
                gradientAdapter.setClickListener(this);

                break;

            case R.id.btn_imgeffect:
                relativebg.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.INVISIBLE);
                relativeffect.setVisibility(View.INVISIBLE);

                // Builds the filter thumbnails from the current cropBitmap each time this is
                // pressed.
                initUIWidgets();

                break;

            case R.id.btn_imgopcity:
                mCustomSticker.setDisableEdit();
                mcustomStickerviewClass.setDisableEdit();
                relativebg.setVisibility(View.INVISIBLE);
                seekBarSaturation.setVisibility(View.VISIBLE);
                effectrecyclerview.setVisibility(View.INVISIBLE);

                relativeffect.setVisibility(View.INVISIBLE);
                // On the first press no listener is set yet, so setProgress(10) applies nothing.
                // On later presses the listener from before is still installed. If the bar had
                // moved, resetting it to 10 redraws the picture at saturation 1.0.
                seekBarSaturation.setMax(30);
                seekBarSaturation.setProgress(10);
                seekBarSaturation.setOnSeekBarChangeListener(seekBarSaturationOnSeekBarChangeListener);

                break;
        }
    }


    /**
     * Puts the "_click" icon on the chosen toolbar button and the plain icon on the others. Values
     * 7, 8 and 9 have no case here and leave the icons unchanged.
     */
    private void setCurrentFocuse(int currentValue) {
        this.currentValue = currentValue;
        switch (this.currentValue) {
            case 0:
                // Case 0 changes only the background and save icons, and the other buttons keep
                // their current icons.
                bgEffect_btn.setImageResource(R.mipmap.back_click);
                save_effect.setImageResource(R.mipmap.save);
                break;
            case 1:
                save_effect.setImageResource(R.mipmap.save_click);
                bgEffect_btn.setImageResource(R.mipmap.back);
                // This second assignment to bgEffect_btn overrides the one before it, so the icon
                // shown is bg_icon.
                bgEffect_btn.setImageResource(R.mipmap.bg_icon);
                textEffect_btn.setImageResource(R.mipmap.text);
                frameEffect_btn.setImageResource(R.mipmap.frame);
                effect_btn.setImageResource(R.mipmap.effect);
                stickerEffect_btn.setImageResource(R.mipmap.sticker);
                break;
            case 2:
                bgEffect_btn.setImageResource(R.mipmap.bg_click);
                textEffect_btn.setImageResource(R.mipmap.text);
                frameEffect_btn.setImageResource(R.mipmap.frame);
                effect_btn.setImageResource(R.mipmap.effect);
                stickerEffect_btn.setImageResource(R.mipmap.sticker);
                save_effect.setImageResource(R.mipmap.save);
                break;

            case 3:
                bgEffect_btn.setImageResource(R.mipmap.bg_icon);
                textEffect_btn.setImageResource(R.mipmap.text_click);
                frameEffect_btn.setImageResource(R.mipmap.frame);
                effect_btn.setImageResource(R.mipmap.effect);
                stickerEffect_btn.setImageResource(R.mipmap.sticker);
                save_effect.setImageResource(R.mipmap.save);
                break;
            case 4:
                bgEffect_btn.setImageResource(R.mipmap.bg_icon);
                textEffect_btn.setImageResource(R.mipmap.text);
                frameEffect_btn.setImageResource(R.mipmap.frame_click);
                effect_btn.setImageResource(R.mipmap.effect);
                stickerEffect_btn.setImageResource(R.mipmap.sticker);
                save_effect.setImageResource(R.mipmap.save);
                break;
            case 5:
                bgEffect_btn.setImageResource(R.mipmap.bg_icon);
                textEffect_btn.setImageResource(R.mipmap.text);
                frameEffect_btn.setImageResource(R.mipmap.frame);
                effect_btn.setImageResource(R.mipmap.effect_click);
                stickerEffect_btn.setImageResource(R.mipmap.sticker);
                save_effect.setImageResource(R.mipmap.save);
                break;
            case 6:
                bgEffect_btn.setImageResource(R.mipmap.bg_icon);
                textEffect_btn.setImageResource(R.mipmap.text);
                frameEffect_btn.setImageResource(R.mipmap.frame);
                effect_btn.setImageResource(R.mipmap.effect);
                stickerEffect_btn.setImageResource(R.mipmap.sticker_click);
                save_effect.setImageResource(R.mipmap.save);
                break;

        }
    }

    public void onBack() {
        // The crop fragment is requested before the interstitial is shown.
        activity.setCropFrag();
        activity.showInterstitial();
    }


    @Override
    public void onClick(View view, int position) {

        switch (value) {
            case 1:
                if (position == 0) {
                    background.setImageBitmap(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    // Positions 1 to 9 load bundled drawables at once. Higher positions are read
                    // from backgroundUrl at the same index, so that list must be longer than the
                    // tapped position.
                    if (position <= 9) {
                        Glide.with(getActivity())
                                .load(offlinebgList.get(position).getOfflineImage())
                                .into(background);

                    } else {
                        // The loader is shown before the network request and hidden when it ends,
                        // either way. Returning false from both callbacks lets Glide go on to set
                        // the result into the target itself.
                        loader.setVisibility(View.VISIBLE);
                        // The loader is shown before the request and hidden in both callbacks.
                        // Returning false from each lets Glide go on to set the result, or the
                        // error, on the target itself.
                        Glide.with(getActivity())
                                .load(backgroundUrl.get(position).getImageUrl())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        loader.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        loader.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(background);
                    }
                }
                break;
            case 2:
                // Glide replaces an earlier request on the same target, so the bundled image at
                // the tapped position is what ends up shown. Position 0 has no "no effect" meaning
                // here.
                Glide.with(getActivity())
                        .load(offlinebgList.get(0).getOfflineImage())
                        .into(background);

                Glide.with(getActivity())
                        .load(offlinebgList.get(position).getOfflineImage())
                        .into(background);
                break;
            case 3:
                if (position == 0) {
                    background.setImageBitmap(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();

                } else {

                    // Both branches load the same on-disk path. The only difference is that
                    // positions above 9 show the loader while loading.
                    if (position <= 9) {
                        Glide.with(getActivity())
                                .load(bgdownloadImgmodels.get(position).getImageUrl())
                                .into(background);

                    } else {
                        loader.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(bgdownloadImgmodels.get(position).getImageUrl())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        loader.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        loader.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(background);
                    }
                }
                break;
            case 4:
                // Frames go into frame_bg, which is separate from the background, so a frame and a
                // background can be shown together.
                if (position == 0) {
                    frame_bg.setImageBitmap(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (position <= 9) {
                        Glide.with(getActivity())
                                .load(offlineframeList.get(position).getOfflineImage())
                                .into(frame_bg);

                    } else {
                        loader.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(framesUrl.get(position).getImageUrl())
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        loader.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        loader.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .into(frame_bg);
                    }
                }
                break;
            case 5:
                if (position == 0) {
                   frame_bg.setImageBitmap(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    // Bundled frames are drawable resources, so they load with no loader.
                    Glide.with(getActivity())
                            .load(offlineframeList.get(position).getOfflineImage())
                            .into(frame_bg);
                }
                break;
            case 6:
                if (position == 0) {
                    frame_bg.setImageBitmap(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    // Frames on disk always show the loader, whatever the position.
                    loader.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(framedownloadmodels.get(position).getImageUrl())
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    loader.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    loader.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(frame_bg);
                }
                break;
            case 7:
                int drawable;
                try {

                    // Bundled stickers 0 to 9 go to mCustomSticker by drawable id. Position 0 is
                    // added as a sticker and is not treated as "no effect".
                    if (position <= 9) {
                        drawable = offlinestickerList.get(position).getOfflineImage();
                        mCustomSticker.addStickerView(drawable);

                    } else {

                        // Higher positions read the URL from stickersUrl at the same index before
                        // the thread starts.
                        final String image = stickersUrl.get(position).getImageUrl();
                        // the sticker is downloaded on its own thread and added on the UI thread
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                .permitAll().build();
                        // The permit-all policy is set on the thread running this handler, the
                        // main thread, and stays in effect for it after this click.
                        StrictMode.setThreadPolicy(policy);
                        Log.e("sticker online data ", "image" + stickersUrl.get(position).getImageUrl());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    URL url = new URL(image);
                                    // The cast works because an HTTP URL's content handler returns
                                    // a stream. Try-with-resources closes the stream whether
                                    // decoding succeeds or not.
                                    try (InputStream in = (InputStream) url.getContent()) {
                                        final Bitmap bmp = BitmapFactory.decodeStream(in);
                                        Log.i("Bitmap stickersUrl", "image======" + bmp);
                                        // Views must only be changed on the main thread, so the
                                        // decoded bitmap is handed over through runOnUiThread. It
                                        // is captured as a final local.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mcustomStickerviewClass.addStickerBitmap(bmp);
                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    // sticker could not be downloaded; nothing is added
                                }
                            }
                        }).start();

                    }
                } catch (NumberFormatException nfe) {
                    // invalid sticker entry; nothing is added
                }

                break;
            case 8:

                try {
                    // drawable was declared in case 7 and shares the switch block's scope, so it
                    // is assigned here before use. These stickers go to the image-sticker manager.
                    drawable = offlinestickerList.get(position).getOfflineImage();
                    mcustomStickerviewClass.addStickerView(drawable);
                } catch (NumberFormatException nfe) {
                    // invalid sticker entry; nothing is added
                }
                break;

            case 9:
                String stickerimage = stickerdownloadmodels.get(position).getImageUrl();
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                Bitmap bmp;

                try {
                   // decodeFile runs on the main thread. It reports an undecodable file by
                   // returning null rather than throwing, so that null is what reaches
                   // addStickerBitmap.
                   bmp = BitmapFactory.decodeFile(stickerimage);
                    mcustomStickerviewClass.addStickerBitmap(bmp);
                } catch (Exception e) {
                    // sticker file could not be used; nothing is added
                }

                break;
            case 10:
                applyShader = false;
                if (position == 0) {
                    background.setColorFilter(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    // A "#" is put in front of the stored text, so each entry must be hex digits
                    // that parseColor accepts, or it throws IllegalArgumentException. For example,
                    // "FF0000" becomes "#FF0000", which is opaque red.
                    currentColor = Color.parseColor("#" + Util.BG_COLOR_TEXT[position].toString());
                    // ImageView.setColorFilter(int) uses SRC_ATOP mode, so every opaque pixel of
                    // the background takes this colour.
                    background.setColorFilter(currentColor);
                    background.invalidate();
                }
                break;
            case 11:
                if (position == 0) {
                    background.setImageBitmap(null);
                    Toast.makeText(getActivity(), "No Effect Applied", Toast.LENGTH_SHORT)
                            .show();

                } else {

                    // The gradient entry's value is handed straight to Glide as the model to load
                    // into the background.
                    Glide.with(getActivity())
                            .load(listGradient.get(position).getGradientcolor())
                            .into(background);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A sticker-pick result always resets the highlight to case 0, even when cancelled. A
        // returned pos of 0 adds nothing.
        if (requestCode == Util.STICKER_PICK_ACTIVITY) {
            setCurrentFocuse(0);
            if (resultCode == Activity.RESULT_OK) {
                int pos = data.getIntExtra("pos", 0);
                if (pos != 0) {
                    mCustomSticker.addStickerView(pos);
                }
            }
        } else if (requestCode == 122) {
            if (resultCode == Activity.RESULT_OK) {
                // The text is kept in the static result field and then added as a bubble through
                // the text-sticker manager.
                result = data.getStringExtra("currenttext");
                mCustomSticker.addBubble(result);

            }
        }
    }

    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself connected. The check
        // needs the network-state permission.
        return (activeNetwork != null) && (activeNetwork.isConnected());
    }

    public void getFromSdcardbackimge() {
        // Each file in the folder becomes an ImageModel whose URL field holds the absolute path.
        // Glide and decodeFile load from that path later. listFiles gives no fixed order, so
        // positions follow the order it returns.
        File file = new File(Environment.getExternalStorageDirectory(), "photoCamera/backgroundImagedeenu");

        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                ImageModel imageModel = new ImageModel(listFile[i].getAbsolutePath(), 0);
                bgdownloadImgmodels.add(imageModel);
            }
        }
    }

    public void getFromSdcardframeimag() {
        File file = new File(Environment.getExternalStorageDirectory(), "photoCamera/frameImagedeenu");
        // Clearing first stops each new scan, including one from a later instance, from
        // duplicating entries in this static list.
        framedownloadmodels.clear();

        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                ImageModel imageModel = new ImageModel(listFile[i].getAbsolutePath(), 0);
                framedownloadmodels.add(imageModel);
            }
        }
    }

    public void getFromSdcardstickerimage() {
        File file = new File(Environment.getExternalStorageDirectory(), "photoCamera/stickerImagedeenu");

        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                ImageModel imageModel = new ImageModel(listFile[i].getAbsolutePath(), 0);
                stickerdownloadmodels.add(imageModel);
            }
        }
    }

    //***************************************************Start Filter Effect*********************************************//

    private void initUIWidgets() {
        // The list is looked up again and made visible before it is filled.
        effectrecyclerview = (RecyclerView) getActivity().findViewById(R.id.effectrecyclerview);
        effectrecyclerview.setVisibility(View.VISIBLE);
        initHorizontalList();
    }

    /**
     * init recyclerview with thumbnails of filters
     */
    private void initHorizontalList() {
        // horizontal RecyclerView

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Scrolling to position 0 makes the row start at the first thumbnail, the unfiltered one.
        layoutManager.scrollToPosition(0);
        effectrecyclerview.setLayoutManager(layoutManager);
        effectrecyclerview.setHasFixedSize(true);
        bindDataToAdapter();
    }

    private void bindDataToAdapter() {
        final Context context = getActivity();
        // A Handler built on the main thread posts to the main queue, so the thumbnails are made
        // after this click returns but still on the main thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Every thumbnail is drawn from one 640×640 copy of cropBitmap. The false flag
                // turns off bilinear filtering while scaling.
                Bitmap thumbImage = Bitmap.createScaledBitmap(activity.cropBitmap, 640, 640, false);

                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = thumbImage;
                ThumbnailsManager.addThumb(thumbnailItem); // add normal bitmap first


               // One thumbnail is queued per filter in the pack, after the unfiltered one, so the
               // thumbnail order follows the pack's order.
               List<Filter> filters = FilterPack.getFilterPack(getActivity());

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);


                // The fragment is passed through activitys because `this` inside run() would be
                // the Runnable, not the ThumbnailCallback.
                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, activitys);
                effectrecyclerview.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onThumbnailClick(Filter filter) {
        // Each tap starts from a fresh mutable copy of cropBitmap, so filters do not stack. The
        // filtered result is shown in cropimge_view.
        filteredImage = activity.cropBitmap.copy(Bitmap.Config.ARGB_8888, true);

        cropimge_view.setImageBitmap(filter.processFilter(filteredImage));
        // finalImage is copied from filteredImage after the filter has already been run on it.
        finalImage = filteredImage.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Required by Callback. Nothing happens when it is called.
     */
    @Override
    public void saveImagePath(String targetPath) {

    }

    //***************************************************END Filter Effect*********************************************//

}
