/*
 * Plain holder for a font style name and a selection flag; selected starts false and is also
 * public, so it can be set without the setter.
 */
package models;

public class FontStyle {
    String fontstyle;
    public boolean selected;

    public String getFontstyle() {
        return fontstyle;
    }

    public void setFontstyle(String _fontstyle) {
        this.fontstyle= _fontstyle;
    }


        public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
