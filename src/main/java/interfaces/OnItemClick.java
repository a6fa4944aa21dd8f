/*
 * Listener for list selections, with a separate callback for font items.
 */
package interfaces;

public interface OnItemClick {

    void onItemClick(int pos);
    void onItemClickFont(int pos);

}
