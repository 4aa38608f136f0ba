/*
 * Holds the theme editor's views, looked up once from the inflated root so the editor reaches them
 * as fields instead of by repeated lookups. The constructor must get the root of that layout.
 * Every field is final and set only in the constructor, so a binding belongs to one inflated tree
 * for its whole life. Fields are grouped by view type, and that type decides which methods callers
 * can reach on them without a cast.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dordavo.screenlighting.colorful.R;

import views.BackgroundView;
import views.CropImageView;
import views.EdgeBorderLightView;

/** Views of the theme editor, activity_main_jalnetor. */
public class ActivityMainJalnetorBinding {
    public final View rootView;
    /**
     * These are the two previews: the backdrop, which setBackgroundStyle fills, and the edge
     * light, which the notch, hole and infinity setters shape.
     */
    public final BackgroundView backgroundView;
    public final EdgeBorderLightView edgeBorderLightView;
    public final LinearLayout groupButton, buttonBar;
    /**
     * These are typed as View, so only View methods such as click listeners and visibility can be
     * reached through them without a cast.
     */
    public final View layoutMenu, layoutCrop, btnBack, btnSave, btnBackgroundColor, btnBackground1, btnBackground2;
    public final View btnSaveCrop, btnCloseCrop;
    public final CheckBox checkHidePanel;
    public final SeekBar topSeekBar, bottomSeekBar;
    /**
     * CompoundButton covers CheckBox, Switch and ToggleButton, so the layout may use any of these
     * for the three toggles.
     */
    public final CompoundButton checkNotch, checkHole, checkInfinity;
    /**
     * layoutHoleRadiusY and layoutHoleCorner match values that LightRenderer reads only for the
     * "round" hole shape.
     */
    public final LinearLayout layoutNotch, layoutHole, layoutInfinity, layoutHoleWidth, layoutHoleRadiusY, layoutHoleCorner;
    /**
     * There is one bar per value that setNotchLayout takes. It takes radiusTop before
     * radiusBottom, while ThemeConfig and the Themes table store bottom first.
     */
    public final SeekBar notchTopSeekBar, notchBottomSeekBar, notchHeightSeekBar, notchRadiusTopSeekBar, notchRadiusBottomSeekBar;
    /**
     * LightRenderer treats holeRadius and holeRadiusY as the full width and height of the round
     * shape, but treats holeRadius as a true radius for the circle.
     */
    public final SeekBar holeXSeekBar, holeYSeekBar, holeRadiusSeekBar, holeRadiusYSeekBar, holeCornerSeekBar;
    public final RadioButton radioCircle, radioRound, radioInfinityU, radioInfinityOther;
    public final TextView textHoleRadius;
    /**
     * There are six swatches, as many as the colour columns of Themes and the colours
     * applySettings reads.
     */
    public final View color1View, color2View, color3View, color4View, color5View, color6View;
    public final CropImageView cropImageView;

    /**
     * findViewById searches the whole tree under root. An id that is absent leaves its field null,
     * which shows only when that field is first used.
     */
    public ActivityMainJalnetorBinding(View root) {
        rootView = root;
        backgroundView = root.findViewById(R.id.backgroundView);
        edgeBorderLightView = root.findViewById(R.id.edgeBorderLightView);
        groupButton = root.findViewById(R.id.groupButton);
        buttonBar = root.findViewById(R.id.buttonBar);
        layoutMenu = root.findViewById(R.id.layoutMenu);
        layoutCrop = root.findViewById(R.id.layoutCrop);
        btnBack = root.findViewById(R.id.btnBack);
        btnSave = root.findViewById(R.id.btnSave);
        btnBackgroundColor = root.findViewById(R.id.btnBackgroundColor);
        btnBackground1 = root.findViewById(R.id.btnBackground1);
        btnBackground2 = root.findViewById(R.id.btnBackground2);
        btnSaveCrop = root.findViewById(R.id.btnSaveCrop);
        btnCloseCrop = root.findViewById(R.id.btnCloseCrop);
        checkHidePanel = root.findViewById(R.id.checkHidePanel);
        topSeekBar = root.findViewById(R.id.topSeekBar);
        bottomSeekBar = root.findViewById(R.id.bottomSeekBar);
        checkNotch = root.findViewById(R.id.checkNotch);
        checkHole = root.findViewById(R.id.checkHole);
        checkInfinity = root.findViewById(R.id.checkInfinity);
        layoutNotch = root.findViewById(R.id.layoutNotch);
        layoutHole = root.findViewById(R.id.layoutHole);
        layoutInfinity = root.findViewById(R.id.layoutInfinity);
        layoutHoleWidth = root.findViewById(R.id.layoutHoleWidth);
        layoutHoleRadiusY = root.findViewById(R.id.layoutHoleRadiusY);
        layoutHoleCorner = root.findViewById(R.id.layoutHoleCorner);
        notchTopSeekBar = root.findViewById(R.id.notchTopSeekBar);
        notchBottomSeekBar = root.findViewById(R.id.notchBottomSeekBar);
        notchHeightSeekBar = root.findViewById(R.id.notchHeightSeekBar);
        notchRadiusTopSeekBar = root.findViewById(R.id.notchRadiusTopSeekBar);
        notchRadiusBottomSeekBar = root.findViewById(R.id.notchRadiusBottomSeekBar);
        holeXSeekBar = root.findViewById(R.id.holeXSeekBar);
        holeYSeekBar = root.findViewById(R.id.holeYSeekBar);
        holeRadiusSeekBar = root.findViewById(R.id.holeRadiusSeekBar);
        holeRadiusYSeekBar = root.findViewById(R.id.holeRadiusYSeekBar);
        holeCornerSeekBar = root.findViewById(R.id.holeCornerSeekBar);
        radioCircle = root.findViewById(R.id.radioCircle);
        radioRound = root.findViewById(R.id.radioRound);
        radioInfinityU = root.findViewById(R.id.radioInfinityU);
        radioInfinityOther = root.findViewById(R.id.radioInfinityOther);
        textHoleRadius = root.findViewById(R.id.textHoleRadius);
        color1View = root.findViewById(R.id.color1View);
        color2View = root.findViewById(R.id.color2View);
        color3View = root.findViewById(R.id.color3View);
        color4View = root.findViewById(R.id.color4View);
        color5View = root.findViewById(R.id.color5View);
        color6View = root.findViewById(R.id.color6View);
        cropImageView = root.findViewById(R.id.cropImageView);
    }
}
