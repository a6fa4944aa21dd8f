package com.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import models.GradiantTextColor;
import models.ImageGradient;

/**
 * Background gradient list, shown like the text gradient list: one row per gradient drawable.
 */
public class GradientAdapter extends GradiantTextAdapter {

    public GradientAdapter(Context context, List<ImageGradient> gradients) {
        super(context, new ArrayList<GradiantTextColor>());
        for (ImageGradient gradient : gradients) {
            gradientscolor.add(new GradiantTextColor(gradient.getGradientcolor()));
        }
    }
}
