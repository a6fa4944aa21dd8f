package com.rendador;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Callback that receives the Filter of a clicked thumbnail.
 */
public interface ThumbnailCallback {
  public void onThumbnailClick(Filter filter);
}
