/*
 * Pairs a colour int with its hex text.
 */
package pickermodel;

/** A colour of the picker: its value and its six hex digits without '#'. */
public class ColorItem {
    public final int color;
    public final String hex;

    public ColorItem(int color) {
        this.color = color;
        // Masking drops the alpha, so 0xFF336699 gives "336699".
        this.hex = String.format("%06X", 0xFFFFFF & color);
    }
}
