/*
 * Holds an int gradientcolor and a selection flag that starts false. The no-argument constructor
 * leaves gradientcolor at 0, and the public field can be written directly without
 * setGradientcolor.
 */
package models;

public class ImageGradient {
    private boolean selected;
    public ImageGradient(){

    }
        public int gradientcolor;

        public ImageGradient(int _colorScheme) {
            gradientcolor = _colorScheme;
        }

    public int getGradientcolor() {
        return gradientcolor;
    }

    public void setGradientcolor(int gradientcolor) {
        this.gradientcolor = gradientcolor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
