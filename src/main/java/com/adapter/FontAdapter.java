/*
 * Previews fonts in a RecyclerView. Each row shows the sample text " ABC " in black, set in a
 * typeface loaded from the app's assets at the path its FontStyle entry gives. The row last
 * clicked gets a grey background. A click rebinds the old and new selected rows, then reports the
 * position to the listener.
 */
package com.adapter;

import Utilities.ItemClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import valtemex.photocamera.R;

import java.util.List;

import models.FontStyle;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.PersonViewHolder> {

    private Context context;
    private ItemClickListener clickListener;
    Typeface type;
    /**
     * Index of the highlighted row, or -1 until a row is clicked.
     */
    public int selectedPosition = -1;
    List<FontStyle> font;
    /**
     * Holds the index of whichever row was bound last, which follows scrolling and not the
     * selection.
     */
    public int pos;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    private SparseBooleanArray selectedItems;
    public FontAdapter(Context context, List<FontStyle> font) {
        this.font = font;
        this.context = context;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewtext, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonViewHolder holder, final int position) {

        pos = position;
        // A new Typeface is built from the asset on every bind and kept in type. createFromAsset
        // throws if the path names no asset.
        type = Typeface.createFromAsset(context.getAssets(), font.get(pos).getFontstyle());
        holder.text.setText(" ABC ");
        holder.text.setTextColor(Color.BLACK);
        holder.text.setTypeface(type);


        // The background is reset on every bind, so recycled rows show grey only when they hold
        // the selected position.
        if (selectedPosition == position) {
            holder.text_relative.setBackgroundColor(Color.parseColor("#d5d5d5"));
        } else {
            holder.text_relative.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return font != null ? font.size() : 0;

    }


    public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView text;
        RelativeLayout text_relative;

        public PersonViewHolder(final View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
            text_relative = (RelativeLayout) view.findViewById(R.id.text_relative);

            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clearing the old row's highlight before the new one is stored and rebound keeps a
            // single row selected.
            notifyItemChanged(selectedPosition);
            selectedPosition = getAdapterPosition();
            notifyItemChanged(selectedPosition);

            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());

        }
    }

    /**
     * Null is allowed and only stops the callbacks.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
