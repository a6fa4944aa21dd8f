/*
 * Shows a strip of thumbnails drawn from two parallel lists. Positions 0 to 9 take an offline
 * image from the first list; later positions load a URL from the second list behind a progress
 * spinner. The second list alone sets the row count. One row at a time is highlighted: a click
 * rebinds the old and new rows, then reports the position to the listener set through
 * setClickListener.
 */
package com.adapter;

import Utilities.ItemClickListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import valtemex.photocamera.R;

import java.util.List;

import models.ImageModel;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.PersonViewHolder> {
    /**
     * Holds the offline images. It must have an entry for every position from 0 to 9 that gets
     * bound, because those rows read this list instead of imageList1.
     */
    List<ImageModel> imageList;
    /**
     * Its size is the row count, and rows from 10 on read their URL at the same index. With 15
     * entries, rows 10 to 14 load from the network.
     */
    List<ImageModel> imageList1;
    private Context mcontext;
    /**
     * -1 means no row is highlighted. A click sets it to the clicked row's adapter position.
     */
    public int selectedPosition = -1;
    private ItemClickListener clickListener;

    public CommonAdapter(Context mcontext, List<ImageModel> imageList, List<ImageModel> imageList1) {
        this.mcontext = mcontext;
        this.imageList = imageList;
        this.imageList1 = imageList1;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonViewHolder holder, final int position) {

        // Rows 0 to 9 hide the spinner as INVISIBLE, so it still keeps its space in the layout.
        if (position <= 9) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            Glide.with(mcontext).load(imageList.get(position).getOfflineImage())
                    .into(holder.imageView);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            // The spinner made visible above stays until this load succeeds. Both callbacks return
            // false, so Glide still puts the result, or its own error handling, into the image
            // view.
            Glide.with(mcontext).load(imageList1.get(position).getImageUrl()).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override

                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.imageView);
        }

        // The highlight is set on every bind, so a recycled holder never keeps the grey background
        // of the row it showed before.
        if (selectedPosition == position) {
            holder.imge_selectbackground.setBackgroundColor(Color.parseColor("#d5d5d5"));
        } else {
            holder.imge_selectbackground.setBackgroundColor(Color.TRANSPARENT);
        }


    }

    @Override
    public void onViewDetachedFromWindow(PersonViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // return the number of the items in the list

        return imageList1.size();
    }

    // The ViewHolder class holds the view
    public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        ImageView imageView;
        RelativeLayout imge_selectbackground;

        PersonViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            imageView = (ImageView) view.findViewById(R.id.recyclerimage);
            imge_selectbackground = (RelativeLayout) view.findViewById(R.id.imge_selectbackground);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The previous row is rebound to lose its highlight before the clicked position is
            // stored and rebound grey.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);

            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }

    /**
     * Replaces any earlier listener. With null, clicks still move the highlight but report
     * nothing.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
