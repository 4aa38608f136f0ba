/*
 * Handles the one-star button of the start screen's rating dialog. It redraws the five stars,
 * records the rating on the activity and, after a short delay, submits it and marks rating as
 * done. The activity's rating state and submitRating must be ready before the click.
 */
package listener;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

/**
 * Button for a one-star rating. The five star views are passed in order, first to fifth.
 */
public class StarRating1Listener implements View.OnClickListener {
    public final StartJalneTorActivity activity;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public StarRating1Listener(StartJalneTorActivity activity, ImageView img1, ImageView img2,
                               ImageView img3, ImageView img4, ImageView img5) {
        this.activity = activity;
        this.star1 = img1;
        this.star2 = img2;
        this.star3 = img3;
        this.star4 = img4;
        this.star5 = img5;
    }

    /**
     * Fills the first star and empties the other four, then submits the rating after 200 ms.
     */
    @Override
    public void onClick(View v) {
        // All five stars are set on every click, so tapping this button after a higher rating
        // clears the other stars.
        star1.setBackgroundResource(R.drawable.fill_rating_third_icon);
        star2.setBackgroundResource(R.drawable.ic_star_icon_third);
        star3.setBackgroundResource(R.drawable.ic_star_icon_third);
        star4.setBackgroundResource(R.drawable.ic_star_icon_third);
        star5.setBackgroundResource(R.drawable.ic_star_icon_third);
        activity.selectedRating = 1;
        // A Handler made with no argument attaches to the looper of the clicking thread, which is
        // the main thread. The delayed code therefore runs there too and may touch the activity's
        // views.
        activity.handler = new Handler();
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // submitRating runs with selectedRating already set to 1, and only afterwards is
                // rating marked as done.
                activity.submitRating();
                StartJalneTorActivity.markRatedDone(activity);
            }
        }, 200);
    }
}
