package com.rendador;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Pairs a preview bitmap with its Filter; it starts with no image and a new default Filter.
 */
public class ThumbnailItem {
  public Bitmap image;
  public Filter filter;

  public ThumbnailItem() {
    image = null;
    filter = new Filter();
  }

}
