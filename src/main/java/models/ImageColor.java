package models;

/**
 * One swatch of the colour list: a hex colour string without the leading '#'.
 */
public class ImageColor {
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
