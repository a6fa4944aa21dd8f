package Utilities;

import android.view.View;

/**
 * Receives taps on list rows; position is the adapter position of the tapped row.
 */
public interface ItemClickListener {

    void onClick(View view, int position);
}
