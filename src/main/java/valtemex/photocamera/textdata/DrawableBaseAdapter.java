/*
 * Fills the colour grid: SquareItemAdapter creates each square View once, and bindView repaints
 * its background from the array entry at the row's position.
 */
package valtemex.photocamera.textdata;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Colour swatches of hex colours given without '#'.
 */
public class DrawableBaseAdapter extends SquareItemAdapter<View> {

    private final String[] colours;

    /** The int[] argument is not used by the swatches. */
    public DrawableBaseAdapter(Context context, int[] ids, String[] colours) {
        super(context);
        this.colours = colours;
    }

    @Override
    public int getCount() {
        return colours.length;
    }

    @Override
    public Object getItem(int position) {
        return colours[position];
    }

    @Override
    View newView() {
        return new View(context);
    }

    @Override
    void bindView(View view, int position) {
        // parseColor rejects anything that is not six or eight hex digits after the added '#',
        // e.g. "FF0000" binds as "#FF0000".
        view.setBackgroundColor(Color.parseColor("#" + colours[position]));
    }
}
