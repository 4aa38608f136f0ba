/*
 * Intended for a delayed post. Running it again gives the same result, because each step sets a
 * state instead of toggling one.
 */
package listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

import pl.droidsonroids.gif.GifImageView;

/** Swaps the rating dialog's stars animation for the five empty stars to tap. */
public class ShowRatingRunnable implements Runnable {
    public final StartJalneTorActivity activity;
    public final LinearLayout ratingLayout;
    public final GifImageView ratingGIF;
    public final ImageView[] stars;

    public ShowRatingRunnable(StartJalneTorActivity activity, LinearLayout ratingLayout, GifImageView ratingGIF,
                              ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
        this.activity = activity;
        this.ratingLayout = ratingLayout;
        this.ratingGIF = ratingGIF;
        // The stars are kept as an array so that run can reset all of them in one loop. The order
        // of the arguments does not change the result.
        this.stars = new ImageView[]{star1, star2, star3, star4, star5};
    }

    @Override
    public void run() {
        // The GIF is hidden in the same pass that shows the row, so one layout pass swaps them.
        ratingGIF.setVisibility(View.GONE);
        for (ImageView star : stars) {
            star.setBackgroundResource(com.dordavo.screenlighting.colorful.R.drawable.ic_star_icon_third);
        }
        ratingLayout.setVisibility(View.VISIBLE);
    }
}
