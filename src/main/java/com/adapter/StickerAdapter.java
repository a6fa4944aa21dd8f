package com.adapter;

import android.content.Context;

import java.util.List;

import models.ImageModel;

/**
 * Sticker list: bundled drawables or files on disk, shown and picked like the frame list.
 */
public class StickerAdapter extends Frameadapter {

    public StickerAdapter(Context mcontext, List<ImageModel> imageList) {
        super(mcontext, imageList);
    }
}
