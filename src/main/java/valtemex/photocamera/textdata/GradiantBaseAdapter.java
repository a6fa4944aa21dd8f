/*
 * Fills the gradient grid: SquareItemAdapter creates each ImageView once, and every bind swaps in
 * the drawable resource id at that position.
 */
package valtemex.photocamera.textdata;

import android.content.Context;
import android.widget.ImageView;

/**
 * One image per gradient drawable.
 */
public class GradiantBaseAdapter extends SquareItemAdapter<ImageView> {

    private final int[] drawables;

    public GradiantBaseAdapter(Context context, int[] drawables) {
        super(context);
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        // The resource id is returned boxed as an Integer.
        return drawables[position];
    }

    @Override
    ImageView newView() {
        ImageView view = new ImageView(context);
        // CENTER_CROP scales the drawable to cover the whole square and trims what overflows,
        // keeping its proportions.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    void bindView(ImageView view, int position) {
        view.setImageResource(drawables[position]);
    }
}
