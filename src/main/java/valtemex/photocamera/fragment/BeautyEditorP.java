/*
 * Shows MainActivity's cropped bitmap on a GL surface and lets the user adjust brightness,
 * contrast, smoothing and detail, then compare with the original or rotate it. onViewCreated runs
 * init first, which builds the OrthoImageRender and stores it as the renderer. It then runs
 * initGLSurfaceView, which attaches that renderer. Last comes create, which queues the original
 * texture upload on the GL thread and starts a SmartBlurFilterAsynch on a copy of the bitmap. The
 * brightness and contrast sliders write renderer fields directly and request a redraw. The smooth
 * and detail sliders only rerun the blur task when released. Done blocks until the renderer
 * reports the frame saved, then moves to the effect fragment.
 */
package valtemex.photocamera.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garranor.copiedclass.GlUtils;
import com.garranor.operation.OrthoImageRender;
import com.garranor.operation.OrthoRender;
import com.camera.handling.CustomProgressbar;
import com.camera.handling.MergeFrameUtils;
import com.camera.handling.MultisampleConfigChooser;
import com.camera.handling.SmartBlurFilterAsynch;

import valtemex.photocamera.R;
import valtemex.photocamera.activity.MainActivity;
import valtemex.photocamera.appmanage.MApplication;

public class BeautyEditorP extends Fragment implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{

    /**
     * Starting slider positions; initViews sets the ranges as smooth 0-15, brightness 0-100,
     * detail 0-4 and contrast 0-100.
     */
    public int smooth_progress = 8;
    public int bright_progress = 50;
    public int details_progress = 1;
    public int contrast_progress = 32;

    public GLSurfaceView mGLSurfaceView;
    private OrthoRender renderer;
    private MultisampleConfigChooser mConfigChooser;

    /**
     * Every id here is wired to onClick by initViews, so a new tool button must be listed here and
     * given a case there.
     */
    int[] btnIds = {R.id.back_edit,R.id.done_edit,R.id.btn_edit,R.id.rotate_edit,R.id.bright_edit,R.id.smooth_edit,R.id.details_edit,R.id.contrast_edit};

    ImageView bright_btn,smooth_btn,details_btn,contrast_btn;
    SeekBar smoothSeek,brightSeek,detailSeek,contrastSeek;

    /**
     * Whether the compare button currently shows the unedited image; it flips together with
     * imageRender.isActual and is reset by renderEditedPic.
     */
    boolean isOriginal = false;
    /**
     * Mutable ARGB_8888 copy of the crop bitmap made in create and handed to each blur task.
     */
    Bitmap effectBmp;

    OrthoImageRender  imageRender;
    MainActivity activity;
    MApplication app;

    /**
     * Defaults to drawing only on request, so every change below must call requestRender;
     * setRenderMode has to run before initGLSurfaceView reads this.
     */
    private int renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY;

    CustomProgressbar customProgressbar;

    String manufacturer;
    String model;


    /**
     * Returns the hosting activity rather than the base class's context.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public void setRenderer(OrthoRender renderer) {
        this.renderer = renderer;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editpage_frag, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initGLSurfaceView();
        create();
    }

    /**
     * Must run before initGLSurfaceView, because that method passes the renderer set here to the
     * surface; the device model and manufacturer go to the renderer.
     */
    private void  init(){
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        imageRender = new OrthoImageRender(this,model,manufacturer);
        setRenderer(imageRender);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Needs activity.cropBitmap to be set, which CropBitmapFrag does before switching here; the
     * Runnable runs on the GL thread before the next draw, where a GL context exists.
     */
    private void create(){
        activity = (MainActivity)getActivity();
        customProgressbar = new CustomProgressbar(activity);
        imageRender.setOriginalBmp(activity.cropBitmap);
        imageRender.runOnDraw(new Runnable() {
            @Override
            public void run() {
                imageRender.createOriginalTexture();
                // With the defaults, contrast 32 maps to 0.98 and brightness 50 maps to 0.5.
                imageRender.contrastValue = range(contrast_progress, 0.5f, 2.0f);
                imageRender.brightValue = range(bright_progress, 0.0f, 1.0f);
            }
        });
        requestRender();
        effectBmp = activity.cropBitmap.copy(Bitmap.Config.ARGB_8888,true);
        SmartBlurFilterAsynch smartBlurFilterAsynch = new SmartBlurFilterAsynch(this,customProgressbar, effectBmp, activity.cropBitmap, imageRender);
        // On API 11 and up, executeOnExecutor runs the task on the shared thread pool; plain
        // execute there would use the serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            smartBlurFilterAsynch.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            smartBlurFilterAsynch.execute();
        initViews();
    }

    /**
     * Views are looked up in the activity, not the fragment's view. Each listener is attached
     * before setProgress, so every nonzero starting value calls onProgressChanged once.
     */
    void initViews(){
        for (int btnId: btnIds) {
            activity.findViewById(btnId).setOnClickListener(this);
        }
        bright_btn = (ImageView)activity.findViewById(R.id.bright_edit);
        smooth_btn = (ImageView)activity.findViewById(R.id.smooth_edit);
        details_btn = (ImageView)activity.findViewById(R.id.details_edit);
        contrast_btn = (ImageView)activity.findViewById(R.id.contrast_edit);

        brightSeek = (SeekBar)activity.findViewById(R.id.bright_seek);
        contrastSeek = (SeekBar)activity.findViewById(R.id.contrast_seek);

        detailSeek = (SeekBar)activity.findViewById(R.id.detail_seek);
        smoothSeek = (SeekBar)activity.findViewById(R.id.smooth_seek);

        detailSeek.setOnSeekBarChangeListener(this);
        detailSeek.setMax(4);
        detailSeek.setProgress(details_progress);

        brightSeek.setOnSeekBarChangeListener(this);
        brightSeek.setMax(100);
        brightSeek.setProgress(bright_progress);

        contrastSeek.setOnSeekBarChangeListener(this);
        contrastSeek.setMax(100);
        contrastSeek.setProgress(contrast_progress);

        smoothSeek.setOnSeekBarChangeListener(this);
        smoothSeek.setMax(15);
        smoothSeek.setProgress(smooth_progress);

    }

    /**
     * 0x20000 is OpenGL ES 2.0 in the major-in-upper-16-bits encoding of reqGlEsVersion. Without
     * ES 2.0 no renderer is attached, but screen dimensions are still recorded.
     */
    private void initGLSurfaceView() {
        mGLSurfaceView = (GLSurfaceView) getActivity().findViewById(R.id.edited_bg);
        final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        if (supportsEs2) {
            mGLSurfaceView.setEGLContextClientVersion(2);
            mConfigChooser = new MultisampleConfigChooser();
            mGLSurfaceView.setEGLConfigChooser(mConfigChooser);
            mGLSurfaceView.setRenderer(renderer);
            mGLSurfaceView.setRenderMode(renderMode);
            // Asks the surface to keep the EGL context across pause, so uploaded textures can
            // survive onPause and onResume.
            preserveEGLcontext(true);
            renderer.setContext(getActivity());
        }
       GlUtils.setScreenDimensions(getActivity());
    }

    /**
     * setPreserveEGLContextOnPause exists only from API 11, so lint's new-API check is suppressed
     * here.
     */
    @SuppressLint("NewApi")
    private void preserveEGLcontext(boolean yes) {
        mGLSurfaceView.setPreserveEGLContextOnPause(yes);
    }

    public void requestRender(){
        mGLSurfaceView.requestRender();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // GLSurfaceView needs onResume and onPause forwarded from its host to restart and pause
        // its render thread.
        mGLSurfaceView.onResume();
    }

    @Override
    public void onPause() {
        mGLSurfaceView.onPause();
        super.onPause();
    }
    /**
     * Only stores the value; it reaches the surface when initGLSurfaceView applies it, so calls
     * after that have no effect on the surface.
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
    public GLSurfaceView getGlsurfaceView(){
        return mGLSurfaceView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            // The four tool cases follow one pattern. The chosen tool gets its _click icon and the
            // only VISIBLE slider, and the others become GONE. renderEditedPic first switches back
            // to the edited image.
            case R.id.back_edit:
                onBack();
                break;
            case R.id.rotate_edit:
                rotateBitmap();
                break;
            case R.id.smooth_edit:
                renderEditedPic();
                bright_btn.setImageResource(R.mipmap.brightness);
                smooth_btn.setImageResource(R.mipmap.smooth_click);
                details_btn.setImageResource(R.mipmap.detail);
                contrast_btn.setImageResource(R.mipmap.contrast);
                brightSeek.setVisibility(View.GONE);
                contrastSeek.setVisibility(View.GONE);
                detailSeek.setVisibility(View.GONE);
                smoothSeek.setVisibility(View.VISIBLE);
                break;
            // The icon is picked from the state before the toggle; both flags are then flipped and
            // every slider is made INVISIBLE, so the layout keeps its space while no tool is
            // selected.
            case R.id.btn_edit:
                ImageView imageView = (ImageView)activity.findViewById(R.id.btn_edit);
                if(!isOriginal)imageView.setImageResource(R.mipmap.eidted1);
                else imageView.setImageResource(R.mipmap.original);
                requestRender();
                imageRender.isActual = !imageRender.isActual;
                isOriginal = !isOriginal;
                bright_btn.setImageResource(R.mipmap.brightness);
                smooth_btn.setImageResource(R.mipmap.smooth);
                details_btn.setImageResource(R.mipmap.detail);
                contrast_btn.setImageResource(R.mipmap.contrast);
                brightSeek.setVisibility(View.INVISIBLE);
                detailSeek.setVisibility(View.INVISIBLE);
                contrastSeek.setVisibility(View.INVISIBLE);
                smoothSeek.setVisibility(View.INVISIBLE);
                break;
            case R.id.bright_edit:
                renderEditedPic();
                bright_btn.setImageResource(R.mipmap.brightness_click);
                smooth_btn.setImageResource(R.mipmap.smooth);
                details_btn.setImageResource(R.mipmap.detail);
                contrast_btn.setImageResource(R.mipmap.contrast);
                brightSeek.setVisibility(View.VISIBLE);
                contrastSeek.setVisibility(View.GONE);
                detailSeek.setVisibility(View.GONE);
                smoothSeek.setVisibility(View.GONE);
                break;
            case R.id.details_edit:
                renderEditedPic();
                bright_btn.setImageResource(R.mipmap.brightness);
                smooth_btn.setImageResource(R.mipmap.smooth);
                details_btn.setImageResource(R.mipmap.detail_click);
                contrast_btn.setImageResource(R.mipmap.contrast);
                brightSeek.setVisibility(View.GONE);
                contrastSeek.setVisibility(View.GONE);
                detailSeek.setVisibility(View.VISIBLE);
                smoothSeek.setVisibility(View.GONE);
                break;
            case R.id.contrast_edit:
                renderEditedPic();
                bright_btn.setImageResource(R.mipmap.brightness);
                smooth_btn.setImageResource(R.mipmap.smooth);
                details_btn.setImageResource(R.mipmap.detail);
                contrast_btn.setImageResource(R.mipmap.contrast_click);
                brightSeek.setVisibility(View.GONE);
                contrastSeek.setVisibility(View.VISIBLE);
                detailSeek.setVisibility(View.GONE);
                smoothSeek.setVisibility(View.GONE);
                break;
            case R.id.done_edit:
                // The flag is cleared before isSave is raised, so the wait loop below cannot pass
                // on a value left from an earlier save.
                imageRender.imageSaveFlag = 0;
                imageRender.isSave = true;
                requestRender();
                // Blocks the UI thread on this fragment's monitor until the GL thread has saved the
                // frame and set imageSaveFlag, even if it did so before the wait began. Only then
                // does it switch fragments. An interrupt is logged and the switch goes ahead.
                synchronized(this){
                    try{
                        while (imageRender.imageSaveFlag == 0) {
                            wait();
                        }
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }
                }
                activity.setEffectFrag();
                activity.showInterstitial();
                break;
            default:
                break;
        }
    }

    /**
     * Rotates both the renderer's working bitmap and the activity's crop bitmap by 90 degrees, so
     * the edited and original views stay aligned and later blur tasks start from the rotated
     * source. The textures are then rebuilt on the GL thread.
     */
    public void rotateBitmap(){

        Bitmap rotatedBitmap = MergeFrameUtils.rotateBitmap(imageRender.getBmp(), 90);
        imageRender.setBmp(rotatedBitmap);
        activity.cropBitmap = MergeFrameUtils.rotateBitmap(activity.cropBitmap,90);
        imageRender.setOriginalBmp(activity.cropBitmap);

        imageRender.runOnDraw(new Runnable() {
            @Override
            public void run() {
                imageRender.initTexture();
                imageRender.updateOriginalText();
            }
        });
        requestRender();
    }

    /**
     * Forces the edited view and resets the compare button to its original icon, undoing any
     * compare toggle.
     */
    private void renderEditedPic() {
        imageRender.isActual = false;
        isOriginal = false;
        ImageView imageView = (ImageView)activity.findViewById(R.id.btn_edit);
        imageView.setImageResource(R.mipmap.original);
        requestRender();
    }

    /**
     * A progress of 0 is ignored, so dragging to 0 keeps the previous value. Detail is only stored
     * here and applied when the slider is released, and smooth is handled only on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(seekBar == detailSeek){
            if(progress > 0){
                details_progress = progress;
            }
        }else if (seekBar == brightSeek){
            if(progress > 0){
                imageRender.brightValue = range(progress, 0.0f, 1.0f);
                requestRender();
            }
        }else if(seekBar == contrastSeek){
            if(progress  > 0){
                imageRender.contrastValue = range(progress, 0.5f, 2.0f);
                requestRender();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Smooth and detail each start a new blur task from the current crop bitmap with plain
     * execute. Contrast and brightness store their final positions, which create maps again when
     * it runs. Unlike onProgressChanged, a final position of 0 is stored here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(seekBar == smoothSeek){
            smooth_progress = smoothSeek.getProgress();
            SmartBlurFilterAsynch blurFilterAsynch = new SmartBlurFilterAsynch(this,customProgressbar,
                    activity.cropBitmap,effectBmp,imageRender);
            blurFilterAsynch.execute();
        }else if(seekBar == detailSeek) {
            details_progress = detailSeek.getProgress();
            SmartBlurFilterAsynch blurFilterAsynch = new SmartBlurFilterAsynch(this,customProgressbar,
                    activity.cropBitmap,effectBmp,imageRender);
            blurFilterAsynch.execute();
        }else if(seekBar == contrastSeek){
            contrast_progress = contrastSeek.getProgress();
        }else if(seekBar == brightSeek){
            bright_progress = brightSeek.getProgress();
        }
    }
    /**
     * Returns to the crop fragment and shows the interstitial.
     */
    public void onBack(){
       activity.setCropFrag();
       activity.showInterstitial();
    }

    // Maps a 0-100 percentage linearly onto the range [start, end].
    protected float range(int percentage, float start, float end) {
        // Example: range(32, 0.5f, 2.0f) = 1.5 * 32 / 100 + 0.5 = 0.98; a percentage of 100 gives
        // end and 0 gives start.
        return (end - start) * percentage / 100.0f + start;
    }




}
