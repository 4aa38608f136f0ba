/*
 * Groups the views of the themes screen, which are handed in already found, so the screen reaches
 * its root, theme frame, main layout and status bar view as fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** Views of activity_show_themes_jalnetor. */
public class ActivityShowThemesEdgelightBinding {
    public final RelativeLayout rootView;
    public final FrameLayout frameTheme;
    public final RelativeLayout main;
    public final View viewStatusbar;

    public ActivityShowThemesEdgelightBinding(RelativeLayout rootView, FrameLayout frameTheme, RelativeLayout main, View viewStatusbar) {
        this.rootView = rootView;
        this.frameTheme = frameTheme;
        this.main = main;
        this.viewStatusbar = viewStatusbar;
    }
}
