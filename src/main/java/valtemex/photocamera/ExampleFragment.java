/*
 * Shows an image on a GLSurfaceView through an OrthoImageRender and sets up four seek bars whose
 * stored progress values feed that renderer. When the view exists, onViewCreated runs init,
 * initGLSurfaceView and create in that order. init builds the renderer and picks the render mode,
 * initGLSurfaceView hands both to the surface, and create passes the activity's cropBitmap to the
 * renderer, queues texture setup and asks for a frame. The seek-bar and click callbacks are empty,
 * so the values sent to the renderer are the progress fields as they stand when create runs.
 */
package valtemex.photocamera;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garranor.copiedclass.GlUtils;
import com.garranor.operation.OrthoImageRender;
import com.garranor.operation.OrthoRender;
import com.camera.handling.CustomProgressbar;
import com.camera.handling.MultisampleConfigChooser;

import valtemex.photocamera.activity.MainActivity;

public class ExampleFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private MultisampleConfigChooser mConfigChooser;
    public GLSurfaceView mGLSurfaceView;
    MainActivity activity;

    public final Handler drawHandler = new Handler();
    private OrthoRender renderer;
    OrthoImageRender imageRender;

    String manufacturer;
    String model;

    Bitmap effectBmp;

    CustomProgressbar customProgressbar;


    SeekBar brightSeek, contrastSeek, detailSeek, smoothSeek;

    ImageView bright_btn,smooth_btn,details_btn,contrast_btn;

    /**
     * Only stores the renderer; it takes effect when initGLSurfaceView passes it to the surface,
     * so it must be called before that method.
     */
    public void setRenderer(final OrthoRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_example, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();

        // Order matters: initGLSurfaceView reads renderer and renderMode, which init sets, and
        // create calls requestRender on the surface that initGLSurfaceView looks up.
        init();
        initGLSurfaceView();
        create();
    }

    public void init(){

        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        imageRender = new OrthoImageRender( this,model,manufacturer);

        setRenderer(imageRender);
        // RENDERMODE_WHEN_DIRTY makes the surface draw only when requestRender is called, not
        // continuously.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);


    }

    /**
     * Held until initGLSurfaceView applies it, because GLSurfaceView.setRenderMode cannot be
     * called before the surface has a renderer.
     */
    private int renderMode;
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;

    }
    public void create(){
        activity=(MainActivity) getActivity();
        customProgressbar=new CustomProgressbar(activity);

        imageRender.setOriginalBmp(activity.cropBitmap);
        // The runnable is handed to the renderer rather than run here, since texture creation
        // needs the GL context. Its values come from range: contrast_progress 42 gives
        // 1.5*42/100+0.5 = 1.13, and bright_progress 50 gives 0.5.
        imageRender.runOnDraw(new Runnable() {
            public void run() {
                imageRender.createOriginalTexture();
                imageRender.contrastValue=range(contrast_progress,0.5f,2.0f);
                imageRender.brightValue=range(bright_progress,0.0f,1.0f);
            }
        });
        // In WHEN_DIRTY mode nothing is drawn until this request.
        requestRender();
        initviews();
    }

    public void initviews(){

        // Each id is looked up through the activity, so it must exist in the activity's view
        // hierarchy, or findViewById returns null and setOnClickListener throws.
        for (int id:btnIds){
            activity.findViewById(id).setOnClickListener(this);
        }


        bright_btn=activity.findViewById(R.id.bright_edit);

        smooth_btn=activity.findViewById(R.id.smooth_edit);

        details_btn=activity.findViewById(R.id.details_edit);

        contrast_btn=activity.findViewById(R.id.contrast_edit);

        brightSeek=activity.findViewById(R.id.bright_seek);
        contrastSeek=activity.findViewById(R.id.contrast_seek);
        detailSeek=activity.findViewById(R.id.detail_seek);
        smoothSeek=activity.findViewById(R.id.smooth_seek);

        // Each bar's maximum matches how its progress is used: bright and contrast go through
        // range as percentages of 0-100, detail spans 0-4 and smooth 0-15. Because the listener is
        // set first, setProgress reports the initial value to onProgressChanged.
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

    int[] btnIds={R.id.back_edit,R.id.done_edit,R.id.btn_edit,R.id.rotate_edit,R.id.bright_edit,R.id.smooth_edit,R.id.details_edit,R.id.contrast_edit};

    boolean isOriginal=false;
    public void initGLSurfaceView() {
        mGLSurfaceView = (GLSurfaceView)getActivity().findViewById(R.id.edited_bg);

        // "activity" is the value of Context.ACTIVITY_SERVICE.
        final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService("activity");
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        boolean supportsEs2 = false;
        // 131072 == 0x20000, i.e. OpenGL ES 2.0
        if (configurationInfo.reqGlEsVersion >= 131072) {
            supportsEs2 = true;
        }

        // Without ES 2.0 the surface gets no renderer, but screen dimensions are still recorded
        // below.
        if (supportsEs2) {

            // GLSurfaceView requires the client version and config chooser before setRenderer, and
            // setRenderMode after it, so this order cannot change.
            this.mGLSurfaceView.setEGLContextClientVersion(2);
            this.mConfigChooser = new MultisampleConfigChooser();
            this.mGLSurfaceView.setEGLConfigChooser(mConfigChooser);
            this.mGLSurfaceView.setRenderer(this.renderer);
            this.mGLSurfaceView.setRenderMode(renderMode);
            preserveEGLcontext(true);
            this.renderer.setContext(getActivity());
        }
        GlUtils.setScreenDimensions(getActivity());
    }

    /**
     * setPreserveEGLContextOnPause lets the GL context, and the textures in it, survive onPause
     * where the device allows it.
     */
    @SuppressLint("NewApi")
    private void preserveEGLcontext(boolean preserve) {
        this.mGLSurfaceView.setPreserveEGLContextOnPause(preserve);
    }


    public void requestRender(){
        mGLSurfaceView.requestRender();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Maps a 0-100 percentage linearly onto start..end, e.g. range(50, 0.0f, 1.0f) = 1.0*50/100+0
     * = 0.5. Values outside 0-100 extrapolate past the ends.
     */
    protected float range(final int percentage, final float start, final float end) {
        return ((end - start) * percentage) / 100.0f + start;
    }


    /**
     * Default slider positions, read by create and initviews; each must lie within its bar's
     * maximum set in initviews.
     */
    public int smooth_progress=11;
    public int bright_progress=50;
    public int details_progress=1;
    public int contrast_progress=42;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
