/*
 * Shows the settings screen with a native ad and three rows for sharing the app, rating it, and
 * opening the developer page. The ad request follows the about screen but uses callbacks specific
 * to this screen. Each row's click builds an intent from the app's own package name or label and
 * passes it to the system; no state is kept between clicks.
 */
package com.dordavo.screenlighting.colorful.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.jalnetor.listener.SettingsNativeAdListener;
import app.jalnetor.listener.SettingsNativeAdLoadCallback;

import com.dordavo.screenlighting.colorful.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class Settings_Activity extends AppCompatActivity {
    public FrameLayout adLayout;
    public RelativeLayout developerLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout shareLayout;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.adLayout = findViewById(R.id.adLayout);
        new AdLoader.Builder(this, getApplicationContext().getString(R.string.nativead)).forNativeAd(
                new SettingsNativeAdLoadCallback(this)).withAdListener(new SettingsNativeAdListener(this)).build().loadAd(
                new AdRequest.Builder().build());


        // The ids map by position: seting1 is share, seting2 is rate, seting3 is the developer
        // page.
        this.shareLayout = findViewById(R.id.setting3_seting1);
        this.rateLayout = findViewById(R.id.setting3_seting2);
        this.developerLayout = findViewById(R.id.setting3_seting3);
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // labelRes is the resource id of the app label, so the share subject is the app's
                // display name.
                int stringId = Settings_Activity.this.getApplicationInfo().labelRes;
                String packageName = Settings_Activity.this.getPackageName();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", Settings_Activity.this.getString(stringId));
                // For package com.dordavo.screenlighting.colorful the link ends in
                // ?id=com.dordavo.screenlighting.colorful.
                String storeLink = "https://play.google.com/store/apps/details?id=" + packageName;
                intent.putExtra("android.intent.extra.TEXT", "Install this cool application:  " + storeLink);
                // The chooser lets the user pick the sharing app each time instead of using a
                // default.
                Settings_Activity.this.startActivity(Intent.createChooser(intent, "Share link:"));
            }
        });
        this.rateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String storeLink = "http://play.google.com/store/apps/details?id=" + Settings_Activity.this.getPackageName();
                // The system picks the app that opens the store page; if no app can handle the
                // VIEW intent, startActivity throws ActivityNotFoundException.
                Settings_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeLink)));
            }
        });
        this.developerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The developer page link is fixed and does not depend on the package name.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer"));
                Settings_Activity.this.startActivity(intent);
            }
        });
    }
}
