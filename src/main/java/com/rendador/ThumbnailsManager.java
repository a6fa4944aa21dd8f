package com.rendador;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues filter thumbnails and renders them in one pass.
 */
public final class ThumbnailsManager {
    private static final int THUMBNAIL_SIZE = 128;
    private static final List<ThumbnailItem> queue = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        queue.add(thumbnailItem);
    }

    /**
     * Gives each queued item a thumbnail-sized copy of its image with its filter applied, then
     * empties the queue, so the next call starts from nothing.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>(queue);
        for (ThumbnailItem item : processed) {
            Bitmap thumb = Bitmap.createScaledBitmap(item.image, THUMBNAIL_SIZE, THUMBNAIL_SIZE, false);
            item.image = item.filter.processFilter(thumb.copy(Bitmap.Config.ARGB_8888, true));
        }
        queue.clear();
        return processed;
    }
}
