package valtemex.photocamera.textdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import utils.StaticKeyword;
import utils.Util;
import valtemex.photocamera.activity.BubbleInputDialogActivity;
import valtemex.photocamera.fragment.EffectPageFrag;

/**
 * Adds image and text stickers on top of a FrameLayout. Each sticker is a StickerView with its own
 * CustomImageViewWithRotation. Stickers of every sticker class share the frame, and at most one of
 * them is in edit state (border and delete mark) at a time.
 */
public class CustomStickerClass {

    protected final Context context;
    protected final FrameLayout frame;

    /** The stickers go on frame; fragment is not used. */
    public CustomStickerClass(Context context, EffectPageFrag fragment, FrameLayout frame) {
        this.context = context;
        this.frame = frame;
    }

    public void addStickerView(int drawableRes) {
        addStickerBitmap(BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }

    /**
     * The sticker is a third of the frame's width, or the bitmap's own width before the frame is
     * laid out.
     */
    public void addStickerBitmap(Bitmap bitmap) {
        addSticker(bitmap, frame.getWidth() > 0 ? frame.getWidth() / 3 : bitmap.getWidth());
    }

    /**
     * Draws the text, one line per '\n', in the font and colour or gradient last chosen in
     * BubbleInputDialogActivity; white in the default typeface when nothing was chosen.
     */
    public void addBubble(String text) {
        SharedPreferences pref = context.getSharedPreferences(StaticKeyword.PREF_NAME,
                Context.MODE_PRIVATE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(frame.getWidth() > 0 ? frame.getWidth() / 10f : 48f);
        paint.setColor(Color.WHITE);
        if (BubbleInputDialogActivity.isTypefaceAvailable) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    Util.font[pref.getInt("position", 0)]));
        }
        String[] lines = text.split("\n");
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width),
                (int) Math.ceil(lineHeight * lines.length), Bitmap.Config.ARGB_8888);
        if (BubbleInputDialogActivity.selectedGrid == 1) {
            paint.setColor(Color.parseColor("#" + Util.BG_COLOR_TEXT[pref.getInt("color", 0)]));
        } else if (BubbleInputDialogActivity.selectedGrid == 2) {
            String[] colours = Util.TEXT_GRADIENT_ARRAY[pref.getInt("color", 0)];
            paint.setShader(new LinearGradient(0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    Color.parseColor("#" + colours[0]), Color.parseColor("#" + colours[1]),
                    Shader.TileMode.CLAMP));
        }
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        addSticker(bitmap, bitmap.getWidth());
    }

    /** Clears the edit state of every sticker in the frame. */
    public void setDisableEdit() {
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof StickerView) {
                ((StickerView) frame.getChildAt(i)).setEditing(false);
            }
        }
    }

    /** Puts the sticker in edit state and takes it out of every other. */
    void select(StickerView sticker) {
        setDisableEdit();
        sticker.setEditing(true);
    }

    void remove(StickerView sticker) {
        frame.removeView(sticker);
    }

    /** Adds the bitmap centred in the frame, width pixels wide, in edit state. */
    private void addSticker(Bitmap bitmap, int width) {
        int height = Math.max(1, width * bitmap.getHeight() / bitmap.getWidth());
        int mark = frame.getWidth() > 0 ? frame.getWidth() / 24 : 20;
        StickerView sticker = new StickerView(context, bitmap, mark);
        sticker.setOnTouchListener(new CustomImageViewWithRotation(context, this));
        frame.addView(sticker, new FrameLayout.LayoutParams(width + 2 * mark,
                height + 2 * mark, Gravity.CENTER));
        select(sticker);
    }

    /**
     * Draws the bitmap inset by the delete mark's radius; in edit state also a border around it
     * and the delete mark, a circle with a cross, on its top-right corner.
     */
    static class StickerView extends View {
        private final Bitmap bitmap;
        private final int mark;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private boolean editing;

        StickerView(Context context, Bitmap bitmap, int mark) {
            super(context);
            this.bitmap = bitmap;
            this.mark = mark;
        }

        boolean isEditing() {
            return editing;
        }

        void setEditing(boolean editing) {
            this.editing = editing;
            invalidate();
        }

        /** True when the point, in this view's coordinates, lies on the delete mark. */
        boolean isOnDeleteMark(float x, float y) {
            return Math.hypot(x - (getWidth() - mark), y - mark) <= mark;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF rect = new RectF(mark, mark, getWidth() - mark, getHeight() - mark);
            canvas.drawBitmap(bitmap, null, rect, paint);
            if (!editing) {
                return;
            }
            paint.setStrokeWidth(Math.max(2, mark / 6f));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(rect.right, rect.top, mark, paint);
            paint.setColor(Color.WHITE);
            float arm = mark / 2f;
            canvas.drawLine(rect.right - arm, rect.top - arm, rect.right + arm, rect.top + arm, paint);
            canvas.drawLine(rect.right - arm, rect.top + arm, rect.right + arm, rect.top - arm, paint);
        }
    }
}
