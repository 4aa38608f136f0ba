/*
 * Binds a list of theme entries into grid cells and marks the one in use. The mark is kept both as
 * an id and as a position. setSelectedId turns the id into a position over the current list.
 * onBindViewHolder fills in the position later if the list had no match at that time. refreshItem
 * redraws the old and new cells on the UI thread, and a tap on any cell passes its ThemeConfig to
 * the shared ThemeSelectListener.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavo.screenlighting.colorful.R;

import java.util.List;

import app.theme.ThemeSelectListener;
import models.ThemeConfig;

/** The themes grid: each theme's title over a strip of its colours; the applied one is marked. */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    /**
     * Only ThemeConfig entries can match an id in setSelectedId, but onBindViewHolder casts every
     * row to ThemeConfig.
     */
    public List<Object> items;
    /**
     * -1 means nothing is marked; the position is derived from selectedId and is reset each time
     * the id changes.
     */
    public int selectedPosition = -1;
    public int selectedId = -1;
    public final Activity activity;
    public final Context context;
    public final ThemeSelectListener listener;

    public ThemeAdapter(Activity activity, List<Object> items, Context context, ThemeSelectListener listener) {
        this.activity = activity;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /** Marks the item of this theme id, or none for -1; an id not listed yet is marked once it is. */
    public void setSelectedId(int id) {
        // Kept so the cell that was marked before can be redrawn without its highlight once the
        // new position is found.
        int previous = selectedPosition;
        selectedId = id;
        selectedPosition = -1;
        // The loop has no early break, so when ids repeat the last match wins: ids 3, 7, 3 with id
        // 3 give position 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ThemeConfig && ((ThemeConfig) items.get(i)).id == id) {
                selectedPosition = i;
            }
        }
        // refreshItem ignores -1, so clearing the mark redraws only the old cell.
        refreshItem(previous);
        refreshItem(selectedPosition);
    }

    /** Redraws one item; callable from any thread, as the reset task calls it from its own. */
    public void refreshItem(final int position) {
        if (position >= 0 && position < items.size()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeHolder holder, int position) {
        final ThemeConfig model = (ThemeConfig) items.get(position);
        // An id set before its theme was listed becomes the first position bound with that id.
        if (selectedPosition == -1 && selectedId != -1 && model.id == selectedId) {
            selectedPosition = position;
        }
        holder.title.setText(model.title);
        holder.colors.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, model.colors));
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.color.theme_selected : R.color.theme_item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThemeSelected(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View colors;

        public ThemeHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.themeTitle);
            colors = itemView.findViewById(R.id.themeColors);
        }
    }
}
