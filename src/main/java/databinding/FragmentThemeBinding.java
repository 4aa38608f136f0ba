/*
 * Looks up the theme list fragment's views from its inflated layout and exposes them as final
 * fields. inflate builds the layout and the binding in one step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavo.screenlighting.colorful.R;

/** Views of fragment_theme. */
public class FragmentThemeBinding {
    public final View rootView;
    public final FrameLayout bannerContainer;
    public final ImageView switchWallpaper;
    public final RecyclerView themeRecycler;

    public FragmentThemeBinding(View rootView) {
        this.rootView = rootView;
        this.bannerContainer = rootView.findViewById(R.id.bannerContainer);
        this.switchWallpaper = rootView.findViewById(R.id.switchWallpaper);
        this.themeRecycler = rootView.findViewById(R.id.themeRecycler);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent rather than the new layout,
     * so rootView and getRoot then give the parent.
     */
    public static FragmentThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentThemeBinding(inflater.inflate(R.layout.fragment_theme, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
