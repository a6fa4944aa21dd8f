/*
 * Shows gradient swatches, each drawn by Glide from the value its GradiantTextColor entry gives,
 * and highlights the one row last clicked. A click rebinds the old and new selected rows, then
 * hands the adapter position to the listener set through setClickListener.
 */
package com.adapter;

import Utilities.ItemClickListener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import valtemex.photocamera.R;

import java.util.List;

import models.GradiantTextColor;

public class GradiantTextAdapter extends RecyclerView.Adapter<GradiantTextAdapter.ViewHolder> {

    private ItemClickListener clickListener;
    public int selectedPosition = -1;
    List<GradiantTextColor> gradientscolor;
    private Context context;

    public GradiantTextAdapter(Context context, List<GradiantTextColor> gradientscolor) {
        this.gradientscolor = gradientscolor;
        this.context = context;
    }

    @NonNull
    @Override
    public GradiantTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_gradiant_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GradiantTextAdapter.ViewHolder holder, int position) {
        // Glide cancels any earlier request on a recycled image view before starting this one, so
        // a swatch never shows the image of the row it held before.
        Glide.with(context).load(gradientscolor.get(position).getGradiantcolor()).into(holder.imageView);

        // The selection colour is reset on every bind for the same reason.
        if (selectedPosition == position) {
            holder.img_relative.setBackgroundColor(Color.parseColor("#d5d5d5"));
        } else {
            holder.img_relative.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return gradientscolor.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        RelativeLayout img_relative;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.recyclerimage);
            img_relative = (RelativeLayout) view.findViewById(R.id.img_relative);

            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The previous row is rebound without its highlight before the clicked position is
            // stored and rebound grey.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);

            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }

    /**
     * Passing null stops reporting, while the highlight still moves.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
