/*
 * Shows the about screen and requests one native ad for it. The loaded ad and any load failure are
 * handled by NativeAdLoadCallback and NativeAdListener, both given this activity; adLayout is
 * found before the request starts.
 */
package com.dordavo.screenlighting.colorful.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.jalnetor.listener.NativeAdListener;
import app.jalnetor.listener.NativeAdLoadCallback;

import com.dordavo.screenlighting.colorful.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class AboutUsActivity extends AppCompatActivity {
    public FrameLayout adLayout;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        this.adLayout = findViewById(R.id.adLayout);
        // The native ad unit id comes from a string resource, and the load runs asynchronously
        // after onCreate returns.
        new AdLoader.Builder(this, getApplicationContext().getString(R.string.nativead)).forNativeAd(
                new NativeAdLoadCallback(this)).withAdListener(new NativeAdListener(this)).build().loadAd(
                new AdRequest.Builder().build());

    }
}
