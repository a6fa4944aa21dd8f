/*
 * Describes one image either by a path or URL string or by an int offlineImage value, plus a
 * selection flag that starts false. Gson fills imageUrl from a JSON key named url. StoreData
 * builds instances from absolute file paths with offlineImage set to 0.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageModel {

    @SerializedName("url")
    @Expose
    private String imageUrl;

    private int offlineImage;

    private boolean selected;

    public ImageModel(String imageUrl, int offlineImage) {
        this.imageUrl = imageUrl;
        this.offlineImage = offlineImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getOfflineImage() {
        return offlineImage;
    }

    public void setOfflineImage(int offlineImage) {
        this.offlineImage = offlineImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
