// Stand-in for the photofilters SubFilter: one step of a Filter, working on ARGB pixels in place.
package com.zomato.photofilters.imageprocessors;

/**
 * One pixel operation of a {@link Filter}.
 */
public interface SubFilter {

    /** Changes the ARGB pixels in place. */
    void process(int[] pixels);
}
