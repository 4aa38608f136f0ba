/*
 * Edits one theme passed in the launching intent and saves it as a new database row. onCreate
 * copies the ThemeConfig into fields, writes the same values to the shared settings through
 * ThemeFragment.saveThemeSettings, and shows them in the controls. Only after that does it attach
 * the listeners and the preference watcher. The controls then change the fields and the settings.
 * saveTheme reads speed, size and shape back from the settings and everything else from the
 * fields. hasChanges, set by the watcher, decides whether onBackPressed asks before leaving.
 */
package com.dordavo.screenlighting.colorful.activities;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import app.jalnetor.listener.*;
import app.theme.ThemeFragment;
import com.dordavo.screenlighting.colorful.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import database.DatabaseHelper;
import databinding.ActivityMainJalnetorBinding;
import events.ThemeUpdateEvent;
import models.ThemeConfig;
import pickermodel.ColorItem;
import prefs.SettingsLogger;

/**
 * The theme editor: a live preview of the theme over its background, and a panel whose controls
 * change the preview and the stored settings. Save inserts the theme into the Themes table.
 */
public class MainJalneTorActivity extends AppCompatActivity {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    public static final int PICK_IMAGE = 77;
    public ActivityMainJalnetorBinding binding;
    public ThemeConfig theme;
    public String saveMode;
    public String themeName;
    /**
     * Key of the swatch that the next picked colour belongs to; taps on swatches 2 to 5 set it
     * before the picker opens.
     */
    public String selectedColorKey = "color1";
    /**
     * One colour per swatch, indexed 0 to 5; showValues and saveTheme read all six, so the theme
     * must carry at least six colours.
     */
    public int[] colors;
    public int backgroundType;
    public String backgroundColor;
    public String backgroundImage;
    public boolean firstBackgroundSelected;
    public int borderTop, borderBottom;
    public boolean notchEnabled, notchBottomLinked;
    /**
     * Notch geometry copied from the theme; notchRadiusBottom is shown inverted on its slider, as
     * set up in showValues.
     */
    public int notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom;
    public String holeShape;
    public int holeX, holeY, holeRadius, holeRadiusY, holeCorner;
    public String infinityShape;
    public int infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom;
    /**
     * hasChanges is set by changeWatcher and cleared by saveTheme; when exitConfirmed is true,
     * back skips the unsaved-changes prompt.
     */
    public boolean hasChanges, exitConfirmed;
    public Dialog saveDialog, nameDialog, colorDialog;
    public EditText nameInput;
    // Every control stores its change in the settings, so any write there is an unsaved change.
    public final SharedPreferences.OnSharedPreferenceChangeListener changeWatcher = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            hasChanges = true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and wrapped by the binding, whose rootView
        // becomes the content view.
        binding = new ActivityMainJalnetorBinding(getLayoutInflater().inflate(R.layout.activity_main_jalnetor, null));
        setContentView(binding.rootView);
        // Precondition: the intent carries a "bundle" extra holding a serializable ThemeConfig
        // under "theme"; without it this line throws a NullPointerException.
        theme = (ThemeConfig) getIntent().getBundleExtra("bundle").getSerializable("theme");
        saveMode = getIntent().getStringExtra("active");
        // Must run before the background and the controls are drawn, because both read these
        // fields.
        readTheme(theme);
        // The theme's values become the settings the controls read back and the service draws.
        ThemeFragment settingsWriter = new ThemeFragment();
        settingsWriter.appContext = this;
        settingsWriter.saveThemeSettings(theme);
        // The preview reads back the settings written just above, so it has to come after
        // saveThemeSettings.
        binding.edgeBorderLightView.applySettings("All");
        binding.backgroundView.setBackgroundStyle(backgroundType, backgroundColor, backgroundImage);
        showValues();
        // Listeners are attached only after showValues has filled the controls, so the starting
        // values do not fire any handlers.
        wireControls();
        buildDialogs();
        new AdLoader.Builder(this, getString(R.string.nativead)).withAdListener(new MainAdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
        // Registered last, so the settings writes made during setup do not mark the theme as
        // changed.
        SettingsLogger.prefs(this).registerOnSharedPreferenceChangeListener(changeWatcher);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the watcher stops counting changes once the
        // activity is gone.
        SettingsLogger.prefs(this).unregisterOnSharedPreferenceChangeListener(changeWatcher);
        super.onDestroy();
    }

    public void readTheme(ThemeConfig t) {
        // Cloned so that colour edits never alter the array of the theme that was passed in.
        colors = t.colors.clone();
        backgroundType = t.background;
        backgroundColor = t.backgroundColor;
        backgroundImage = t.backgroundLink;
        borderTop = t.top;
        borderBottom = t.bottom;
        notchEnabled = t.checkNotch;
        notchTop = t.notchTop;
        notchBottom = t.notchBottom;
        notchHeight = t.notchHeight;
        notchRadiusTop = t.notchRadiusTop;
        notchRadiusBottom = t.notchRadiusBottom;
        holeShape = t.holeSharp;
        holeX = t.holeX;
        holeY = t.holeY;
        holeRadius = t.holeRadius;
        holeRadiusY = t.holeRadiusY;
        holeCorner = t.holeCorner;
        infinityShape = t.infilitySharp;
        infinityWidth = t.infilityWidth;
        infinityHeight = t.infilityHeight;
        infinityRadiusTop = t.infilityRadius;
        infinityRadiusBottom = t.infilityRadiusB;
    }

    /** Puts the starting values into the controls, before any listener is set. */
    public void showValues() {
        // The notch and hole X sliders span the screen width in pixels. Max is set before progress
        // because progress is clamped to max: with a width of 1080, a notchTop of 540 is kept,
        // while the default max of 100 would clip it to 100.
        int width = getResources().getDisplayMetrics().widthPixels;
        binding.notchTopSeekBar.setMax(width);
        binding.notchBottomSeekBar.setMax(width);
        binding.holeXSeekBar.setMax(width);
        binding.topSeekBar.setProgress(borderTop);
        binding.bottomSeekBar.setProgress(borderBottom);
        binding.notchTopSeekBar.setProgress(notchTop);
        binding.notchBottomSeekBar.setProgress(notchBottom);
        binding.notchHeightSeekBar.setProgress(notchHeight);
        binding.notchRadiusTopSeekBar.setProgress(notchRadiusTop);
        // The bottom-radius slider shows height minus radius: a height of 40 and a radius of 10
        // put it at 30.
        binding.notchRadiusBottomSeekBar.setProgress(notchHeight - notchRadiusBottom);
        binding.holeXSeekBar.setProgress(holeX);
        binding.holeYSeekBar.setProgress(holeY);
        binding.holeRadiusSeekBar.setProgress(holeRadius);
        binding.holeRadiusYSeekBar.setProgress(holeRadiusY);
        binding.holeCornerSeekBar.setProgress(holeCorner);
        binding.checkNotch.setChecked(notchEnabled);
        binding.layoutNotch.setVisibility(notchEnabled ? View.VISIBLE : View.GONE);
        // The hole section is on only for "circle" or "round"; any other value, null included,
        // turns it off.
        boolean hole = "circle".equals(holeShape) || "round".equals(holeShape);
        binding.checkHole.setChecked(hole);
        binding.layoutHole.setVisibility(hole ? View.VISIBLE : View.GONE);
        // Circle is the default: any shape other than "round", null included, checks it.
        binding.radioCircle.setChecked(!"round".equals(holeShape));
        binding.radioRound.setChecked("round".equals(holeShape));
        binding.layoutHoleWidth.setVisibility("round".equals(holeShape) ? View.VISIBLE : View.GONE);
        binding.textHoleRadius.setText("round".equals(holeShape) ? R.string.Hole_width : R.string.Hole_radius);
        // Infinity counts as on for any value except "No", null included.
        boolean infinity = !"No".equals(infinityShape);
        binding.checkInfinity.setChecked(infinity);
        binding.layoutInfinity.setVisibility(infinity ? View.VISIBLE : View.GONE);
        // U is checked when infinity is off, so exactly one of the two radios is always checked.
        binding.radioInfinityU.setChecked(!infinity || "infilityU".equals(infinityShape));
        binding.radioInfinityOther.setChecked(infinity && !"infilityU".equals(infinityShape));
        View[] swatches = {binding.color1View, binding.color2View, binding.color3View, binding.color4View, binding.color5View, binding.color6View};
        for (int i = 0; i < swatches.length; i++) {
            swatches[i].setBackgroundColor(colors[i]);
        }
    }

    public void wireControls() {
        binding.topSeekBar.setOnSeekBarChangeListener(new TopOffsetSeekListener(this));
        binding.bottomSeekBar.setOnSeekBarChangeListener(new BottomOffsetSeekListener(this));
        binding.checkNotch.setOnCheckedChangeListener(new NotchToggleListener(this));
        binding.notchTopSeekBar.setOnSeekBarChangeListener(new NotchTopSeekListener(this));
        binding.notchBottomSeekBar.setOnSeekBarChangeListener(new NotchBottomSeekListener(this));
        binding.notchHeightSeekBar.setOnSeekBarChangeListener(new NotchHeightSeekListener(this));
        binding.notchRadiusTopSeekBar.setOnSeekBarChangeListener(new NotchRadiusTopSeekListener(this));
        binding.notchRadiusBottomSeekBar.setOnSeekBarChangeListener(new NotchRadiusListener(this));
        binding.checkHole.setOnCheckedChangeListener(new CircleHoleCheckListener(this));
        binding.radioCircle.setOnClickListener(new CircleHoleClickListener(this));
        binding.radioRound.setOnClickListener(new RoundHoleClickListener(this));
        binding.holeXSeekBar.setOnSeekBarChangeListener(new HoleXSeekListener(this));
        binding.holeYSeekBar.setOnSeekBarChangeListener(new HoleYSeekListener(this));
        binding.holeRadiusSeekBar.setOnSeekBarChangeListener(new HoleRadiusSeekListener(this));
        binding.holeRadiusYSeekBar.setOnSeekBarChangeListener(new HoleRadiusYSeekListener(this));
        binding.holeCornerSeekBar.setOnSeekBarChangeListener(new HoleCornerSeekListener(this));
        binding.checkInfinity.setOnCheckedChangeListener(new InfilityCheckListener(this));
        binding.color1View.setOnClickListener(new ColorOneClickListener(this));
        // Swatches 2 to 5 share one inline handler that records their key; the first and sixth
        // swatches have listener classes of their own.
        final String[] keys = {"color2", "color3", "color4", "color5"};
        View[] swatches = {binding.color2View, binding.color3View, binding.color4View, binding.color5View};
        for (int i = 0; i < keys.length; i++) {
            // Copied into a final local so each handler captures its own key rather than the loop
            // variable.
            final String key = keys[i];
            swatches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColorKey = key;
                    openColorPicker(MainJalneTorActivity.this);
                }
            });
        }
        binding.color6View.setOnClickListener(new Color6ClickListener(this));
        binding.btnBackgroundColor.setOnClickListener(new BackgroundColorClickListener(this));
        binding.btnBackground1.setOnClickListener(new Background1ClickListener(this));
        binding.btnBackground2.setOnClickListener(new Background2ClickListener(this));
        binding.btnSaveCrop.setOnClickListener(new SaveBackgroundClickListener(this));
        binding.btnCloseCrop.setOnClickListener(new HideViewClickListener(this));
        binding.checkHidePanel.setOnCheckedChangeListener(new PanelToggleListener(this));
        binding.btnBack.setOnClickListener(new BackClickListener(this));
        binding.btnSave.setOnClickListener(new ShowAdClickListener(this));
    }

    public void buildDialogs() {
        // Both dialogs are built once and reused, and their buttons are wired here, so they work
        // the first time they are shown.
        saveDialog = new Dialog(this, R.style.DialogStyle);
        saveDialog.setContentView(R.layout.dialog_save_theme);
        saveDialog.findViewById(R.id.btnSaveTheme).setOnClickListener(new ThemeDialogClickListener(this));
        saveDialog.findViewById(R.id.btnHidePanel).setOnClickListener(new HidePanelClickListener(this));
        saveDialog.findViewById(R.id.btnCancelSave).setOnClickListener(new DismissClickListener(this));
        nameDialog = new Dialog(this, R.style.DialogStyle);
        nameDialog.setContentView(R.layout.dialog_theme_name);
        // Kept as a field so the name dialog's listener can read what was typed.
        nameInput = nameDialog.findViewById(R.id.nameInput);
        nameDialog.findViewById(R.id.btnNameOk).setOnClickListener(new ThemeNameClickListener(this));
        nameDialog.findViewById(R.id.btnNameCancel).setOnClickListener(new DismissNameDialogClickListener(this));
    }

    /** A plain dialog of colours; the one tapped goes to ColorPickerCallback. */
    public static void openColorPicker(final MainJalneTorActivity activity) {
        GridLayout grid = new GridLayout(activity);
        // Six columns; the number of rows grows with the number of palette entries.
        grid.setColumnCount(6);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(grid)
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener(activity)).create();
        // Colours come from the picker_colors array; an entry that is not a colour reads as 0 and
        // is drawn fully transparent.
        TypedArray palette = activity.getResources().obtainTypedArray(R.array.picker_colors);
        // 40 dp converted to pixels: at density 2.0 each swatch is 80 px square.
        int side = (int) (40 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < palette.length(); i++) {
            final int color = palette.getColor(i, 0);
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            // These margins are raw pixels, not dp.
            params.setMargins(4, 4, 4, 4);
            grid.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new ColorPickerCallback(activity).onColorSelected(new ColorItem(color), true);
                }
            });
        }
        // Recycled once every colour has been read, as TypedArray requires.
        palette.recycle();
        // Stored on the activity so other code can reach the open picker.
        activity.colorDialog = dialog;
        dialog.show();
    }

    /**
     * Locked means the crop panel is showing.
     */
    public boolean isLocked() {
        return binding.layoutCrop.getVisibility() == View.VISIBLE;
    }

    /** Closes the crop panel if it is open, and says whether it was. */
    public boolean closeOpenPanel() {
        if (isLocked()) {
            binding.layoutCrop.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void animateTranslation(View view, float from, float to, int duration) {
        // Animates translationY only; from and to are in pixels and duration is in milliseconds.
        ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(duration).start();
    }

    /** Shows the chosen background; background 2 first asks for the image to crop. */
    public void refreshBackground() {
        // The preview is updated first, so it already shows type 2 while the user picks an image.
        binding.backgroundView.setBackgroundStyle(backgroundType, backgroundColor, backgroundImage);
        if (backgroundType == 2) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the crop panel closed.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                binding.cropImageView.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
                binding.layoutCrop.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // An exception while opening or decoding the stream is shown as a toast, and the
                // panel stays closed.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open crop panel, then asks about unsaved changes, and only after
        // that leaves.
        if (closeOpenPanel()) {
            return;
        }
        if (hasChanges && !exitConfirmed) {
            new AlertDialog.Builder(this).setMessage(R.string.exit_unsaved)
                    .setPositiveButton(R.string.exit, new ExitDialogClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(this)).show();
            return;
        }
        super.onBackPressed();
    }

    /** Inserts the edited theme as a new row of Themes and tells the themes screen to reload. */
    public void saveTheme() {
        SharedPreferences p = SettingsLogger.prefs(this);
        // Values follow the insert's column order after the id, and the notch bottom radius comes
        // before the top radius. Speed, size and shape fall back to the theme's own values. The
        // background colour loses every #, so "#FF0000" is stored as "FF0000".
        Object[] row = {themeName, p.getInt("speed", theme.speed), p.getInt("size", theme.size), borderTop, borderBottom,
                new ColorItem(colors[0]).hex, new ColorItem(colors[1]).hex, new ColorItem(colors[2]).hex, new ColorItem(colors[3]).hex, new ColorItem(colors[4]).hex, new ColorItem(colors[5]).hex,
                p.getString("shape", theme.shape), backgroundType, backgroundColor.replace("#", ""), backgroundImage,
                notchTop, notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop, notchEnabled ? 1 : 0,
                holeX, holeY, holeRadius, holeRadiusY, holeCorner, holeShape,
                infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom, infinityShape};
        // The id column gets null so the database assigns it; every other value is bound to its
        // placeholder in row order.
        new DatabaseHelper(this, "ThemeDataBase", null, 1).QueryData("INSERT INTO Themes VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", row);
        // Posted as sticky, so a themes screen that subscribes later still gets the reload event.
        EventBus.getDefault().postSticky(new ThemeUpdateEvent());
        // Cleared after saving, so back leaves without asking until the next settings write.
        hasChanges = false;
        Toast.makeText(this, getString(R.string.theme_saved), Toast.LENGTH_SHORT).show();
    }
}
