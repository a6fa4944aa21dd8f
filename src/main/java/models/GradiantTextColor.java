/*
 * Pairs one int gradiantcolor value with a selection flag that starts false; both can be changed
 * after construction through the setters.
 */
package models;

public class GradiantTextColor {
    private int gradiantcolor;
    private boolean selected;

    public GradiantTextColor(int gradiantcolor) {
        this.gradiantcolor = gradiantcolor;
    }

    public int getGradiantcolor() {
        return gradiantcolor;
    }

    public void setGradiantcolor(int gradiantcolor) {
        this.gradiantcolor = gradiantcolor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
