/*
 * A callback for a picked colour; the flag says whether the colour came from the picker.
 */
package pickerlistener;

import pickermodel.ColorItem;

public interface ColorPickerListener {
    void onColorSelected(ColorItem colorItem, boolean isFromColorPicker);
}
