/*
 * Receives a color from the picker and applies it to whichever target the activity's
 * selectedColorKey names. Click listeners such as Color6ClickListener set that key before they
 * open the picker. Each of the six color keys updates a swatch view, a saved hex string and one
 * entry of the activity's colors array, while "colorBG" switches the background to a solid color
 * instead. The full colors array then goes to the light renderer and, if "ChangeWindowManager" is
 * set, a "Color" change is broadcast.
 */
package app.jalnetor.listener;

import android.content.Intent;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import pickerlistener.ColorPickerListener;
import pickermodel.ColorItem;
import prefs.SettingsLogger;

public class ColorPickerCallback implements ColorPickerListener {

    public final MainJalneTorActivity activity;

    public ColorPickerCallback(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    /**
     * selectedColorKey must be non-null, because the first test calls equals on it. A key matching
     * none of the seven leaves every target untouched but still re-sends the colors and the
     * broadcast.
     */
    @Override
    public void onColorSelected(ColorItem colorItem, boolean isFromColorPicker) {
        if (!activity.selectedColorKey.equals("color1")) {
            if (!activity.selectedColorKey.equals("color2")) {
                if (!activity.selectedColorKey.equals("color3")) {
                    if (!activity.selectedColorKey.equals("color4")) {
                        if (!activity.selectedColorKey.equals("color5")) {
                            if (!activity.selectedColorKey.equals("color6")) {
                                if (activity.selectedColorKey.equals("colorBG")) {
                                    // Type 0 means a plain color background, stored as "#" plus
                                    // the hex digits; the built-in background listeners use types
                                    // 1 and 2.
                                    SettingsLogger.putString(activity, "backgroundcolor", "#" + colorItem.hex);
                                    SettingsLogger.putInt("background", 0, activity);

                                    activity.backgroundType = 0;
                                    activity.backgroundColor = "#" + colorItem.hex;
                                    activity.binding.backgroundView.setBackgroundStyle(activity.backgroundType, activity.backgroundColor, activity.backgroundImage);
                                }
                            } else {
                                activity.binding.color6View.setBackgroundColor(colorItem.color);
                                SettingsLogger.putString(activity, "color4", "#" + colorItem.hex);
                                activity.colors[5] = colorItem.color;
                            }
                        } else {
                            activity.binding.color5View.setBackgroundColor(colorItem.color);
                            SettingsLogger.putString(activity, "color6", "#" + colorItem.hex);
                            activity.colors[4] = colorItem.color;
                        }
                    } else {
                        activity.binding.color4View.setBackgroundColor(colorItem.color);
                        SettingsLogger.putString(activity, "color5", "#" + colorItem.hex);
                        activity.colors[3] = colorItem.color;
                    }
                } else {
                    activity.binding.color3View.setBackgroundColor(colorItem.color);
                    SettingsLogger.putString(activity, "color3", "#" + colorItem.hex);
                    activity.colors[2] = colorItem.color;
                }
            } else {
                activity.binding.color2View.setBackgroundColor(colorItem.color);
                SettingsLogger.putString(activity, "color2", "#" + colorItem.hex);
                activity.colors[1] = colorItem.color;
            }
        } else {
            activity.binding.color1View.setBackgroundColor(colorItem.color);
            SettingsLogger.putString(activity, "color1", "#" + colorItem.hex);
            // Slot one fills both the first and the last entry of the seven-entry array, the same
            // first-equals-last pattern as the default colors in CreateThemeClickListener.
            activity.colors[6] = colorItem.color;
            activity.colors[0] = colorItem.color;
        }

        // Runs for every key, including "colorBG", where the array is left unchanged.
        activity.binding.edgeBorderLightView.lightRenderer.setLayoutColors(activity.colors);

        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Color");
            activity.sendBroadcast(intent);
        }
    }
}
