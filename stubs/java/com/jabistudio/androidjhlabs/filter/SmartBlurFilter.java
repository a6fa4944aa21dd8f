// Stand-in for the Android JH Labs SmartBlurFilter: an ARGB int-array wrapper around the served
// com.jhlabs.image.SmartBlurFilter, which does the blurring on a BufferedImage.
package com.jabistudio.androidjhlabs.filter;

import java.awt.image.BufferedImage;

/**
 * Edge-preserving blur: smooths pixels whose colours differ by less than the threshold.
 */
public class SmartBlurFilter {

    private final com.jhlabs.image.SmartBlurFilter filter = new com.jhlabs.image.SmartBlurFilter();

    public void setRadius(int radius) {
        filter.setRadius(radius);
    }

    public void setThreshold(int threshold) {
        filter.setThreshold(threshold);
    }

    /**
     * Returns the blurred ARGB pixels of a width x height image; the input is left unchanged.
     * Radius 0, the smooth slider's low end, blurs nothing (the served filter's kernel would be
     * NaN there).
     */
    public int[] filter(int[] pixels, int width, int height) {
        if (filter.getRadius() == 0) {
            return pixels.clone();
        }
        BufferedImage src = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        src.setRGB(0, 0, width, height, pixels, 0, width);
        return filter.filter(src, null).getRGB(0, 0, width, height, null, 0, width);
    }
}
