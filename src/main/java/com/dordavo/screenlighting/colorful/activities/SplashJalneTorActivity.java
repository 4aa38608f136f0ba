package com.dordavo.screenlighting.colorful.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdShowCallback;
import ads.InterstitialAdManager;

import com.dordavo.screenlighting.colorful.MyApplication;
import com.dordavo.screenlighting.colorful.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Splash screen. After 2 s it either goes to StartJalneTorActivity when offline or waits up to 7
 * s for an interstitial.
 */
public class SplashJalneTorActivity extends AppCompatActivity {
    public InterstitialAdManager adManager;
    public CountDownTimer timer;
    // Every delay of the splash is posted here, so that leaving it drops them all.
    public final Handler handler = new Handler();


    /**
     * The 400 ms delay comes before the switch. Finishing the splash keeps Back from returning to
     * it.
     */
    public void navigateToStart() {
        handler.postDelayed(new Runnable() {
            public void run() {
                SplashJalneTorActivity.this.startActivity(new Intent(SplashJalneTorActivity.this, StartJalneTorActivity.class));
                SplashJalneTorActivity.this.finish();
            }
        }, 400);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_jalnetor);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ImageView) findViewById(R.id.img)).animate().alpha(1.0f).setDuration(2000).start();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts the app-wide preload only if no interstitial is held, so an already loaded ad is
        // kept.
        if (MyApplication.interstitialAd == null) {
            MyApplication.loadAd(this);
        }
        // The 2 s delay matches the logo fade-in, so the network check runs after the animation
        // ends.
        handler.postDelayed(new Runnable() {
            public void run() {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) SplashJalneTorActivity.this.getSystemService(
                        "connectivity")).getActiveNetworkInfo();
                // Offline path: 2 s + 3 s + 400 ms, so StartJalneTorActivity opens about 5.4 s
                // after onCreate.
                if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            SplashJalneTorActivity.this.navigateToStart();
                        }
                    }, 3000);
                } else {
                    SplashJalneTorActivity.this.adManager = new InterstitialAdManager(SplashJalneTorActivity.this);
                    SplashJalneTorActivity.this.adManager.loadAd(SplashJalneTorActivity.this.getResources().getString(R.string.open));
                    // Polls every 1 s for up to 7 s. If no ad has loaded by then, onFinish
                    // navigates on. A loaded ad cancels the timer, so onFinish never runs and this
                    // code does not navigate; an ad that loads after the last tick is shown by
                    // onFinish.
                    SplashJalneTorActivity.this.timer = new CountDownTimer(7000, 1000) {
                        public void onFinish() {
                            if (!InterstitialAdManager.isAdLoaded) {
                                SplashJalneTorActivity.this.navigateToStart();
                            } else {
                                onTick(0);
                            }
                        }

                        public void onTick(long millisUntilFinished) {
                            if (InterstitialAdManager.isAdLoaded) {
                                InterstitialAdManager manager = SplashJalneTorActivity.this.adManager;
                                // No show happens while another ad is on screen or while
                                // manager.ad is null. In those cases a reload of the stored ad
                                // unit is requested instead.
                                if (!InterstitialAdManager.isShowingAd) {
                                    if (manager.ad != null) {
                                        Log.d("InterstitialAdManager", "Will show ad.");
                                        manager.ad.setFullScreenContentCallback(new AdShowCallback(manager));
                                        manager.ad.show(manager.activity);
                                    } else {
                                        Log.d("InterstitialAdManager", "Can not show ad.");
                                        manager.loadAd(InterstitialAdManager.adUnitId);
                                    }
                                } else {
                                    Log.d("InterstitialAdManager", "Can not show ad.");
                                    manager.loadAd(InterstitialAdManager.adUnitId);
                                }
                                // Cancelled on the first tick that sees a loaded ad, whether or
                                // not it was shown, so only one show attempt is made.
                                SplashJalneTorActivity.this.timer.cancel();
                                Log.d("InterstitialAdManager", "ads is show");
                            }
                        }
                    }.start();
                }
            }
        }, 2000);
    }

    /** Leaving the splash cancels its pending delays and the ad timer, so nothing opens after it. */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
