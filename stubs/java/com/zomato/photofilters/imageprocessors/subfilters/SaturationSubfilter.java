// Stand-in for the photofilters SaturationSubfilter: scales colour saturation by a level.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Saturation change: 1.0 keeps the image, 0.0 makes it grey, higher values make it more vivid.
 */
public class SaturationSubfilter implements SubFilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public void process(int[] pixels) {
        NativeImageProcessor.doSaturation(pixels, level);
    }
}
