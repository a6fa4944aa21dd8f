/*
 * Immutable wrapper around one int image value, set only by the constructor.
 */
package models;

public class ImageModel12 {
    private int image;
    public ImageModel12(int image){
      this.image = image;

    }

    public int getImage() {
        return image;
    }
}
