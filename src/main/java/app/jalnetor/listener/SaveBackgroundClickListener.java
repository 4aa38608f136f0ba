/*
 * Saves the crop area as the new background image. The cropped bitmap is written as a JPEG into
 * the app cache. On success, its path is stored under backgroundlink and kept in the activity, the
 * background view shows it, and the crop panel is hidden.
 */
package app.jalnetor.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import prefs.SettingsLogger;

public class SaveBackgroundClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public SaveBackgroundClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap croppedBitmap = activity.binding.cropImageView.getCroppedImage();
        String backgroundPath = null;
        // A null or zero-sized crop returns before any setting is touched.
        if((croppedBitmap==null)||(croppedBitmap.getWidth()==0)||(croppedBitmap.getHeight()==0)) return;

        // Type 2 is stored here, before the file is written, and is not reverted if the write
        // below fails.
        SettingsLogger.putInt("background", 2, activity);
        activity.backgroundType = 2;
        // Store the cropped image as a JPEG in the cache directory
        try {
            // The name is the current time in milliseconds, so each save writes a new file.
            // Earlier files are not removed here.
            File f = new File(activity.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            if (!f.exists()) f.createNewFile();
            FileOutputStream fos = new FileOutputStream(f);
            // Quality 100 is the highest JPEG quality. compress answers false when the write fails.
            boolean written = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // flush and close run before the result check, so the stream is closed when compress
            // returns false.
            fos.flush();
            fos.close();
            if (!written) throw new IOException("Could not write " + f);
            backgroundPath = f.getAbsolutePath();
        } catch (Exception e) {
            // A failed write keeps the crop panel open and the stored image link unchanged.
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The link is only stored after a successful write, so it always points to a written file.
        SettingsLogger.putString(activity, "backgroundlink", backgroundPath);

        activity.backgroundImage = backgroundPath;
        // The path goes straight to the background view with type 2, so the preview changes
        // without reloading settings.
        activity.binding.backgroundView.setBackgroundStyle(2, activity.backgroundColor, backgroundPath);
        activity.binding.layoutCrop.setVisibility(View.GONE);
    }
}
