/*
 * Drives the effect screen of a launched app through its background, colour, gradient and frame
 * pickers and checks what ends up in the background and frame image views. Each test presses
 * buttons and taps rows through AppTestCase, then polls until Glide has shown an image whose
 * corner pixel matches the source it should come from. Served images are checked against the local
 * copies under SERVED, and the offline tests copy some of them into the app's storage folders
 * themselves.
 */
package valtemex.photocamera;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.adapter.CustomAdapter;
import com.adapter.Frameadapter;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import models.ImageModel;
import utils.Assets;
import utils.Util;
import valtemex.photocamera.fragment.EffectPageFrag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effect screen's background, colour, gradient and frame pickers: bundled, served and saved.
 */
public class BackgroundFrameTest extends AppTestCase {
    /**
     * Local tree of the served asset files: its bgs and frames folders give the expected names of
     * saved downloads and the source pixels for shown images.
     */
    private static final File SERVED = new File("stubs/server/app_data/beauty-assets");
    private EffectPageFrag effect;

    /**
     * Runs on both sides of each test: framedownloadmodels is static, so frames recorded by one
     * test would otherwise appear in the next test's lists.
     */
    @Before
    @After
    public void forgetSavedFrames() {
        EffectPageFrag.framedownloadmodels.clear();
    }

    @Test
    public void bundledBackgroundGoesBehindThePhotoAndBundledFrameOverIt() {
        launch();
        effect = openEffects();
        // Online, the lists are as long as the server's, so they fill once it has answered.
        waitFor(() -> effect.backgroundUrl.size() == 12 && effect.framesUrl.size() == 12);
        // As when the server had sent no frames: frames asks it again for all three lists, and
        // each list then holds the server's once.
        effect.framesUrl.clear();
        press(R.id.frame_effect);
        // Returns once the asset client has no running calls and the main looper has run what they
        // posted.
        waitForAssetCalls();
        assertEquals(12, effect.backgroundUrl.size());
        assertEquals(12, effect.framesUrl.size());
        assertEquals(12, effect.stickersUrl.size());
        press(R.id.bgimage_img);
        // Backgrounds and frames share the one bgimage_recycler; the button pressed last decides
        // which kind its rows hold.
        tapRow(R.id.bgimage_recycler, 2);
        // Glide loads off the main thread, so the pixel is polled; shown gives null until Glide's
        // drawable is in place, which Objects.equals treats as not yet.
        waitFor(() -> Objects.equals(shown(effect.background), colour(R.drawable.bg02)));
        press(R.id.frame_effect);
        tapRow(R.id.bgimage_recycler, 2);
        waitFor(() -> Objects.equals(shown(effect.frame_bg), colour(R.drawable.f2)));
    }

    @Test
    public void colourTintsTheBackgroundAndRowZeroClearsIt() {
        launch();
        effect = openEffects();
        press(R.id.color_imge);
        tapRow(R.id.color_recycler, 3);
        // Row 3 must tint with the fourth entry of BG_COLOR_TEXT in SRC_ATOP mode, so the colour
        // lies only over the background's own pixels.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#" + Util.BG_COLOR_TEXT[3]),
                PorterDuff.Mode.SRC_ATOP), effect.background.getColorFilter());
        // Row 0 removes the filter instead of applying a colour, and reports it with a toast.
        tapRow(R.id.color_recycler, 0);
        assertNull(effect.background.getColorFilter());
        assertEquals("No Effect Applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradientFillsTheBackground() {
        launch();
        effect = openEffects();
        press(R.id.gradient_img);
        press(R.id.gradient_img);
        RecyclerView gradients = activity.findViewById(R.id.gradient_recycler);
        // One row per entry of BG_GRADIENT, so row 3 below maps to its fourth drawable.
        assertEquals(Util.BG_GRADIENT.length, gradients.getAdapter().getItemCount());
        tapRow(R.id.gradient_recycler, 3);
        waitFor(() -> Objects.equals(shown(effect.background), colour(Util.BG_GRADIENT[3])));
    }

    @Test
    public void servedBackgroundsAndFramesAreListedFromRowTenSavedAndLoaded() {
        launch();
        effect = openEffects();
        File bgs = saved("backgroundImagedeenu"), frames = saved("frameImagedeenu");
        String[] servedBgs = served("bgs"), servedFrames = served("frames");
        // list() is null while a folder doesn't exist yet, so the count is read only after the
        // null test; the wait ends when each folder holds as many files as were served.
        waitFor(() -> bgs.list() != null && bgs.list().length == servedBgs.length
                && frames.list() != null && frames.list().length == servedFrames.length);
        // Both sides are sorted because File.list gives no set order.
        assertArrayEquals(servedBgs, sorted(bgs.list()));
        assertArrayEquals(servedFrames, sorted(frames.list()));

        press(R.id.bgimage_img);
        assertEquals(servedBgs.length, list().getAdapter().getItemCount());
        // The adapter count equals the served count, and row 10 must show the file at index 10 of
        // the sorted served names.
        tapRow(R.id.bgimage_recycler, 10);
        waitFor(() -> Objects.equals(shown(effect.background), colour(new File(SERVED, "bgs/" + servedBgs[10]))));
        tapRow(R.id.bgimage_recycler, 0);
        // Row 0 leaves a BitmapDrawable in the view with no bitmap, rather than no drawable at
        // all.
        assertNull(((BitmapDrawable) effect.background.getDrawable()).getBitmap());
        assertEquals("No Effect Applied", ShadowToast.getTextOfLatestToast());

        press(R.id.frame_effect);
        assertEquals(servedFrames.length, list().getAdapter().getItemCount());
        tapRow(R.id.bgimage_recycler, 11);
        waitFor(() -> Objects.equals(shown(effect.frame_bg), colour(new File(SERVED, "frames/" + servedFrames[11]))));
        // Clears the background's toast so the check below can only pass on a toast from the
        // frame's row 0.
        ShadowToast.reset();
        tapRow(R.id.bgimage_recycler, 0);
        assertNull(((BitmapDrawable) effect.frame_bg.getDrawable()).getBitmap());
        assertEquals("No Effect Applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineWithNoneSavedListsTheBundledOnes() {
        launch();
        // Offline is set before the screen opens, so its network check already sees no active
        // network.
        goOffline();
        effect = openEffects();
        press(R.id.bgimage_img);
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // With nothing saved, the list falls back to the bundled drawables, one row each.
        assertEquals(Assets.bgdrawableArray.length, list().getAdapter().getItemCount());
        tapRow(R.id.bgimage_recycler, 2);
        waitFor(() -> Objects.equals(shown(effect.background), colour(R.drawable.bg02)));
        press(R.id.frame_effect);
        assertEquals(Assets.frameArrary.length, list().getAdapter().getItemCount());
        tapRow(R.id.bgimage_recycler, 2);
        waitFor(() -> Objects.equals(shown(effect.frame_bg), colour(R.drawable.f2)));
    }

    @Test
    public void offlineListsTheSavedFilesAndLoadsOne() throws Exception {
        launch();
        goOffline();
        // Copies two served images into the folders the app reads saved backgrounds and frames
        // from; save keeps only the file name, e.g. bgs/bg11.png becomes bg11.png.
        File bgs = save("backgroundImagedeenu", "bgs/bg11.png", "bgs/bg12.png");
        File frames = save("frameImagedeenu", "frames/f11.png", "frames/f12.png");
        effect = openEffects();
        press(R.id.bgimage_img);
        assertEquals(2, list().getAdapter().getItemCount());
        tapRow(R.id.bgimage_recycler, 1);
        // Row n is the folder's n-th file, in the order the app lists them.
        waitFor(() -> Objects.equals(shown(effect.background), colour(bgs.listFiles()[1])));
        press(R.id.frame_effect);
        assertEquals(2, list().getAdapter().getItemCount());
        tapRow(R.id.bgimage_recycler, 1);
        waitFor(() -> Objects.equals(shown(effect.frame_bg), colour(frames.listFiles()[1])));

        // Back from the share screen opens a new effect screen, which lists each saved frame once.
        press(R.id.save_effect);
        activity.onBackPressed();
        idle();
        press(R.id.frame_effect);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnswerLeavesTheServedListsEmptyAndAShortListIsTaken() throws Exception {
        launch();
        // An empty body is sent with length -1, so the 500 answer carries no content at all.
        serversAnswer(500, "");
        effect = openEffects();
        waitForAssetCalls();
        assertTrue(effect.backgroundUrl.isEmpty() && effect.framesUrl.isEmpty() && effect.stickersUrl.isEmpty());

        // The body has the DataModal shape: one base URL and a single file entry.
        serversAnswer(200, "{\"assets_url\":\"http://www.assets.example/few/\",\"data\":[{\"file\":\"one.png\"}]}");
        press(R.id.bgimage_img);
        waitForAssetCalls();
        // The image URL is assets_url followed directly by the file name.
        assertEquals("http://www.assets.example/few/one.png", effect.backgroundUrl.get(0).getImageUrl());
        // The one background press refills all three lists, each with the single served file.
        assertEquals(1, effect.backgroundUrl.size());
        assertEquals(1, effect.framesUrl.size());
        assertEquals(1, effect.stickersUrl.size());
    }

    @Test
    public void rowZeroBoundIntoARowThatWasLoadingShowsOnlyTheCross() {
        launch();
        List<ImageModel> saved = Arrays.asList(new ImageModel("/saved/a.png", 0), new ImageModel("/saved/b.png", 0));
        FrameLayout parent = new FrameLayout(activity);
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new CustomAdapter(activity, saved), new Frameadapter(activity, saved)}) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            // Binding row 1 and then row 0 into the same holder copies how RecyclerView reuses a
            // row whose image was still loading.
            adapter.onBindViewHolder(holder, 1);
            adapter.onBindViewHolder(holder, 0);
            // Only VISIBLE fails, so a progress view that is GONE or INVISIBLE passes.
            assertNotEquals(View.VISIBLE, holder.itemView.findViewById(R.id.progress).getVisibility());
        }
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.bgimage_recycler);
    }

    /** The top-left colour of the image Glide put in the view, or null before it has. */
    private static Integer shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // While Glide cross-fades, the view holds a TransitionDrawable whose layer 1 is the new
        // image.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable
                ? ((GlideBitmapDrawable) drawable).getBitmap().getPixel(1, 1) : null;
    }

    private int colour(int drawable) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(1, 1);
    }

    private static int colour(File file) {
        return BitmapFactory.decodeFile(file.getPath()).getPixel(1, 1);
    }

    private static File saved(String folder) {
        return new File(Environment.getExternalStorageDirectory(), "photoCamera/" + folder);
    }

    private static File save(String folder, String... images) throws Exception {
        File dir = saved(folder);
        dir.mkdirs();
        for (String image : images) {
            Files.copy(new File(SERVED, image).toPath(), new File(dir, new File(image).getName()).toPath());
        }
        return dir;
    }

    private static String[] served(String kind) {
        return sorted(new File(SERVED, kind).list());
    }

    private static String[] sorted(String[] names) {
        // Sorts in place and returns the same array, so callers see their input reordered.
        Arrays.sort(names);
        return names;
    }
}
