/*
 * Shows a strip of frame thumbnails from one list of ImageModel entries. An entry with a positive
 * offline image value is loaded directly. Row 0 without one shows a cross. Any later row loads its
 * URL with a progress spinner until the image arrives. One row is highlighted at a time: a click
 * rebinds the old and new selected rows, then passes the adapter position to the listener set
 * through setClickListener.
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

public class Frameadapter extends RecyclerView.Adapter<Frameadapter.PersonViewHolder> {
    List<ImageModel> imageList;
    private Context mcontext;
    /**
     * -1 until a row is clicked; after that, the adapter position of the last clicked row.
     */
    public int selectedPosition = -1;
    private ItemClickListener clickListener;

    public Frameadapter(Context mcontext, List<ImageModel> imageList) {
        this.mcontext = mcontext;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonViewHolder holder, final int position) {

        // The offline value is checked first, so a positive value on row 0 shows that image
        // instead of the cross. Glide takes the int as a resource id, and no spinner is needed.
        if (imageList.get(position).getOfflineImage() > 0) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            Glide.with(mcontext).load(imageList.get(position).getOfflineImage())
                    .into(holder.imageView);
        } else if (position == 0) {
            // A recycled holder may still be loading a URL, so that load is cancelled and its
            // spinner hidden.
            Glide.clear(holder.imageView);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.drawable.cross);
        } else if (position < imageList.size()) {
            // The spinner becomes visible for the URL load and is set to GONE in onResourceReady.
            // Both callbacks return false, so Glide still updates the image view itself.
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(imageList.get(position).getImageUrl()).listener(new RequestListener<String, GlideDrawable>() {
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

        // Reapplied on every bind, because holders are reused across positions and would otherwise
        // keep a stale grey background.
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

        return imageList.size();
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
            // Rebinding the previously selected row first clears its grey background. Storing and
            // rebinding the clicked row then paints it, so at most one row shows as selected.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);

            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }
    /**
     * Replaces any earlier listener. Null keeps the highlight working but reports nothing.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


}
