/*
 * Shows a two-column grid of lighting themes kept in a local SQLite table, lets the user apply
 * one, and places an adaptive banner ad above the grid. On first run onViewCreated creates the
 * Themes table and seeds ten sample rows, guarded by the "startdatabase" preference. Rows are read
 * by LoadThemesTask, started 300 ms after either a sticky ThemeUpdateEvent (received only between
 * onStart and onStop) or FirstLoadRunnable. Its result replaces both themeItems and the adapter's
 * items. Applying a theme copies its fields into preferences, then starts
 * MyWallpaperWindowEdgeService or broadcasts to the running instance, and records the chosen id
 * under "id_theme", which ResetWallpaperTask later clears.
 */
package app.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.ThemesJalneTorActivity;
import com.dordavo.screenlighting.colorful.windowmanager.MyWallpaperWindowEdgeService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adapter.ThemeAdapter;
import ads.AdManager;
import database.DatabaseHelper;
import databinding.FragmentThemeBinding;
import events.ThemeUpdateEvent;
import helper.WallpaperHelper;
import models.ThemeConfig;
import window.WindowIntentFactory;

import static prefs.SettingsLogger.getBoolean;
import static prefs.SettingsLogger.getInt;
import static prefs.SettingsLogger.putBoolean;
import static prefs.SettingsLogger.putInt;
import static prefs.SettingsLogger.putString;

/**
 * Fragment holding the theme grid; appContext must be set by onAttach before any of its database,
 * preference or service calls run.
 */
@SuppressWarnings({"FieldCanBeLocal", "unchecked", "ConstantConditions"})
public class ThemeFragment extends Fragment {

    //region =========================== BIẾN, HẰNG SỐ + ĐỐI TƯỢNG =============================

    public DatabaseHelper databaseHelper;
    public WallpaperHelper wallpaperHelper;
    // loadingDialog is shown before every theme load and dismissed at the end of LoadThemesTask;
    // resetDialog is rebuilt on each ResetWallpaperTask run.
    public ProgressDialog loadingDialog, resetDialog;
    // Typed as Object because adapter items may also hold UnifiedNativeAd entries, which the reset
    // loop skips; LoadThemesTask itself only adds ThemeConfig rows.
    public List<Object> themeItems;

    // Host context captured in onAttach; it stays null before attach, so every database and
    // preference call here depends on attach having run.
    public Context appContext;
    public ThemeAdapter themeAdapter;
    public FragmentThemeBinding binding;
    // True unless the current live wallpaper comes from this app's package; recomputed in every
    // onResume and forced true by ResetWallpaperTask.
    public boolean wallpaperOff = true;

    // The no-argument Handler binds to the looper of the thread that constructs the fragment, so
    // the delayed load runnables are posted there.
    public Handler handler = new Handler();
    // -1 means no pending theme; onActivityResult for request 200 stores and selects this id only
    // when it differs from -1.
    public int pendingThemeId = -1;
    // Time of the last accepted click in epoch milliseconds; starting at 0 makes the first click
    // always pass isDoubleClick.
    public long lastClickTime = 0;
    public Toast toast;
    // Width in pixels, set in onViewCreated before seeding, where it feeds the notch and hole
    // positions.
    public int screenWidth = 0;
    // Theme that is applied once the overlay-permission result arrives and the permission is
    // granted.
    public ThemeConfig selectedTheme;
    //endregion

    //region ================================= ANDROID LIFECYCLE =================================

    /**
     * ▰ Khởi tạo giao diện và BannerAd.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentThemeBinding.inflate(inflater, container, false);

        // Banner quảng cáo adaptive theo chiều rộng màn hình
        Context context = getContext();
        // The static AdManager.adView is replaced each time the view is created, so it always
        // refers to the banner of the newest view.
        AdManager.adView = new AdView(context);
        AdManager.adView.setAdUnitId(context.getString(R.string.admob_banner_id));
        binding.bannerContainer.addView(AdManager.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Casting assumes the fragment is hosted by an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The banner width is passed in dp: widthPixels / density, e.g. 1080 px at density 3.0
        // gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) (outMetrics.widthPixels / outMetrics.density));
        // The size is set before loadAd, as the ads library requires an ad size before a request
        // is made.
        AdManager.adView.setAdSize(adSize);
        AdManager.adView.loadAd(adRequest);
        return binding.getRoot();
    }

    /**
     * ▰ Đăng ký EventBus khi Fragment bắt đầu hiển thị (nếu chưa đăng ký).
     */
    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids EventBus's error on registering a subscriber twice; registering here
        // also delivers any sticky ThemeUpdateEvent posted while the fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * ▰ Cập nhật trạng thái Wallpaper khi Fragment quay lại từ background.
     *    - Gửi Intent để dừng LiveWallpaper nếu cần.
     *    - Cập nhật biểu tượng switch tương ứng.
     */
    @Override
    public void onResume() {
        super.onResume();
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(appContext).getWallpaperInfo();
        // Compares packages to tell this app's own live wallpaper from any other, since only that
        // case sends the stop broadcast.
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(appContext.getPackageName())) {
            wallpaperOff = false;
            // Broadcast built from these three strings by WindowIntentFactory; receivers are
            // outside this class.
            Intent intent = WindowIntentFactory.createIntent("actionsetlivewallpaper", "actionStoplivewallpaper", "stop");
            appContext.sendBroadcast(intent);
        } else {
            wallpaperOff = true;
        }

        // The switch shows off only when both this app's wallpaper is inactive and the edge
        // service is not running; either one alone turns it on.
        boolean isServiceRunningEdge = isServiceRunning(MyWallpaperWindowEdgeService.class);
        if (wallpaperOff && !isServiceRunningEdge) {
            binding.switchWallpaper.setImageResource(R.drawable.switch_off);
        } else {
            binding.switchWallpaper.setImageResource(R.drawable.switch_on);
        }
    }

    /**
     * ▰ Dừng lắng nghe sự kiện từ EventBus khi Fragment không còn hiển thị.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart; events posted while stopped are lost unless sticky, which is why
        // onCreateOrUpdate subscribes as sticky.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ▰ Hoàn tất khởi tạo Fragment:
     *    - Lấy chiều rộng màn hình.
     *    - Tạo RecyclerView và Adapter chính.
     *    - Khởi tạo cơ sở dữ liệu và thêm dữ liệu mẫu nếu cần.
     *    - Thiết lập switch và AsyncTask tải dữ liệu.
     */

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the full display width in pixels, which can differ from the container width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // Starts empty; LoadThemesTask later swaps in a new list instead of adding to this one.
        themeItems = new ArrayList<>();
        // Khởi tạo CSDL SQLite và tạo bảng nếu chưa tồn tại
        databaseHelper = new DatabaseHelper(appContext, "ThemeDataBase", null, 1);
        // IF NOT EXISTS turns the statement into a no-op once the table exists, so it can run on
        // every view creation.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        // LoadThemesTask reads columns by position 0 to 32, so any new or reordered column must be
        // matched there.
        String CREATE_TABLE_THEME = "CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER," +
                "cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, " +
                "shape TEXT, checkBackground INTEGER, colorBg TEXT, " +
                "linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, " +
                "notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, " +
                "holeRadiusX INTEGER, " +
                "holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, " +
                "infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)";
        sqLiteDatabase.execSQL(CREATE_TABLE_THEME);

        // Nếu là lần đầu mở app, insert dữ liệu theme mẫu
        if (!getBoolean("startdatabase", appContext)) {
            // For a 1080 px screen this is 540 - 200 = 340, stored in both notchTop and
            // notchBottom; holeX gets 540. A width under 400 px gives a negative value.
            int notchWidth = screenWidth / 2 - 200;
            // Insert 10 theme mẫu mặc định
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 0','7','40','50','50','"
                    + "EB1111" + "','" + "1A11EB" + "','"
                    + "EB11DA" + "','" + "11D6EB" + "','"
                    + "EBDA11" + "','" + "11EB37" + "','"
                    + "line" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            // Null in the Id column lets AUTOINCREMENT assign ids in insert order, so on an empty
            // table this second row, titled "Color sample 2", gets id 2.
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 2','7','40','50','50','"
                    + "ff1926" + "','" + "ff1926" + "','"
                    + "ff1926" + "','" + "ff28af" + "','"
                    + "ff28af" + "','" + "ff28af" + "','"
                    + "dot" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            // Colours are stored as bare hex without '#'; LoadThemesTask adds the prefix before
            // parsing. Values are quoted strings, which SQLite's INTEGER affinity converts for
            // numeric columns.
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 1','7','40','50','50','"
                    + "ee0979" + "','" + "ff6a00" + "','"
                    + "ee0979" + "','" + "ff6a00" + "','"
                    + "ee0979" + "','" + "ff6a00" + "','"
                    + "heart" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            // The seed rows differ only in title, the six colour columns and shape; every geometry
            // value repeats the first row's.
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 3','7','40','50','50','"
                    + "00fdff" + "','" + "00fdff" + "','"
                    + "00fdff" + "','" + "b7f348" + "','"
                    + "00fdff" + "','" + "00fdff" + "','"
                    + "sun" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 4','7','40','50','50','"
                    + "f9b642" + "','" + "f9b642" + "','"
                    + "f9b642" + "','" + "9c5c04" + "','"
                    + "f9b642" + "','" + "f9b642" + "','"
                    + "moon" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 5','7','40','50','50','"
                    + "7303c0" + "','" + "ec38bc" + "','"
                    + "fdeff9" + "','" + "7303c0" + "','"
                    + "ec38bc" + "','" + "fdeff9" + "','"
                    + "snow" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 6','7','40','50','50','"
                    + "1a2a6c" + "','" + "b21f1f" + "','"
                    + "ec38bc" + "','" + "1a2a6c" + "','"
                    + "b21f1f" + "','" + "ec38bc" + "','"
                    + "line" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 7','7','40','50','50','"
                    + "40E0D0" + "','" + "FF8C00" + "','"
                    + "FF0080" + "','" + "40E0D0" + "','"
                    + "FF8C00" + "','" + "FF0080" + "','"
                    + "heart" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 8','7','40','50','50','"
                    + "1E9600" + "','" + "FFF200" + "','"
                    + "FF0080" + "','" + "1E9600" + "','"
                    + "FFF200" + "','" + "FF0080" + "','"
                    + "sun" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");
            databaseHelper.QueryData("INSERT INTO Themes VALUES(null,'Color sample 9','7','40','50','50','"
                    + "12c2e9" + "','" + "c471ed" + "','"
                    + "f64f59" + "','" + "12c2e9" + "','"
                    + "c471ed" + "','" + "f64f59" + "','"
                    + "snow" + "','" + 0 + "','"
                    + "000000" + "','" + "link" + "','" + notchWidth + "','" + notchWidth + "','" + 150
                    + "','" + 50 + "','" + 50 + "','" + 0 + "','" + screenWidth / 2 + "','" + 100 + "','" + 60 + "','" + 60 + "','" + 50 + "','" + "No" + "','"
                    + 100 + "','" + 50 + "','" + 30 + "','" + 30 + "','" + "No" + "')");

            // Written only after the last insert, so if any insert throws, the flag stays false
            // and seeding runs again on the next view creation, on top of rows already stored.
            putBoolean("startdatabase", true, appContext);
        }

        // RecyclerView theme chính: 2 cột
        GridLayoutManager layoutManager = new GridLayoutManager(appContext, 2);
        // Per-position span sizes come from GridScrollListener, which receives this fragment.
        layoutManager.setSpanSizeLookup(new GridScrollListener(this));

        // The adapter first gets the empty themeItems list; row taps reach ThemeSelectListener,
        // which holds this fragment.
        themeAdapter = new ThemeAdapter(getActivity(), themeItems, appContext, new ThemeSelectListener(this));
        // With no item animator, refreshItem and notifyDataSetChanged redraw rows without change
        // animations.
        binding.themeRecycler.setItemAnimator(null);
        binding.themeRecycler.setLayoutManager(layoutManager);
        binding.themeRecycler.setItemViewCacheSize(10);
        // Declares that item changes never alter the RecyclerView's own size, letting it skip
        // relayout of itself on updates.
        binding.themeRecycler.setHasFixedSize(true);
        binding.themeRecycler.setAdapter(themeAdapter);
        wallpaperHelper = new WallpaperHelper(appContext);

        // Switch bật/tắt theme wallpaper
        binding.switchWallpaper.setOnClickListener(new ThemeClickListener(this));

        loadingDialog = new ProgressDialog(appContext);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setMessage(getResources().getString(R.string.Load_data));
        Log.d("ThemeFragment", "firstLoadData: " + ThemesJalneTorActivity.themeActive);
        // ThemesJalneTorActivity.themeActive is a static flag; it is cleared after posting
        // FirstLoadRunnable, so later view recreations skip this first load until something sets
        // it again.
        if (ThemesJalneTorActivity.themeActive) {
            Log.d("ThemeFragment", "firstLoadData: ");
            loadingDialog.show();
            handler.postDelayed(new FirstLoadRunnable(this), 300);
            ThemesJalneTorActivity.themeActive = false;
        }
    }

    /**
     * ▰ EventBus: Khi có sự kiện ThemeUpdateEvent, load lại danh sách theme từ CSDL.
     *    - Hiển thị loading dialog.
     *    - Xóa sticky event sau khi nhận.
     */

    @Subscribe(sticky = true)
    public void onCreateOrUpdate(ThemeUpdateEvent event) {
        // loadingDialog exists here because onViewCreated runs before onStart, where registration
        // delivers sticky events.
        loadingDialog.show();
        // A new LoadThemesTask is created for each event because an AsyncTask instance can be
        // executed only once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new LoadThemesTask().execute("");
            }
        }, 300);
        // Removing the sticky event stops the next onStart registration from reloading the list
        // again.
        EventBus.getDefault().removeStickyEvent(event);

    }

    //endregion

    //region ============================ THEME CLICK LISTENERS ================================


    public final String formatColor(int color) {
        // Masks off alpha and prints six upper-case hex digits, e.g. 0xFF00FF00 becomes "#00FF00".
        return "#" + String.format("%06X", 0xFFFFFF & color);
    }

    // Calls within 500 ms of the last accepted click return true without moving lastClickTime,
    // e.g. clicks at 0, 300 and 600 ms: 300 is rejected, 600 accepted.
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * ▰ Lưu các thông số của theme vào cài đặt.
     *    - Size, corner, speed, màu sắc, dạng shape, notch, hole...
     */
    public final void saveThemeSettings(ThemeConfig model) {
        // Copies the model into preferences under fixed keys that the rest of the app reads back.
        putInt("size", model.size, appContext);
        putInt("top", model.top, appContext);
        putInt("bottom", model.bottom, appContext);
        putInt("notchtop", model.notchTop, appContext);
        putInt("notchradiustop", model.notchRadiusTop, appContext);
        putInt("notchradiusbottom", model.notchRadiusBottom, appContext);
        putInt("notchbottom", model.notchBottom, appContext);
        putInt("notchheight", model.notchHeight, appContext);
        putInt("holex", model.holeX, appContext);
        putInt("holey", model.holeY, appContext);
        putInt("holeradius", model.holeRadius, appContext);
        putInt("holeradiusy", model.holeRadiusY, appContext);
        putInt("holecorner", model.holeCorner, appContext);

        putInt("infilitywidth", model.infilityWidth, appContext);
        putInt("infilityheight", model.infilityHeight, appContext);
        putInt("infilityradius", model.infilityRadius, appContext);
        putInt("infilityradiusb", model.infilityRadiusB, appContext);

        // Only the first six of the model's colours are saved; the colour array from
        // LoadThemesTask has seven entries.
        putString(appContext, "color1", formatColor(model.colors[0]));
        putString(appContext, "color2", formatColor(model.colors[1]));
        putString(appContext, "color3", formatColor(model.colors[2]));
        // colors[3] goes to "color5", colors[4] to "color6" and colors[5] to "color4"; readers of
        // these keys follow this mapping.
        putString(appContext, "color5", formatColor(model.colors[3]));
        putString(appContext, "color6", formatColor(model.colors[4]));
        putString(appContext, "color4", formatColor(model.colors[5]));

        // Free-form shape names; the seed rows store "No" here.
        putString(appContext, "holesharp", model.holeSharp);
        putString(appContext, "infilitysharp", model.infilitySharp);

        putInt("speed", model.speed, appContext);
        putBoolean("checknotch", model.checkNotch, appContext);

        putString(appContext, "shape", model.shape);
        putInt("background", model.background, appContext);
        putString(appContext, "backgroundcolor", model.backgroundColor);
        putString(appContext, "backgroundlink", model.backgroundLink);
    }

    /**
     * ▰ Áp dụng theme đã chọn vào hệ thống.
     *    - Xóa live wallpaper của app nếu đang được dùng.
     *    - Nếu service đang chạy, gửi Intent để cập nhật theme.
     *    - Nếu chưa chạy thì start Foreground/NormalService.
     */
    public final void applyTheme(final ThemeConfig model) {
        // A null model does nothing, e.g. when the overlay result arrives with no theme selected.
        if (model != null) {
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(appContext).getWallpaperInfo();
            boolean check = wallpaperInfo != null && wallpaperInfo.getPackageName().equals(appContext.getPackageName());
            if (check) {
                try {
                    // A failure to clear is printed and ignored, so the theme is still saved and
                    // applied.
                    WallpaperManager.getInstance(appContext).clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Settings are written first so they are in place before the service is started or
            // notified.
            saveThemeSettings(model);
            if (!isServiceRunning(MyWallpaperWindowEdgeService.class)) {
                Intent intent = new Intent(appContext, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.start");
                // Width and height come from the "width" and "height" preferences, which this
                // class never writes.
                intent.putExtra("width", getInt("width", appContext));
                intent.putExtra("height", getInt("height", appContext));
                // From Android 8.0 a background start needs startForegroundService, and the
                // service must then call startForeground within a few seconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    appContext.startForegroundService(intent);
                } else {
                    appContext.startService(intent);
                }
                // Marks the window manager as started; ResetWallpaperTask sets it back to false
                // when it stops the service.
                putBoolean("ChangeWindowManager", true, appContext);
            } else {
                // When the service already runs, the broadcast asks it to reload instead of
                // starting a second instance.
                Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "All");
                appContext.sendBroadcast(intent);
            }
            putInt("id_theme", model.id, getContext());
            themeAdapter.setSelectedId(model.id);
            binding.switchWallpaper.setImageResource(R.drawable.switch_on);
        }
    }
    //endregion

    //region ============================== HELPER FUNCTIONS ====================================

    /**
     * ▰ Kiểm tra xem một Service có đang chạy hay không.
     */

    public final boolean isServiceRunning(Class<?> serviceClass) {
        // Needs an attached Activity; from Android 8.0 getRunningServices lists only the caller's
        // own services, which still covers this check.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the limit on how many running services are listed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * ▰ Xử lý kết quả trả về từ activity con (request 200 hoặc quyền overlay).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // OK selects and stores pendingThemeId when one is set; any other result clears both
            // the stored id and the grid selection to -1.
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    binding.switchWallpaper.setImageResource(R.drawable.switch_on);
                    if (pendingThemeId != -1) {
                        themeAdapter.setSelectedId(pendingThemeId);
                        putInt("id_theme", pendingThemeId, getContext());
                    }
                } else {
                    putInt("id_theme", -1, getContext());
                    themeAdapter.setSelectedId(-1);
                }
                break;
            // canDrawOverlays exists only from Android 6.0; if permission is still missing,
            // nothing is applied and selectedTheme is left as is.
            case 5469: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(appContext)) {
                        applyTheme(selectedTheme);
                    }
                }
                break;
            }
        }
    }


    /** ▰ Lưu context ứng dụng để dùng cho toàn bộ Fragment. */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the host context, normally the Activity, for the fragment's whole attached life.
        appContext = context;
        Log.d("ThemeFragment", "onAttach: ");
    }

    //endregion
    //region ============================= ASYNC TASKS ======================================
    @SuppressWarnings("ConstantConditions")
    public class ResetWallpaperTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread before the background step, so the blocking dialog is up
            // before any reset work starts.
            resetDialog = new ProgressDialog(appContext, R.style.DialogStyle);
            resetDialog.setMessage("Loading...");
            resetDialog.setCancelable(false);
            resetDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            //theme recycler :
            int pre = themeAdapter.selectedPosition;
            themeAdapter.selectedPosition = -1;
            themeAdapter.refreshItem(pre);

            // set wallpaper off
            wallpaperOff = true;
            try {
                // Clearing errors are ignored so the service stop and id reset still run.
                WallpaperManager.getInstance(appContext).clear();
            } catch (Exception e) {
            }

            boolean isServiceRunningEdge = isServiceRunning(MyWallpaperWindowEdgeService.class);
            // Stopping the service only when it runs keeps the "ChangeWindowManager" flag
            // unchanged otherwise.
            if (isServiceRunningEdge) {
                Intent intent = new Intent(appContext, MyWallpaperWindowEdgeService.class);
                intent.setAction("test.action.stop");
                appContext.stopService(intent);
                putBoolean("ChangeWindowManager", false, appContext);
            }

            // The old id is read before it is reset to -1 below, so the loop can redraw the row
            // that used it.
            int id = getInt("id_theme", getContext());


            themeAdapter.selectedPosition = -1;
            // Ad entries are skipped; every other item is cast to ThemeConfig, so any other type
            // would throw ClassCastException.
            for (int i = 0; i < themeAdapter.items.size(); i++) {
                if (themeAdapter.items.get(i) instanceof UnifiedNativeAd) {
                    continue;
                }

                if (((ThemeConfig) themeAdapter.items.get(i)).id == id) {
                    themeAdapter.refreshItem(i);
                }
            }


            putInt("id_theme", -1, getContext());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Runs on the main thread after the background step, closing the dialog opened in
            // onPreExecute.
            resetDialog.dismiss();
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class LoadThemesTask extends AsyncTask<String, Integer, List<Object>> {
        @Override
        public List<Object> doInBackground(String... strings) {
            // Reads the whole table in insertion order; the column positions below follow the
            // CREATE TABLE statement.
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cs = sqLiteDatabase.rawQuery("SELECT * FROM Themes", null);
            List<Object> list = new ArrayList<>();
            // The cursor is closed however the loop ends, also when a colour fails to parse.
            try {
                while (cs.moveToNext()) {
                    int[] colors = new int[6];
                    // parseColor needs six or eight hex digits after '#'; a bad value throws
                    // IllegalArgumentException, which ends the task.
                    colors[0] = Color.parseColor("#" + cs.getString(6));
                    colors[1] = Color.parseColor("#" + cs.getString(7));
                    colors[2] = Color.parseColor("#" + cs.getString(8));
                    colors[3] = Color.parseColor("#" + cs.getString(9));
                    colors[4] = Color.parseColor("#" + cs.getString(10));
                    colors[5] = Color.parseColor("#" + cs.getString(11));
                    // Extends the palette to seven entries whose last repeats the first, e.g.
                    // [a,b,c,d,e,f] becomes [a,b,c,d,e,f,a].
                    colors = new int[]{colors[0], colors[1], colors[2], colors[3], colors[4], colors[5], colors[0]};
                    // Only the stored value 1 counts as enabled; 0 or any other number gives
                    // false.
                    boolean checkNotch = cs.getInt(21) == 1;
                    int id = cs.getInt(0);
                    String title = cs.getString(1);
                    int speed = cs.getInt(2);
                    int size = cs.getInt(3);
                    int cornertop = cs.getInt(4);
                    int cornerbot = cs.getInt(5);
                    String shape = cs.getString(12);
                    int background = cs.getInt(13);
                    // The background colour gets the same '#' prefix as the palette but is kept as
                    // a string.
                    String color = "#" + cs.getString(14);
                    String backgroundlink = cs.getString(15);

                    int notchTop = cs.getInt(16);
                    int notchBottom = cs.getInt(17);
                    int notchHeight = cs.getInt(18);
                    int notchRadiusBottom = cs.getInt(19);
                    int notchRadiusTop = cs.getInt(20);

                    int holeX = cs.getInt(22);
                    int holeY = cs.getInt(23);
                    int holeRadius = cs.getInt(24);
                    int holeRadiusY = cs.getInt(25);
                    int holeCorner = cs.getInt(26);

                    String sharpHole = cs.getString(27);
                    // Column 32 holds the infility shape, read here beside the hole shape though
                    // it is the last column.
                    String infilitySharp = cs.getString(32);

                    int infilityWidth = cs.getInt(28);
                    int infilityHeight = cs.getInt(29);
                    int infilityRadius = cs.getInt(30);
                    int infilityRadiusB = cs.getInt(31);

                    // Arguments must follow ThemeConfig's constructor order, which differs from
                    // the column order for shapes and sizes.
                    ThemeConfig model = new ThemeConfig(id, title, speed, size, cornertop, cornerbot, colors, shape, background, color, backgroundlink,
                            notchTop, notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop, checkNotch, holeX, holeY,
                            holeRadius, holeRadiusY, holeCorner, sharpHole, infilityWidth, infilityHeight, infilityRadius, infilityRadiusB,
                            infilitySharp);

                    list.add(model);
                }
            } finally {
                cs.close();
            }
            return list;
        }

        @Override
        public void onPostExecute(final List<Object> list) {
            super.onPostExecute(list);
            // A fresh list each time, so the adapter's old list is replaced rather than mutated.
            themeItems = new ArrayList<>();
            themeItems.addAll(list);
            // Adapter chính
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(appContext).getWallpaperInfo();
            boolean isServiceRunningEdge = isServiceRunning(MyWallpaperWindowEdgeService.class);
            // The saved selection is kept only while this app's wallpaper or the edge service is
            // active; otherwise the stored id is reset to -1.
            if ((wallpaperInfo != null && wallpaperInfo.getPackageName().equals(appContext.getPackageName())) || isServiceRunningEdge) {
                themeAdapter.setSelectedId(getInt("id_theme", getContext()));
            } else {
                putInt("id_theme", -1, getContext());
                themeAdapter.setSelectedId(-1);
            }


            themeAdapter.items = themeItems;
            // A full refresh is used because the whole list object was swapped.
            themeAdapter.notifyDataSetChanged();
            // The null check allows the task to finish even when no loading dialog was created or
            // shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }
    }
    //endregion
}
