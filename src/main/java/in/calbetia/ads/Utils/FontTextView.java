/*
 * A TextView that sets the typeface from Utils.customFont in each of its three constructors, so it
 * looks the same whether built in code or inflated from XML.
 */
package in.calbetia.ads.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        setTypeface(Utils.customFont(context));
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Utils.customFont(context));
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Utils.customFont(context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only defers to TextView, so drawing is unchanged.
        super.onDraw(canvas);
    }
}
