/*
 * Drives the effect screen's sticker, text and filter tools and checks the results by drawing
 * views into bitmaps and reading their pixels. The sticker test adds stickers from two rows and
 * drags one. It then adds a text sticker by faking the text dialog's result, and checks that the
 * red edit mark on the frame is absent from the share screen's picture. The offline test writes a
 * sticker PNG to storage before launching. The filter test checks each thumbnail against its
 * FilterPack filter, checks that picking one leaves cropBitmap untouched, and checks that the
 * saturation bar runs from grey back to the original.
 */
package valtemex.photocamera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import utils.Util;
import valtemex.photocamera.activity.BubbleInputDialogActivity;
import valtemex.photocamera.fragment.EffectPageFrag;
import valtemex.photocamera.fragment.ShareFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Effect screen: stickers over the photo (bundled, server, on-disk, text) and the photo filters.
 */
public class StickerFilterTest extends AppTestCase {

    @Test
    public void stickersAppearMoveAndLeaveNoEditMarksInTheSavedPicture() {
        launch();
        EffectPageFrag frag = openEffects();
        // Waiting for exactly 12 served URLs means rows 1 and 10 exist before the sticker list is
        // used.
        waitFor(() -> frag.stickersUrl.size() == 12);
        ViewGroup frame = activity.findViewById(R.id.frame);
        // Children added after this index are the stickers: the first at base, the served one at
        // base+1 and the text at base+2.
        int base = frame.getChildCount();
        press(R.id.sticker_effect);
        tapRow(R.id.bgimage_recycler, 1);
        RecyclerView rows = activity.findViewById(R.id.bgimage_recycler);
        // A RecyclerView only has view holders for laid-out rows, so row 10 is scrolled into view
        // and laid out before it is looked up.
        rows.scrollToPosition(10);
        idle();
        rows.findViewHolderForAdapterPosition(10).itemView.performClick();
        // The served sticker is fetched off the main thread, and added once it has come.
        assertEquals(base + 1, frame.getChildCount());
        waitFor(() -> frame.getChildCount() == base + 2);

        View sticker = frame.getChildAt(base);
        // drag sends down, move and up from the view's centre, so the translation must equal the
        // move (30, 20) within half a pixel.
        drag(sticker, 30, 20);
        assertEquals(30f, sticker.getTranslationX(), 0.5f);
        assertEquals(20f, sticker.getTranslationY(), 0.5f);

        press(R.id.text_effect);
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        // The text sticker takes its colour from this saved index, and that BG_COLOR_TEXT entry is
        // searched for in the drawn text below.
        activity.getSharedPreferences("SAVED", Context.MODE_PRIVATE).edit().putInt("color", 38).commit();
        // selectedGrid is static, so the finally block resets it to 0 even if delivering the
        // result throws.
        BubbleInputDialogActivity.selectedGrid = 1;
        try {
            // The dialog never runs: its own launch intent, with currenttext added, is handed back
            // as the result.
            shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK,
                    dialog.intent.putExtra("currenttext", "Hi"));
            idle();
        } finally {
            BubbleInputDialogActivity.selectedGrid = 0;
        }
        View text = frame.getChildAt(base + 2);
        assertTrue(has(draw(text), Color.parseColor("#" + Util.BG_COLOR_TEXT[38])));

        // The text sticker, added last, is in edit state: its delete mark is red on the frame.
        int markX = (int) (text.getX() + text.getWidth() - 0.4f * frame.getWidth() / 24);
        int markY = (int) (text.getY() + frame.getWidth() / 24);
        // The sampled point works out like this: with a 480-pixel-wide frame, 480/24 = 20, so it
        // lies 8 pixels left of the text's right edge and 20 pixels below its top.
        assertEquals(Color.RED, draw(frame).getPixel(markX, markY));
        press(R.id.save_effect);
        assertTrue(screen() instanceof ShareFragment);
        Bitmap saved = shown(R.id.save_fll);
        // The saved picture has the frame's size, so the same coordinates address the same spot,
        // which must no longer be red.
        assertNotEquals(Color.RED, saved.getPixel(markX, markY));
    }

    @Test
    public void offlineStickerComesFromDisk() throws Exception {
        // The image is written before launch, and the app then goes offline, so row 0's sticker
        // can only come from this file.
        File dir = new File(Environment.getExternalStorageDirectory(), "photoCamera/stickerImagedeenu");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "s.png"))) {
            photo(40, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        launch();
        goOffline();
        openEffects();
        ViewGroup frame = activity.findViewById(R.id.frame);
        int base = frame.getChildCount();
        press(R.id.sticker_effect);
        tapRow(R.id.bgimage_recycler, 0);
        assertEquals(base + 1, frame.getChildCount());
        // A blue pixel in the drawn sticker ties it to the PNG written above.
        assertTrue(has(draw(frame.getChildAt(base)), Color.BLUE));
    }

    @Test
    public void filterThumbnailsApplyToACopyAndSaturationGoesFromGreyToOriginal() {
        launch();
        openEffects();
        press(R.id.image_effect);
        press(R.id.btn_imgeffect);
        press(R.id.btn_imgeffect);
        RecyclerView list = activity.findViewById(R.id.effectrecyclerview);
        List<Filter> filters = FilterPack.getFilterPack(activity);
        // Row 0 is the unfiltered image, and row i shows filter i-1, so there is one row more than
        // filters.
        assertEquals(filters.size() + 1, list.getAdapter().getItemCount());
        Bitmap plain = thumb(list, 0);
        assertEquals(Color.RED, plain.getPixel(10, 10));
        for (int i = 1; i <= filters.size(); i++) {
            // processFilter writes into its argument, so each filter gets its own mutable copy and
            // plain stays unchanged for the next pass.
            Bitmap expected = filters.get(i - 1).processFilter(plain.copy(Bitmap.Config.ARGB_8888, true));
            assertTrue(thumb(list, i).sameAs(expected));
        }

        // The snapshot is taken before any filter is picked; picking one must change the displayed
        // image but leave cropBitmap equal to it.
        Bitmap crop = activity.cropBitmap.copy(Bitmap.Config.ARGB_8888, false);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(shown(R.id.cropimge_view).sameAs(crop));
        assertTrue(activity.cropBitmap.sameAs(crop));

        press(R.id.btn_imgopcity);
        SeekBar seekBar = activity.findViewById(R.id.seekBarSaturation);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(0);
        // At progress 0 the sampled pixel must be grey, with red, green and blue equal; at 10 the
        // image must match the untouched crop again.
        int grey = shown(R.id.cropimge_view).getPixel(10, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        seekBar.setProgress(10);
        assertTrue(shown(R.id.cropimge_view).sameAs(crop));
    }

    private static void drag(View view, float dx, float dy) {
        // Coordinates are in the view's own space, and the event times 0, 10 and 20 only need to
        // increase.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static Bitmap thumb(RecyclerView list, int row) {
        // As above, the row must be laid out before its view holder exists.
        list.scrollToPosition(row);
        idle();
        return ((BitmapDrawable) ((ImageView) list.findViewHolderForAdapterPosition(row).itemView)
                .getDrawable()).getBitmap();
    }

    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static Bitmap draw(View view) {
        // The view is drawn at its current size; a view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean has(Bitmap bitmap, int colour) {
        // The colour match is exact, alpha included, and the loop stops at the first hit; a bitmap
        // with no match gives false.
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }
}
