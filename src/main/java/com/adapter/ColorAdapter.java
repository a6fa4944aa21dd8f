/*
 * Shows a strip of colour swatches in a RecyclerView, with a cross icon in row 0, and keeps one
 * row selected. Each holder handles its own row's clicks. A click moves selectedPosition and
 * rebinds the old and new rows, so onBindViewHolder repaints their grey or transparent background.
 * It then passes the adapter position to the listener set through setClickListener.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    private ItemClickListener clickListener;
    /**
     * Index of the highlighted row, or -1 for none. Code outside can read or set it, but setting
     * it directly repaints nothing until those rows are rebound.
     */
    public int selectedPosition = -1;
    List<ImageColor> color;
    private Context context;


    public ColorAdapter(Context context, List<ImageColor> imageList) {
        this.context = context;
        this.color = imageList;
    }

    @NonNull
    @Override
    public ColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorAdapter.ViewHolder holder, int position) {

        // Row 0 always shows the cross, with any tint and swatch cleared.
        if (position == 0) {
            holder.recyclerimage.setBackground(null);
            holder.recyclerimage.setImageResource(R.drawable.cross);
            holder.recyclerimage.setColorFilter(null);
        } else if (position < color.size()) {
            // A holder recycled from row 0 still shows the cross, so the image is cleared before
            // the swatch colour is painted as the background. getColor() must give hex digits
            // without the '#', so "ff0000" becomes "#ff0000"; any other format makes parseColor
            // throw IllegalArgumentException.
            holder.recyclerimage.setImageBitmap(null);
            holder.recyclerimage.setBackgroundColor(Color.parseColor("#" + color.get(position).getColor()));
        }

        // The highlight is set on every bind, so a recycled holder never keeps the grey background
        // of the row it showed before.
        if (selectedPosition == position) {
            holder.img_relative.setBackgroundColor(Color.parseColor("#d5d5d5"));
        } else {
            holder.img_relative.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        return color.size();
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
            // The old row is rebound first so its highlight clears. Then the clicked row is stored
            // and rebound with the grey background.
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
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
