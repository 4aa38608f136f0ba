/*
 * Handles load failures for the loader of the about screen's native ad.
 */
package app.jalnetor.listener;

import android.widget.Toast;

import com.dordavo.screenlighting.colorful.activities.AboutUsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the native ad of the about screen fails to load, the loader's error message is shown as a
 * short toast.
 */
public class NativeAdListener extends AdListener {
    public final AboutUsActivity activity;

    public NativeAdListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // super runs first so the base AdListener handling is kept; the toast shows the SDK's
        // message text exactly as it is given, using the activity as its context.
        super.onAdFailedToLoad(loadAdError);
        Toast.makeText(activity, loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
