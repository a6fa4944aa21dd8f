package valtemex.photocamera.stickerpast2;

import android.content.Context;

import valtemex.photocamera.textdata.CustomImageViewWithRotation;

/**
 * Touch listener bound to a CustomStickerviewClass; behaves as CustomImageViewWithRotation.
 */
public class CustomImageViewWithRotationsticker extends CustomImageViewWithRotation {

    public CustomImageViewWithRotationsticker(Context context, CustomStickerviewClass stickers) {
        super(context, stickers);
    }
}
