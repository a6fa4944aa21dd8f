/*
 * Fills the font grid: SquareItemAdapter makes each TextView once with its centred sample, and
 * every bind loads the typeface from the asset path at that position.
 */
package valtemex.photocamera.textdata;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A sample, "Abc", of each font, loaded from the asset file of that name.
 */
public class FontBaseAdapter extends SquareItemAdapter<TextView> {

    private final String[] fontFiles;

    public FontBaseAdapter(Context context, String[] fontFiles) {
        super(context);
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    TextView newView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The sample is the same for every font, so it is set only when the view is made and
        // bindView changes nothing but the typeface.
        view.setText("Abc");
        return view;
    }

    @Override
    void bindView(TextView view, int position) {
        // A new Typeface is read from assets on every bind, including each time the grid recycles
        // a view, so each entry must be a path inside the app's assets.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
    }
}
