/*
 * Shows a strip of thumbnails, each taken from an offline image value or a URL, with a cross in
 * row 0 when that row has no offline image. Binding picks the source for each row, shows a spinner
 * only while a URL loads, and paints a grey background on the single selected row. A click rebinds
 * the previously and newly selected rows, then passes the adapter position to the listener, if
 * any.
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

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.PersonViewHolder> {
    List<ImageModel> imageList;
    private Context mcontext;
    final int VIEW_TYPE_MESSAGE = 0;
    final int VIEW_TYPE_IMAGE = 1;
    /**
     * -1 means nothing is highlighted. A click sets it to the clicked row's adapter position.
     */
    public int selectedPosition = -1;
    private ItemClickListener clickListener;

    public CustomAdapter(Context mcontext, List<ImageModel> imageList) {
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

        // A positive offline image value wins at any position, row 0 included. Glide treats an int
        // it is given as a resource id, and the spinner is hidden because no network load is
        // needed.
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


        // Set on every bind, so a recycled holder drops the grey background of the row it showed
        // before.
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
            // Rebinding the old row first clears its highlight. Then the clicked row is stored and
            // rebound grey, so at most one row shows as selected.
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
