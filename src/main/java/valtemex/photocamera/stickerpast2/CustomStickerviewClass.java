package valtemex.photocamera.stickerpast2;

import android.content.Context;
import android.widget.FrameLayout;

import valtemex.photocamera.fragment.EffectPageFrag;
import valtemex.photocamera.textdata.CustomStickerClass;

/**
 * Sticker set for the image stickers (bundled, downloaded or read from disk); the sticker views
 * and their handling are those of CustomStickerClass.
 */
public class CustomStickerviewClass extends CustomStickerClass {

    public CustomStickerviewClass(Context context, EffectPageFrag fragment, FrameLayout frame) {
        super(context, fragment, frame);
    }
}
