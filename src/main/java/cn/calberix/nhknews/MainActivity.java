/*
 * Hosts the app's single screen, where a toolbar menu swaps one content fragment at a time (main,
 * easy, category and radio news pages), toggles the shared SoundPlayer and starts a network
 * refresh. Each page switch builds a fragment, hands it to a new presenter and places it through
 * FragmentReplacer. It also keeps that fragment as the PageRefresher that a later refresh acts on.
 * Screen metrics and the global snackbar are set up in init before the first page is placed.
 * Destroying the activity releases the shared player.
 */
package cn.calberix.nhknews;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.calberix.nhknews.audioplayer.AudioPlayManager;
import cn.calberix.nhknews.audioplayer.SoundPlayer;
import cn.calberix.nhknews.global.AppContext;
import cn.calberix.nhknews.global.Constant;
import cn.calberix.nhknews.global.FragmentReplacer;
import cn.calberix.nhknews.global.GlobalSnackbar;
import cn.calberix.nhknews.http.InitializeNetData;
import cn.calberix.nhknews.http.NetChecker;
import cn.calberix.nhknews.interfaces.PageRefresher;
import cn.calberix.nhknews.newscate.CateNewsPresenter;
import cn.calberix.nhknews.newscate.NewsPageFragment;
import cn.calberix.nhknews.newseasy.EasyNewsFragment;
import cn.calberix.nhknews.newseasy.EasyNewsPresenter;
import cn.calberix.nhknews.newsmain.MainPageFragment;
import cn.calberix.nhknews.newsmain.MainPagePresenter;
import cn.calberix.nhknews.newsradio.RadioPage;
import cn.calberix.nhknews.newsradio.RadioPagePresenter;
import cn.calberix.nhknews.util.transformer.Sp2Px;

import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends AppCompatActivity {
    private static String TAG = "MainActivity";
    private Toolbar toolbar;
    /**
     * The page currently shown; refreshAll asks it to reload and falls back to placing the main
     * page while it is null.
     */
    private PageRefresher mPageRefresher;
    private InitializeNetData.Callback callback;
    private ProgressDialog pd;
    /**
     * Time of the last key press that only showed the exit warning; it stays zero until the first
     * press.
     */
    private long exitTimeMillis = 0;
    private PopupWindow mPopupRadioList;
    private LinearLayout mContainer;
    private MenuItem mMenuItem;
    private AdView mAdView;

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.page_main_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContainer = findViewById(R.id.drawer_layout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen metrics are read once here and handed to Sp2Px before any page is created.
        Sp2Px.initSp2Px(displayMetrics);
        // The global snackbar is anchored to the fragment container, so feedback sent from any
        // page shows over the page area.
        GlobalSnackbar.init(findViewById(R.id.main_activity_fragment_container));
        setDefaultPage();
    }

    private void setDefaultPage() {
        MainPageFragment fragment = new MainPageFragment();
        mPageRefresher = fragment;
        // The presenter is not stored; it is built around the fragment, and the fragment is what
        // the activity keeps.
        new MainPagePresenter(fragment);
        FragmentReplacer.replace(getSupportFragmentManager(), fragment, Constant.FRAGMENT_MAIN);
        changeTitle(AppContext.get().getResources().getString(R.string.category_main_page));
    }

    private void refreshAll() {
        // Without a network nothing starts, and a snackbar explains why.
        if (NetChecker.isNetAvailable()) {
            pd = showProgressDialog();
            // The callback gets the init task count and the dialog. When its doAddtionalTask runs,
            // the current page reloads, or the main page is placed if none is set, and a
            // completion snackbar appears.
            callback = new InitializeNetData.Callback(Constant.INIT_TASK_NUMBER, pd) {
                @Override
                public void doAddtionalTask() {
                    if (mPageRefresher != null) mPageRefresher.refreshWholePage();
                    else setDefaultPage();
                    GlobalSnackbar.makeErrorFeedback(AppContext.get().getResources().getString(R.string.tip_refresh_complete));
                }
            };
            // The dialog is shown before the work starts so it is visible for the whole load; it
            // cannot be cancelled, so the user waits for the callback.
            pd.show();
            InitializeNetData.goAhead(callback);
        } else GlobalSnackbar.makeErrorFeedback(getResources().getString(R.string.tip_network_no_network));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.audio_controller:
                // The no-argument getInstance returns null until some page has created the player
                // with a URL, or after release; the toggle then does nothing.
                SoundPlayer player = SoundPlayer.getInstance();
                if (player != null) {
                    if (player.isPlaying()) {
                        // The icon shows what the next tap will do: play after pausing, pause
                        // after starting.
                        item.setIcon(R.drawable.controls_play);
                        player.pause();
                    } else {
                        item.setIcon(R.drawable.controls_pause_1);
                        player.play();
                    }
                }
                break;
            case R.id.main_page:
                // Every page case follows one pattern: a new fragment is stored as mPageRefresher
                // so refresh targets the visible page, given a presenter, swapped in under the
                // page's tag, and the title is taken from the menu item.
                MainPageFragment fragment = new MainPageFragment();
                mPageRefresher = fragment;
                new MainPagePresenter(fragment);
                FragmentReplacer.replace(getSupportFragmentManager(), fragment, Constant.FRAGMENT_MAIN);
                changeTitle(item.getTitle().toString());
                break;
            case R.id.menu_easy_news:
                EasyNewsFragment easyNewsFragment = new EasyNewsFragment();
                mPageRefresher = easyNewsFragment;
                new EasyNewsPresenter(easyNewsFragment);
                FragmentReplacer.replace(getSupportFragmentManager(), easyNewsFragment, Constant.FRAGMENT_EASY_NEWS);
                changeTitle(item.getTitle().toString());
                break;
            case R.id.menu_news:
                NewsPageFragment newsPageFragment = new NewsPageFragment();
                mPageRefresher = newsPageFragment;
                new CateNewsPresenter(newsPageFragment);
                FragmentReplacer.replace(getSupportFragmentManager(), newsPageFragment, Constant.FRAGMENT_NEWS);
                changeTitle(item.getTitle().toString());
                break;
            case R.id.menu_radio:
                RadioPage radioPage = new RadioPage();
                mPageRefresher = radioPage;
                new RadioPagePresenter(radioPage);
                FragmentReplacer.replace(getSupportFragmentManager(), radioPage, Constant.FRAGMENT_RADIO_PAGE);
                changeTitle(item.getTitle().toString());
                break;
            case R.id.menu_refresh:
                refreshAll();
                break;
        }

        // Returning the superclass result keeps the default handling for items not matched here.
        return super.onOptionsItemSelected(item);
    }

    private void showPopupRadioList() {
        int measuredWidth = toolbar.getWidth();
        if (mPopupRadioList == null) {
            mPopupRadioList = new PopupWindow(this);
            View view = AudioPlayManager.getAudioPlayerListView(getLayoutInflater());
            mPopupRadioList.setContentView(view);
            mPopupRadioList.setWidth(measuredWidth * 2 / 3);
            mPopupRadioList.setFocusable(true);
        }
        if (mPopupRadioList.isShowing()) mPopupRadioList.dismiss();
        else mPopupRadioList.showAsDropDown(toolbar, measuredWidth / 3, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press goes through this double-press check. Example: exitTimeMillis starts at 0,
        // so a press at time 10000 has a gap over 1500; it is recorded, the warning is shown and
        // false is returned without the default handling. A second press at 10800 has a gap of 800
        // and gets the default handling, which for Back closes the activity. A gap of exactly 0
        // counts as a first press.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTimeMillis == 0) || (currentTime - exitTimeMillis) > 1500) {
            exitTimeMillis = System.currentTimeMillis();
            showMessage(R.string.back_pressed_info);
            return false;
        } else return super.onKeyDown(keyCode, event);
    }

    private ProgressDialog showProgressDialog() {
        ProgressDialog pd = new ProgressDialog(this);
        // Because it cannot be cancelled, neither Back nor an outside tap dismisses it; the dialog
        // is passed to the refresh callback instead.
        pd.setCancelable(false);
        pd.setTitle(R.string.progressdialog_title);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        return pd;
    }

    private void showMessage(int info) {
        // Shown on the drawer layout; its action button lets the user leave at once instead of
        // pressing again.
        Snackbar snackbar = Snackbar.make(mContainer, info, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        // The background is tinted only when the snackbar returns a view.
        if (view != null) view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        snackbar.setAction(R.string.back_pressed_action, v -> finish());
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        mMenuItem = menu.findItem(R.id.main_page);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is a static singleton. Releasing it here frees its MediaPlayer and clears the
        // instance, so a later getInstance(url) builds a new one.
        SoundPlayer.release();
    }

    private void changeTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), getString(R.string.tip_grant_permission), Toast.LENGTH_LONG).show();
                    finish();
                    break;
                }
            }
            init();
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void apply4Permissions() {
        if (!isPermissionsGranted())
            ActivityCompat.requestPermissions(this, Constant.REQUEST_PERMISSIONS, 0);
        else init();
    }

    private boolean isPermissionsGranted() {
        for (String permission : Constant.REQUEST_PERMISSIONS) {
            int res = ContextCompat.checkSelfPermission(this, permission);
            if (res != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
