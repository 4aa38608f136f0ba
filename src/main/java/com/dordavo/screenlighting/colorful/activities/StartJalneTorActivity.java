/*
 * Main screen activity. It loads a native ad into the layout and wires up the side drawer and the
 * home-screen tiles. Every tile opens its target screen through launchWithAd, which shows the
 * application-wide interstitial first when one is loaded. The create tile builds a default
 * ThemeConfig from the screen width and passes it in a bundle to MainJalneTorActivity. Back
 * presses show a rating dialog until the "rating" preference reads "done", and after that they
 * send the user to the home screen and end the process. The star and cancel listeners receive this
 * activity, and submitRating dismisses ratingDialog, so it relies on onBackPressed having created
 * that dialog first.
 */
package com.dordavo.screenlighting.colorful.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import listener.CancelClickListener;
import listener.ShowRatingRunnable;
import listener.StarRating1Listener;
import app.jalnetor.listener.StarRating2Listener;
import app.jalnetor.listener.StarRating3Listener;
import app.jalnetor.listener.StarRating4Listener;
import app.jalnetor.listener.StarRating5Listener;
import app.jalnetor.listener.StartDisableClickListener;
import app.jalnetor.listener.ThemesOpenClickListener;
import app.jalnetor.listener.CreateThemeClickListener;
import app.jalnetor.listener.SettingsOpenClickListener;
import app.jalnetor.listener.PolicyClickListener;
import listener.NativeAdLoadedListener;
import app.jalnetor.listener.StartAdFailedListener;

import ads.LaunchAfterAdCallback;
import models.ThemeConfig;

import com.dordavo.screenlighting.colorful.MyApplication;
import com.dordavo.screenlighting.colorful.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields are public so the listener classes, which are given this activity, can reach them.
 */
public class StartJalneTorActivity extends AppCompatActivity {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView navButton;

    public FrameLayout adLayout;

    /**
     * Default shared preferences, assigned at the very start of onCreate; markRatedDone and
     * onBackPressed use its "rating" key.
     */
    public SharedPreferences preferences;
    /**
     * One request code shared by every screen started from here, whether or not an ad is shown
     * first.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Display width in pixels, captured in onCreate and used only by the create tile to size the
     * default theme.
     */
    public int screenWidth = 0;
    /**
     * A new dialog is built on each back press while the rating is not done; submitRating
     * dismisses whichever one was built last.
     */
    public Dialog ratingDialog;
    public Handler handler;
    public RelativeLayout menuItem1, menuItem2, menuItem3, menuItem4, menuItem5;
    /**
     * Zero means no star chosen, and submitRating then does nothing, leaving the dialog open.
     */
    public int selectedRating = 0;

    /**
     * Takes the activity explicitly because it is static. commit writes synchronously, so "done"
     * is stored before the call returns and the next back press skips the dialog.
     */
    public static void markRatedDone(StartJalneTorActivity startAc) {
        SharedPreferences.Editor editor = startAc.preferences.edit();
        editor.putString("rating", "done");
        editor.commit();
    }

    /**
     * With an interstitial loaded, the callback is given the intent and request code before show
     * is called, so it is attached before the ad runs. With no ad, the screen starts at once.
     */
    public void launchWithAd(Intent intent) {
        if (MyApplication.interstitialAd != null) {
            MyApplication.interstitialAd.setFullScreenContentCallback(new LaunchAfterAdCallback(this, intent, DEFAULT_REQUEST_CODE));
            MyApplication.interstitialAd.show(this);
        } else {
            startActivityForResult(intent, DEFAULT_REQUEST_CODE);
        }
    }

    @Override
    public void onBackPressed() {
        // A missing key reads as "not", so a fresh install gets the dialog.
        String rateStatus = preferences.getString("rating", "not");

        if (!rateStatus.equals("done")) {
            ratingDialog = new Dialog(this);
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window features must be requested before setContentView, so this call has to stay
            // ahead of it.
            ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key or an outside tap cannot close it; only the dialog's
            // own views can.
            ratingDialog.setCancelable(false);
            ratingDialog.setContentView(R.layout.pop_rateus);
            ImageView star1 = ratingDialog.findViewById(R.id.iv_star_1);
            ImageView star2 = ratingDialog.findViewById(R.id.iv_star_2);
            ImageView star3 = ratingDialog.findViewById(R.id.iv_star_3);
            ImageView star4 = ratingDialog.findViewById(R.id.iv_star_4);
            ImageView star5 = ratingDialog.findViewById(R.id.iv_star_5);
            ImageView cancel = ratingDialog.findViewById(R.id.cancelIMG);
            LinearLayout ratingLayout = ratingDialog.findViewById(R.id.ratinglayout);
            GifImageView ratingGIF = ratingDialog.findViewById(R.id.ratingGIF);
            ratingGIF.setImageResource(R.drawable.stars);
            cancel.setOnClickListener(new CancelClickListener(StartJalneTorActivity.this));

            // The star row starts hidden. The runnable posted 2100 ms later receives this layout,
            // the GIF and all five stars.
            ratingLayout.setVisibility(View.GONE);

            // A Handler made with no arguments uses the looper of the calling thread, which is the
            // main thread here.
            handler = new Handler();
            handler.postDelayed(new ShowRatingRunnable(StartJalneTorActivity.this, ratingLayout, ratingGIF, star1, star2, star3,
                    star4, star5), 2100);

            // Each star gets its own listener class, and each listener receives this activity plus
            // all five stars.
            star1.setOnClickListener(new StarRating1Listener(StartJalneTorActivity.this, star1, star2, star3, star4, star5));
            star2.setOnClickListener(new StarRating2Listener(StartJalneTorActivity.this, star1, star2, star3, star4, star5));
            star3.setOnClickListener(new StarRating3Listener(StartJalneTorActivity.this, star1, star2, star3, star4, star5));
            star4.setOnClickListener(new StarRating4Listener(StartJalneTorActivity.this, star1, star2, star3, star4, star5));
            star5.setOnClickListener(new StarRating5Listener(StartJalneTorActivity.this, star1, star2, star3, star4, star5));
            ratingDialog.show();
        } else {
            // Rating already done: go to the home screen, then end the process. A failure to start
            // the home intent is swallowed so System.exit still runs.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(startMain);
            } catch (Exception e) {
            }
            System.exit(0);
        }

    }

    /**
     * Once a star is chosen, the dialog is dismissed and the value takes one of three paths.
     * Values 1 to 5 show the ratingMessage toast and open the web store page for this package.
     * Values above 5 try the market URI and fall back to the web page if no app handles it.
     * Negative values go home and exit. Example: 4 passes both checks and opens the http link; 6
     * passes only the first check and takes the market path.
     */
    public void submitRating() {

        if (selectedRating != 0) {
            ratingDialog.dismiss();
            if (selectedRating >= 5 || selectedRating == 4 || selectedRating == 3 || selectedRating == 2 || selectedRating == 1) {
                Intent storeIntent = null;
                if (selectedRating == 5 || selectedRating == 4 || selectedRating == 3 || selectedRating == 2 || selectedRating == 1) {
                    Toast.makeText(this, getString(R.string.ratingMessage), Toast.LENGTH_SHORT).show();
                    storeIntent = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                } else {
                    // ratings above five try the store app first and fall back to the web page
                    storeIntent = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(storeIntent);
                        // Returns early so the shared startActivity below does not launch the
                        // store a second time.
                        return;
                    } catch (ActivityNotFoundException e) {
                        storeIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    }
                }
                // Reached for ratings 1 to 5, and for the web fallback after the market URI fails.
                startActivity(storeIntent);
            } else {
                // Only values below zero reach this branch, because zero is filtered out earlier
                // and every positive value passes the first check.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(startMain);
                } catch (Exception e) {
                }
                System.exit(0);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Preferences and screen width are set before super.onCreate, ahead of any listener that
        // reads them.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        util.ActivityConfigurator.configure(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_real_layout);
        adLayout = findViewById(R.id.adLayout);

        // The ad unit id comes from the nativead string resource. The load and failure listeners
        // both hold this activity, and loading starts right after build with a default request.
        AdLoader adLoader = new AdLoader.Builder(this, getApplicationContext().getString(R.string.nativead))
                .forNativeAd(new NativeAdLoadedListener(StartJalneTorActivity.this))
                .withAdListener(new StartAdFailedListener(StartJalneTorActivity.this)).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        //edit drawer
        drawerLayout = findViewById(R.id.DrawerLayout);
        navigationView = findViewById(R.id.SideNavigation);
        navButton = findViewById(R.id.nav_btn);

        menuItem1 = findViewById(R.id.menu_item1);
        menuItem2 = findViewById(R.id.menu_item2);
        menuItem3 = findViewById(R.id.menu_item3);
        menuItem4 = findViewById(R.id.menu_item4);
        menuItem5 = findViewById(R.id.menu_item5);
        // Each drawer row gets its own listener class holding this activity.
        menuItem1.setOnClickListener(new StartDisableClickListener(StartJalneTorActivity.this));
        menuItem2.setOnClickListener(new ThemesOpenClickListener(
                StartJalneTorActivity.this));
        menuItem3.setOnClickListener(new CreateThemeClickListener(
                StartJalneTorActivity.this));
        menuItem4.setOnClickListener(new SettingsOpenClickListener(
                StartJalneTorActivity.this));
        menuItem5.setOnClickListener(new PolicyClickListener(
                StartJalneTorActivity.this));
        // app_name serves as both the open and the close description. The toggle is registered on
        // the drawer and then synced to its current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Brought to the front so the navigation view draws and takes touches above the content.
        // Its item listener returns false, so no menu item is marked as selected.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                return false;
            }
        });

        navButton.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick ( View v){
                // Opens the drawer that sits at the left edge.
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Each home tile goes through launchWithAd, so a loaded interstitial shows before any of
        // these screens.
        RelativeLayout start = findViewById(R.id.start);
        start.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick (View v){
                launchWithAd(new Intent(StartJalneTorActivity.this, ThemesJalneTorActivity.class));
            }
        });

        RelativeLayout privacy = findViewById(R.id.privac5);
        privacy.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick (View v){
                launchWithAd(new Intent(StartJalneTorActivity.this, PolicyJalneTorActivity.class));

            }
        });

        RelativeLayout setting = findViewById(R.id.setting3);
        setting.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick (View v){
                launchWithAd(new Intent(StartJalneTorActivity.this, Settings_Activity.class));

            }
        });

        RelativeLayout about = findViewById(R.id.aboutu4);
        about.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick (View v){
                launchWithAd(new Intent(StartJalneTorActivity.this, AboutUsActivity.class));
            }
        });

        RelativeLayout create = findViewById(R.id.create);
        create.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Example: a 1080-pixel-wide screen gives 1080 / 2 - 200 = 340. That value is
                // passed twice below, and 1080 / 2 = 540 is passed later. Any width under 400
                // makes it negative.
                int notchWidth = screenWidth / 2 - 200;

                ThemeConfig themeConfig = new ThemeConfig(
                        0,
                        getResources().getString(R.string.Custem_color),
                        5,
                        20,
                        0,
                        0,
                        new int[]{
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_EB1111),
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_1A11EB),
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_EB11DA),
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_11D6EB),
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_EBDA11),
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_11EB37),
                                ContextCompat.getColor(StartJalneTorActivity.this, R.color.color_EB1111)
                        },
                        "line",
                        0,
                        "#000000",
                        "",
                        notchWidth,
                        notchWidth,
                        150,
                        50,
                        50,
                        false,
                        screenWidth / 2,
                        100,
                        60,
                        60,
                        50,
                        "No",
                        100,
                        50,
                        30,
                        30,
                        "No");
                // The theme travels as a Serializable under "theme" inside a nested bundle stored
                // as "bundle", and "active" is set to "create". The receiving screen has to read
                // these same keys.
                Intent intent = new Intent(StartJalneTorActivity.this, MainJalneTorActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("theme", themeConfig);
                intent.putExtra("bundle", bundle);
                intent.putExtra("active", "create");
                launchWithAd(intent);
            }
        });
    }

}
