/*
 * Drives the beauty editor under Robolectric while the test acts as its GL thread. open launches
 * the app, puts the picture where crop's done leaves it and shows the editor, then starts a thread
 * that runs the renderer's surface callbacks and draws a frame every 5 ms until stopGl interrupts
 * it. The tests press the editor's buttons or release its sliders, then read the renderer's
 * current and original bitmaps. To tell blur from sharpening, they compare the green-channel
 * variance of noisy grey photos.
 */
package valtemex.photocamera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.camera.handling.CustomProgressbar;
import com.garranor.operation.OrthoImageRender;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import valtemex.photocamera.fragment.BeautyEditorP;
import valtemex.photocamera.fragment.CropBitmapFrag;
import valtemex.photocamera.fragment.EffectPageFrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Beauty editor, with the test as the GL thread that Robolectric's GLSurfaceView never runs. */
public class EditorTest extends AppTestCase {
    private BeautyEditorP editor;
    private OrthoImageRender render;
    /**
     * Set by open, stopped after each test, and null when no drawing thread runs.
     */
    private Thread gl;

    @After
    public void stopGl() throws InterruptedException {
        // An interrupt ends the loop, either at its interrupted check or in sleep's catch; join
        // makes sure no frame is still being drawn when the next step runs.
        if (gl != null) {
            gl.interrupt();
            gl.join();
        }
    }

    @Test
    public void doneWaitsForTheSavedFrameAndOpensEffects() {
        open(photo(400, 300));
        activity.findViewById(R.id.done_edit).performClick();
        idle();
        assertTrue(screen() instanceof EffectPageFrag);
        // The 400 by 300 photo is scaled to the 1080 surface width that open sets and keeps its
        // shape: 300 × 1080 / 400 = 810 rows.
        assertEquals(1080, activity.smoothBitmap.getWidth());
        assertEquals(810, activity.smoothBitmap.getHeight());
        ImageView shown = activity.findViewById(R.id.cropimge_view);
        assertSame(activity.smoothBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void doneOpensEffectsWhenTheFrameIsSavedBeforeItWaits() throws InterruptedException {
        open(photo(400, 300));
        // With the drawing loop stopped, the only frame drawn is the one requestRender triggers;
        // nulling gl keeps the After method from stopping it again.
        stopGl();
        gl = null;
        // The GL thread answers done's render request at once, before done begins to wait.
        editor.mGLSurfaceView = new GLSurfaceView(activity) {
            @Override
            public void requestRender() {
                render.onDrawFrame(null);
            }
        };
        AtomicBoolean stuck = new AtomicBoolean();
        Thread main = Thread.currentThread();
        // If done blocks for 10 seconds, the watchdog records that and interrupts the main thread
        // to break the wait, so the test fails instead of hanging.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(10000);
                stuck.set(true);
                main.interrupt();
            } catch (InterruptedException e) {
                // done returned in time
            }
        });
        watchdog.start();
        activity.findViewById(R.id.done_edit).performClick();
        // The interrupt ends the sleep without setting stuck, and joining makes the flag's final
        // value visible before it is read.
        watchdog.interrupt();
        watchdog.join();
        assertFalse("done waited for a frame that was already saved", stuck.get());
        idle();
        assertTrue(screen() instanceof EffectPageFrag);
    }

    @Test
    public void smoothAndDetailSlidersFilterThePhoto() {
        Bitmap noisy = noise(120, 90);
        open(noisy);
        // Opening already blurs once, so the first frame varies less than the raw noise.
        double opened = variance(render.getBmp());
        assertTrue(opened < variance(noisy));
        double smoother = slide(R.id.smooth_seek, 15);
        assertTrue(smoother < opened);
        // At detail 0 the smoothed photo is not sharpened at all.
        double unsharpened = slide(R.id.detail_seek, 0);
        assertTrue(unsharpened < smoother);
    }

    @Test
    public void slidersAtTheirEndsKeepThePhotoAndScaleTheSharpening() {
        Bitmap noisy = noise(120, 90);
        open(noisy);
        // Smooth 0 leaves the photo unblurred (only sharpened), not blank.
        assertTrue(slide(R.id.smooth_seek, 0) > variance(noisy));
        slide(R.id.smooth_seek, 8);
        // Smoothing stays fixed at 8, so only the sharpening strength differs between detail 1 and
        // 4.
        double one = slide(R.id.detail_seek, 1);
        assertTrue(slide(R.id.detail_seek, 4) > one);
    }

    @Test
    public void rotateTurnsThePhotoToggleShowsOriginalAndBackReturnsToCrop() {
        open(photo(200, 100));
        activity.findViewById(R.id.rotate_edit).performClick();
        // Rotating swaps the sides, so 200 by 100 becomes 100 by 200.
        assertEquals(100, activity.cropBitmap.getWidth());
        assertEquals(200, activity.cropBitmap.getHeight());
        // Turned clockwise: red (top left) goes top right, blue (bottom left) goes top left.
        assertEquals(Color.RED, activity.cropBitmap.getPixel(90, 10));
        assertEquals(Color.BLUE, activity.cropBitmap.getPixel(10, 10));
        assertSame(activity.cropBitmap, render.getOriginalBmp());
        assertTrue(render.getBmp().getHeight() > render.getBmp().getWidth());

        // Each press of the edit button flips isActual, so two presses bring it back to false.
        activity.findViewById(R.id.btn_edit).performClick();
        assertTrue(render.isActual);
        activity.findViewById(R.id.btn_edit).performClick();
        assertFalse(render.isActual);

        activity.findViewById(R.id.back_edit).performClick();
        idle();
        assertTrue(screen() instanceof CropBitmapFrag);
    }

    /** Opens the editor as crop's done does, and draws until the first blur is on the surface. */
    private void open(Bitmap picture) {
        launch();
        activity.mainBitmap = activity.cropBitmap = picture;
        activity.setBeautyFrag();
        idle();
        editor = (BeautyEditorP) screen();
        // The renderer is a private field of the editor and is read through reflection.
        render = ReflectionHelpers.getField(editor, "imageRender");
        gl = new Thread(() -> {
            // Calls the callbacks in the order a GLSurfaceView would, with null GL arguments:
            // created, then changed to a 1080 by 1920 surface, then frames.
            render.onSurfaceCreated(null, null);
            render.onSurfaceChanged(null, 1080, 1920);
            while (!Thread.interrupted()) {
                render.onDrawFrame(null);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        gl.start();
        // Opening is done once the renderer holds a bitmap scaled to the 1080 width.
        waitFor(() -> render.getBmp() != null && render.getBmp().getWidth() == 1080);
    }

    /** Releases the slider at the value and returns the variance of the filtered photo. */
    private double slide(int id, int value) {
        SeekBar seek = activity.findViewById(id);
        // setProgress does not call the release callback, so the test calls onStopTrackingTouch
        // itself; that shows the progress dialog while the filter runs.
        seek.setProgress(value);
        editor.onStopTrackingTouch(seek);
        CustomProgressbar progress = (CustomProgressbar) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Done once the GL thread has taken the new picture (scaled to the surface's width).
        waitFor(() -> !progress.isShowing() && render.getBmp().getWidth() == 1080);
        return variance(render.getBmp());
    }

    /** A grey photo with faint noise, within the blur's threshold. */
    private static Bitmap noise(int width, int height) {
        // Seed 1 gives the same noise on every run, so the variance comparisons repeat.
        Random random = new Random(1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // nextInt(7) gives 0 to 6, so grey ranges from 125 to 131.
                int grey = 128 + random.nextInt(7) - 3;
                bitmap.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        return bitmap;
    }

    /**
     * Population variance of the green channel, the mean of g² minus the square of the mean of g;
     * one channel is enough for grey photos.
     */
    private static double variance(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        double sum = 0, squares = 0;
        for (int pixel : pixels) {
            sum += Color.green(pixel);
            squares += Color.green(pixel) * Color.green(pixel);
        }
        return squares / pixels.length - sum * sum / pixels.length / pixels.length;
    }
}
