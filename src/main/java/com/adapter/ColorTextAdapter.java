/*
 * Shows colour swatches from a list of ImageColor entries, one per row with no special first row,
 * and highlights the one row last clicked. A click rebinds the previously selected row and the new
 * one through notifyItemChanged. It then reports the adapter position to the listener, if one is
 * set.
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

import valtemex.photocamera.R;

import java.util.List;

import models.ImageColor;

public class ColorTextAdapter extends RecyclerView.Adapter<ColorTextAdapter.ViewHolder> {

    private ItemClickListener clickListener;
    /**
     * Index of the highlighted row, or -1 until a row is clicked.
     */
    public int selectedPosition = -1;
    List<ImageColor> color;
    private Context context;


    public ColorTextAdapter(Context context, List<ImageColor> imageList) {
        this.context = context;
        this.color = imageList;
    }

    @NonNull
    @Override
    public ColorTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorTextAdapter.ViewHolder holder, int position) {

        // Every row, row 0 included, is painted from its own entry. The string must be hex digits
        // without the '#', because parseColor throws on any other format.
        holder.recyclerimage.setBackgroundColor(Color.parseColor("#" + color.get(position).getColor()));


        // Reset on every bind, so a recycled holder never carries over the grey background of its
        // previous row.
        if (selectedPosition == position) {
            holder.img_relative.setBackgroundColor(Color.parseColor("#d5d5d5"));
        } else {
            holder.img_relative.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty strip instead of an exception.
        return color!= null ? color.size() : 0;

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView recyclerimage;
        RelativeLayout img_relative;

        public ViewHolder(View view) {
            super(view);
            recyclerimage = (ImageView) view.findViewById(R.id.recyclerimage);
            img_relative = (RelativeLayout) view.findViewById(R.id.img_relative);

            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Selection is single: rebinding the old row drops its grey background before the new
            // position is stored and rebound.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);

            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }

    /**
     * Setting the listener to null stops the callbacks, while clicks still move the highlight.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
