// Stand-in for the Android JH Labs SharpenFilter: an ARGB int-array wrapper around the served
// com.jhlabs.image.SharpenFilter, which does the sharpening on a BufferedImage.
package com.jabistudio.androidjhlabs.filter;

import java.awt.image.BufferedImage;

/**
 * Sharpens an image with a small convolution kernel.
 */
public class SharpenFilter {

    /** Edge pixels are repeated beyond the image border. */
    public static final int CLAMP_EDGES = com.jhlabs.image.ConvolveFilter.CLAMP_EDGES;

    private final com.jhlabs.image.SharpenFilter filter = new com.jhlabs.image.SharpenFilter();

    public void setEdgeAction(int edgeAction) {
        filter.setEdgeAction(edgeAction);
    }

    /** Returns the sharpened ARGB pixels of a width x height image; the input is left unchanged. */
    public int[] filter(int[] pixels, int width, int height) {
        BufferedImage src = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        src.setRGB(0, 0, width, height, pixels, 0, width);
        return filter.filter(src, null).getRGB(0, 0, width, height, null, 0, width);
    }
}
