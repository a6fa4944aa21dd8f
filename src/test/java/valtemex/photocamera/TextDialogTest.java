/*
 * Tests the text dialog opened by the effect screen's text button. open keeps the intent the
 * effect screen starts for a result and builds the dialog from that intent with Robolectric. The
 * dialog and the effect screen therefore both exist, and results are passed back by hand with
 * receiveResult. Style checks read the preview's paint and the SAVED preferences, and finishing
 * checks read the dialog's result code and intent from its shadow. forgetGrid resets the static
 * selectedGrid after every test so its value cannot carry into the next one.
 */
package valtemex.photocamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import utils.Util;
import valtemex.photocamera.activity.BubbleInputDialogActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Text dialog of the effect screen: typing, its limit, styles, and the text coming back as a sticker. */
public class TextDialogTest extends AppTestCase {
    /**
     * The effect screen's start-for-result request; its intent builds the dialog and is reused
     * when the result is delivered back.
     */
    private ShadowActivity.IntentForResult asked;
    private BubbleInputDialogActivity dialog;

    @After
    public void forgetGrid() {
        BubbleInputDialogActivity.selectedGrid = 0;
    }

    @Test
    public void typingShowsInPreviewAndPastTheLimitWarns() {
        open();
        // This string has 33 characters, and the counter stays grey with no warning; at 34
        // characters it turns red and the limit toast appears.
        String limit = "abcdefghijklmnopqrstuvwxyz0123456";
        type(limit);
        assertEquals(limit, text(R.id.preview_text));
        assertEquals(Color.GRAY, ((TextView) dialog.findViewById(R.id.tv_show_count)).getCurrentTextColor());
        assertNotEquals("Text Limit Reached", ShadowToast.getTextOfLatestToast());

        type(limit + "7");
        assertEquals(limit + "7", text(R.id.preview_text));
        assertEquals(Color.RED, ((TextView) dialog.findViewById(R.id.tv_show_count)).getCurrentTextColor());
        assertEquals("Text Limit Reached", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourFontAndGradientRestyleThePreviewAndAreSaved() {
        open();
        TextView preview = dialog.findViewById(R.id.preview_text);
        SharedPreferences saved = dialog.getSharedPreferences("SAVED", Context.MODE_PRIVATE);

        // Gradient item 3 must set a LinearGradient shader on the preview's paint and store 3
        // under the color key.
        pick(R.id.gradient_txt, R.id.gradiantgrid, 3);
        assertTrue(preview.getPaint().getShader() instanceof LinearGradient);
        assertEquals(3, saved.getInt("color", -1));

        // A solid colour must also clear the gradient, or it would stay hidden under it.
        pick(R.id.color_text, R.id.bgGrid, 2);
        assertNull(preview.getPaint().getShader());
        // The solid pick overwrites the same color key, and the expected colour is BG_COLOR_TEXT
        // at that index.
        assertEquals(Color.parseColor("#" + Util.BG_COLOR_TEXT[2]), preview.getCurrentTextColor());
        assertEquals(2, saved.getInt("color", -1));

        Typeface before = preview.getTypeface();
        pick(R.id.font_style, R.id.fontGrid, 1);
        // The font is checked by object identity: a new Typeface must replace the old one, and its
        // index is stored under a separate key.
        assertNotSame(before, preview.getTypeface());
        assertNotNull(preview.getTypeface());
        assertEquals(1, saved.getInt("position", -1));
    }

    @Test
    public void doneReturnsTheTextAndTheEffectScreenAddsItAsASticker() {
        open();
        type("Hello");
        dialog.findViewById(R.id.save_done).performClick();
        // returned checks that the dialog finished with RESULT_OK and currenttext set, then hands
        // the intent on for delivery.
        Intent result = returned("Hello");

        ViewGroup frame = activity.findViewById(R.id.frame);
        int before = frame.getChildCount();
        // The result is matched to the original request, and the effect screen must add exactly
        // one child to the frame.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(before + 1, frame.getChildCount());
    }

    @Test
    public void keyboardDoneReturnsTheText() {
        open();
        type("Hi there");
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The keyboard's done action must finish the dialog the same way the done button does.
        returned("Hi there");
    }

    @Test
    public void blankTextKeepsTheDialogOpen() {
        open();
        // With nothing typed, both the done button and the keyboard action must toast and leave
        // the dialog open.
        dialog.findViewById(R.id.save_done).performClick();
        assertFalse(dialog.isFinishing());
        assertEquals("Text can not be Blank", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_bubble_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dialog.isFinishing());
        // This toast is compared after trimming, so surrounding spaces in its text do not matter.
        assertEquals("Text can not be Blank", ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void backClosesWithoutText() {
        open();
        type("Hi");
        dialog.findViewById(R.id.back_effect).performClick();
        assertTrue(dialog.isFinishing());
        // Even with text typed, back must finish the dialog with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    /** Effect screen, then its text button, which asks for the dialog. */
    private void open() {
        launch();
        openEffects();
        press(R.id.text_effect);
        asked = shadowOf(activity).getNextStartedActivityForResult();
        // setup() takes the dialog through create, start and resume with the effect screen's own
        // intent and extras.
        dialog = Robolectric.buildActivity(BubbleInputDialogActivity.class, asked.intent).setup().get();
    }

    private void type(String text) {
        ((EditText) dialog.findViewById(R.id.et_bubble_input)).setText(text);
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the tab, then taps the grid's item. */
    private void pick(int tab, int grid, int position) {
        dialog.findViewById(tab).performClick();
        GridView view = dialog.findViewById(grid);
        // getChildAt indexes visible children, so the item must be on screen; the position is also
        // passed as the item id.
        view.performItemClick(view.getChildAt(position), position, position);
    }

    private Intent returned(String text) {
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(text, result.getStringExtra("currenttext"));
        return result;
    }
}
