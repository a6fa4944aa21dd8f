package valtemex.photocamera.textdata;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Base of the text dialog's grid adapters: each item is a view built in code, a fixed square of
 * SIZE_DP, created once and re-bound as the grid recycles it.
 */
abstract class SquareItemAdapter<V extends View> extends BaseAdapter {

    private static final int SIZE_DP = 48;
    protected final Context context;

    SquareItemAdapter(Context context) {
        this.context = context;
    }

    /** A new, unbound item view. */
    abstract V newView();

    /** Shows the item at position in the view. */
    abstract void bindView(V view, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        V view = (V) convertView;
        if (view == null) {
            view = newView();
            int size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        bindView(view, position);
        return view;
    }
}
