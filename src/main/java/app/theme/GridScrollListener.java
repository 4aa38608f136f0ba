/*
 * Works as a span-size lookup for the themes grid's GridLayoutManager. It reads the fragment
 * adapter's live items list on every call, so span sizes follow any change to that list.
 */
package app.theme;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Spans of the two-column grid: a theme takes one column, an ad among them both. */
public class GridScrollListener extends GridLayoutManager.SpanSizeLookup {
    public final ThemeFragment fragment;

    public GridScrollListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.themeAdapter.items.get(position) instanceof UnifiedNativeAd ? 2 : 1;
    }
}
