// Stand-in for the photofilters FilterPack: a few ready-made saturation filters for the thumbnails.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset filters offered as thumbnails: grey, faded, vivid and intense.
 */
public final class FilterPack {

    private FilterPack() {
    }

    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        for (float level : new float[] {0.0f, 0.5f, 1.5f, 2.5f}) {
            Filter filter = new Filter();
            filter.addSubFilter(new SaturationSubfilter(level));
            filters.add(filter);
        }
        return filters;
    }
}
