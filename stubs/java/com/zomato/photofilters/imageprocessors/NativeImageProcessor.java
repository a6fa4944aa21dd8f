// Stand-in for the photofilters NativeImageProcessor: the native pixel operations, implemented in
// stubs/native/NativeImageProcessor.c. The library is loaded by the app (EffectPageFrag), not here.
package com.zomato.photofilters.imageprocessors;

/**
 * Pixel work on ARGB int arrays, done in C.
 */
public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    /**
     * Moves each pixel's colour away from or towards its grey: 0 gives grey, 1 leaves it as it
     * is, 2 doubles the distance from grey. Channels are clamped to 0..255; alpha is kept.
     */
    public static native void doSaturation(int[] pixels, float level);
}
