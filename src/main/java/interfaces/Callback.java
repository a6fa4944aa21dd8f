/*
 * Single-method callback that receives the path of a saved image.
 */
package interfaces;

public interface Callback {

    void saveImagePath(String imagePath);
}
