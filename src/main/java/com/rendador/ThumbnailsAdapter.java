/*
 * Binds each ThumbnailItem to a row inflated from list_thumbnail_item. The list is held by
 * reference, so its size and order at bind time decide which rows show, and edits to it appear
 * only after the adapter is notified.
 */
package com.rendador;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valtemex.photocamera.R;

import java.util.List;

/**
 * Shows the filter thumbnails; a tap hands the row's filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailsViewHolder> {
    private final List<ThumbnailItem> dataSet;
    private final ThumbnailCallback thumbnailCallback;

    public ThumbnailsAdapter(List<ThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
    }

    @NonNull
    @Override
    public ThumbnailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        return new ThumbnailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ThumbnailsViewHolder holder, int position) {
        // The listener captures this item rather than the position, so a tap reports the filter of
        // the item last bound to the row; rebinding replaces the listener.
        final ThumbnailItem item = dataSet.get(position);
        holder.thumbnail.setImageBitmap(item.image);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thumbnailCallback.onThumbnailClick(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        ThumbnailsViewHolder(View view) {
            super(view);
            // The cast needs the thumbnail id in that layout to be an ImageView.
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }
}
