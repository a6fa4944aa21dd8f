package valtemex.photocamera.textdata;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of a sticker: one finger moves it, two fingers scale it by the change in their
 * distance and turn it by the change in their angle, and a tap on the delete mark of a sticker in
 * edit state removes it. On any other view a touch only clears the stickers' edit state.
 */
public class CustomImageViewWithRotation implements View.OnTouchListener {

    private final CustomStickerClass stickers;
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    public CustomImageViewWithRotation(Context context, CustomStickerClass stickers) {
        this.stickers = stickers;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof CustomStickerClass.StickerView)) {
            stickers.setDisableEdit();
            return false;
        }
        CustomStickerClass.StickerView sticker = (CustomStickerClass.StickerView) view;
        // The event is in the sticker's own, scaled and turned, coordinates. Mapped through the
        // view's matrix it is in the parent's, where the finger's movement is measured.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (sticker.isEditing() && sticker.isOnDeleteMark(event.getX(), event.getY())) {
                    stickers.remove(sticker);
                    break;
                }
                stickers.select(sticker);
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(e);
                startAngle = angle(e);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    float scale = startScale * distance(e) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(e) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the sticker carries on moving it from where it is.
                int left = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(left);
                lastY = e.getY(left);
                break;
        }
        e.recycle();
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
