/*
 * Tests the theme editor as a user reaches it. The setup clicks Create on the start screen and
 * opens the editor with the intent that click produced, so every test starts in create mode. Each
 * test drives widgets through the generated binding and then checks the preview renderer's fields,
 * the preferences stored through SettingsLogger, and any broadcasts or dialogs that result. The
 * tests depend on listeners running synchronously from setProgress, setChecked and performClick.
 * The main looper is idled only where a dismissal or an animation posts more work.
 */
package com.dordavo.screenlighting.colorful;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import database.DatabaseHelper;
import events.ThemeUpdateEvent;
import prefs.SettingsLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    MainJalneTorActivity editor;

    @Before
    public void openFromCreate() {
        StartJalneTorActivity start = Robolectric.buildActivity(StartJalneTorActivity.class).setup().get();
        start.findViewById(R.id.create).performClick();
        // Reuses the exact intent the start screen launched, so the editor gets whatever extras
        // Create sets, including the save mode checked below.
        Intent intent = shadowOf(start).getNextStartedActivity();
        editor = Robolectric.buildActivity(MainJalneTorActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithThePreviewAndStoresTheStartingValues() {
        assertEquals("create", editor.saveMode);
        // Opening must store the theme's starting notch top, so the stored value equals the
        // theme's own field.
        assertEquals(editor.theme.notchTop, SettingsLogger.getInt("notchtop", editor));
        assertEquals(20, editor.binding.edgeBorderLightView.lightRenderer.size);
        assertTrue(editor.binding.backgroundView.isShown());
        assertFalse(editor.hasChanges);
    }

    /**
     * Returns the most recent broadcast sent from the application; it throws if nothing has been
     * sent.
     */
    Intent lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(editor.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void sliderUpdatesPreviewSettingAndARunningService() {
        // With this flag stored true, the tests expect a slider change to also broadcast Border
        // for a running overlay.
        SettingsLogger.putBoolean("ChangeWindowManager", true, editor);
        editor.binding.topSeekBar.setProgress(33);
        // setProgress does not simulate a touch, so the release callback is called by hand. The
        // stored value, the broadcast and the change flag are all checked after it.
        shadowOf(editor.binding.topSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(editor.binding.topSeekBar);
        assertEquals(33, editor.binding.edgeBorderLightView.lightRenderer.top);
        assertEquals(33, SettingsLogger.getInt("top", editor));
        assertEquals("Border", lastBroadcast().getStringExtra("ControlWindow"));
        assertTrue(editor.hasChanges);
        // The hole's vertical radius is redrawn in the preview as the bar moves, as the others are.
        editor.binding.holeRadiusYSeekBar.setProgress(77);
        assertEquals(77, editor.binding.edgeBorderLightView.lightRenderer.holeRadiusY);
    }

    @Test
    public void notchHoleAndInfinityStayExclusive() {
        // Each cut-out box unchecks the other two, and the preview and preferences follow. Hole
        // clears the notch, infinity clears the hole and stores No as its shape, and notch clears
        // infinity.
        editor.binding.checkNotch.setChecked(true);
        assertTrue(editor.binding.edgeBorderLightView.lightRenderer.notchEnabled);
        editor.binding.checkHole.setChecked(true);
        assertFalse(editor.binding.checkNotch.isChecked());
        assertFalse(editor.binding.edgeBorderLightView.lightRenderer.notchEnabled);
        assertEquals("circle", editor.binding.edgeBorderLightView.lightRenderer.holeShape);
        editor.binding.checkInfinity.setChecked(true);
        assertFalse(editor.binding.checkHole.isChecked());
        assertEquals("No", SettingsLogger.getString(editor, "holesharp"));
        assertEquals("infilityU", SettingsLogger.getString(editor, "infilitysharp"));
        editor.binding.checkNotch.setChecked(true);
        assertFalse(editor.binding.checkInfinity.isChecked());
        assertEquals("No", editor.binding.edgeBorderLightView.lightRenderer.infinityShape);
        assertTrue(SettingsLogger.getBoolean("checknotch", editor));
    }

    @Test
    public void swatchOpensThePickerAndTheChoiceColoursTheLight() {
        // The clicked swatch's key, color3, is where the picker's choice is stored. colors counts
        // from zero, so the choice lands in colors[2].
        editor.binding.color3View.performClick();
        assertEquals("color3", editor.selectedColorKey);
        AlertDialog picker = (AlertDialog) editor.colorDialog;
        assertTrue(picker.isShowing());
        View swatch = findSwatch(picker.getWindow().getDecorView());
        swatch.performClick();
        // The expected colour is read back from the picked swatch's ColorDrawable background, so
        // the test does not depend on which colour comes first.
        int chosen = ((android.graphics.drawable.ColorDrawable) swatch.getBackground()).getColor();
        assertEquals(chosen, editor.colors[2]);
        // Stored as # followed by the ColorItem hex of the chosen colour.
        assertEquals("#" + new pickermodel.ColorItem(chosen).hex, SettingsLogger.getString(editor, "color3"));
        assertFalse(picker.isShowing());
    }

    /**
     * Depth-first search that returns the first child of the first GridLayout it finds. Returns
     * null if there is no grid or that grid is empty.
     */
    static View findSwatch(View view) {
        if (view instanceof GridLayout) {
            return ((GridLayout) view).getChildAt(0);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findSwatch(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backgroundTwoCropsAPickedImage() throws Exception {
        // Background 1 is stored right away. Background 2 goes through the image picker and then a
        // crop panel that locks the editor until Save crop.
        editor.binding.btnBackground1.performClick();
        assertEquals(1, SettingsLogger.getInt("background", editor));
        editor.binding.btnBackground2.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file must decode as an image, so a blank 40x30 PNG is written and returned as
        // a file Uri.
        File image = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(editor.isLocked());
        // While the crop panel is open, Background 1 does nothing.
        editor.binding.btnBackground1.performClick();
        // backgroundType stays 2 because the locked editor ignores the click.
        assertEquals(2, editor.backgroundType);
        editor.binding.btnSaveCrop.performClick();
        assertFalse(editor.isLocked());
        // Saving the crop writes a file and stores its path as backgroundlink. The same path
        // becomes the editor's current background image.
        assertTrue(new File(SettingsLogger.getString(editor, "backgroundlink")).exists());
        assertEquals(SettingsLogger.getString(editor, "backgroundlink"), editor.backgroundImage);
    }

    @Test
    public void backWithChangesAsksFirst() {
        // Moving a slider marks the editor as changed, so Back opens a confirm dialog instead of
        // finishing. Only the positive button, after the looper runs, finishes it.
        editor.binding.bottomSeekBar.setProgress(12);
        editor.binding.btnBack.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(editor.isFinishing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void hidePanelSlidesTheMenuAwayAndTheRowStaysWithinReach() {
        editor.binding.checkHidePanel.setChecked(true);
        // Hiding the panel is animated, and 600 ms of idling lets the animation finish. The rows
        // moved with it must stay inside their parent: top plus translation must not go below 0,
        // and bottom plus translation must not pass the parent's height.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, editor.binding.layoutMenu.getVisibility());
        for (View row : new View[]{editor.binding.groupButton, editor.binding.buttonBar}) {
            assertTrue(row.getTop() + row.getTranslationY() >= 0);
            assertTrue(row.getBottom() + row.getTranslationY() <= ((View) row.getParent()).getHeight());
        }
        // A finger on Hide panel where the moved row now is shows the menu again.
        int[] at = new int[2];
        // Takes the checkbox's window position after the move, so the touch lands where the box is
        // now, not where it was laid out.
        editor.binding.checkHidePanel.getLocationInWindow(at);
        float x = at[0] + editor.binding.checkHidePanel.getWidth() / 2f;
        float y = at[1] + editor.binding.checkHidePanel.getHeight() / 2f;
        View window = editor.getWindow().getDecorView();
        // Touches are dispatched through the decor view, so they go through the window's full
        // touch routing instead of calling the box directly.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, editor.binding.layoutMenu.getVisibility());
        // Showing the menu again also puts the button bar back at zero translation.
        assertEquals(0f, editor.binding.buttonBar.getTranslationY(), 0.01);
    }

    @Test
    public void saveAsksForANameAndInsertsTheTheme() {
        // An empty name is refused with a toast and the name dialog stays open. A named save
        // closes it and inserts a row.
        editor.binding.btnSave.performClick();
        assertTrue(editor.saveDialog.isShowing());
        editor.saveDialog.findViewById(R.id.btnSaveTheme).performClick();
        assertTrue(editor.nameDialog.isShowing());
        editor.nameDialog.findViewById(R.id.btnNameOk).performClick();
        assertEquals("Enter theme name", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.nameDialog.isShowing());
        editor.nameInput.setText("My light");
        editor.nameDialog.findViewById(R.id.btnNameOk).performClick();
        assertFalse(editor.nameDialog.isShowing());
        // Opens the same database name and version the app uses, so the row can be read back.
        Cursor row = new DatabaseHelper(editor, "ThemeDataBase", null, 1).getReadableDatabase()
                .rawQuery("SELECT title, color1, shape FROM Themes WHERE title = ?", new String[]{"My light"});
        assertTrue(row.moveToFirst());
        // EB1111 and line are the editor's starting values in create mode. The colour is stored
        // without the # that preferences use.
        assertEquals("EB1111", row.getString(1));
        assertEquals("line", row.getString(2));
        // The update is posted as a sticky event, so subscribers that register later still get the
        // new theme.
        assertNotNull(EventBus.getDefault().getStickyEvent(ThemeUpdateEvent.class));
    }
}
