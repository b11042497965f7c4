/*
 * Builds the app's home screen: a tab bar with three feeds (index 0 for-you, 1 latest, 2
 * featured), a horizontal media pager and a vertical post list inside a bottom sheet, and entries
 * to category, search and a personality test. onCreate sets the locale, finds the views, sizes the
 * layout from screen metrics, reads favourite categories from the local database and adds the
 * tabs. Each load method sends one Retrofit request for its tab. applyHomePage stores the reply in
 * mediaSections and postSections at the tab's index, and refreshAdapters copies that index into
 * the lists the two adapters show. Error and update sheets share the single updateDialog field, so
 * a second sheet cannot open while one is held.
 */
package app.welvevio.welvevio.ui.Home;

import Data.Model.DB.FavoriteCategory;
import Data.Model.WebModel.HomePageModelPackage.WM_HomePage;
import Data.Model.WebModel.HomePageModelPackage.WM_HomePageMedia;
import Data.Model.WebModel.HomePageModelPackage.WM_HomePagePost;
import Data.Model.WebModel.Request.ForYouRequest;
import Data.Model.WebModel.WebEnum.HomePageSectionsType;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.Category.ActivityCategory;
import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;
import app.welvevio.welvevio.ui.MBTIResult.ActivityMBTIResult;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;
import app.welvevio.welvevio.ui.Search.ActivitySearch;

import app.welvevio.welvevio.database.tasks.IntegerDatabaseTask;
import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.error.ErrorActionListener;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;
import app.home.adapter.HomeAdapter;
import app.home.adapter.item.HomeItem;
import app.home.adapter.item.HomeItemList;
import app.home.adapter.item.PostItem;
import app.home.adapter.item.VideoItem;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.screen.DimensionRatio;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.gms.ads.InterstitialAd;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;

public class ActivityHome extends AppCompatActivity {

    /**
     * Holds whichever sheet (optional update, force-update or error) was last shown. Every show
     * method returns early while it is non-null, and in this class only the later button of the
     * optional update sheet sets it back to null.
     */
    public ErrorBottomSheet updateDialog;

    /**
     * Shows a sheet that back and outside touches cannot dismiss, with a MarketRedirectListener as
     * its action; the loaders call it when a reply has HTTP status 616. The shimmer animation is
     * stopped but stays visible behind the sheet, and any exception while showing is swallowed.
     */
    public static void showForceUpdateDialog(ActivityHome home) {
        try {
            if (!home.isFinishing() && home.updateDialog == null) {
                home.updateDialog = new ErrorBottomSheet(home.getString(R.string.error_message_button_update), home.getString(R.string.error_message_force_update), R.drawable.ic_update, new MarketRedirectListener(home));
                home.updateDialog.setCancelable(false);
                home.updateDialog.show(home.getSupportFragmentManager(), home.updateDialog.getTag());
                home.stopShimmer();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the same guard and non-cancelable sheet as the force-update case, but its actions go to
     * a HomeErrorActionListener that receives the failing tab.
     */
    public static void showErrorDialog(ActivityHome home, final HomeTab tab) {
        try {
            if (!home.isFinishing() && home.updateDialog == null) {
                home.updateDialog = new ErrorBottomSheet(new HomeErrorActionListener(home, tab));

                home.updateDialog.setCancelable(false);
                home.updateDialog.show(home.getSupportFragmentManager(), home.updateDialog.getTag());
                home.stopShimmer();
            }
        } catch (Exception ex) {
        }
    } // 错误提示

    // 选中标签的文字颜色
    public static void updateTabTextColor(ActivityHome home, TabLayout.Tab tab, boolean selected) {
        // Colours only custom views that are TextViews; addTab always installs one, so tabs from
        // this class are recoloured: BaseColor_two when selected, BaseColor_five otherwise.
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            ((TextView) customView).setTextColor(home.getResources().getColor(selected ? R.color.BaseColor_two : R.color.BaseColor_five));
        }
    }


    /**
     * Requests the featured feed, tab index 2, sending the app's versionCode, the language setting
     * and a fresh auth token map. The shimmer starts only if that tab is selected, so loads for a
     * tab that is not showing stay silent.
     */
    public void loadFeaturedPage() {

        try {
            if (tabLayout.getSelectedTabPosition() == 2) {
                startShimmer();
            }
            // Checked after the shimmer start, so a repeat call for the selected tab still shows
            // the placeholder while the first request finishes. The flag is cleared in both
            // callbacks, so the next call after a reply or failure goes through.
            if (isFeaturedLoading) {
                return;
            }

            isFeaturedLoading = true;
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            Call<WM_HomePage> call = ApiClient.ApiServiceHolder.service.getFeaturedPage(new AuthTokenGenerator().createTokenMap(), pinfo.versionCode, settings.getLanguage());
            call.enqueue(new Callback<WM_HomePage>() {
                @Override
                public void onResponse(Call<WM_HomePage> call, Response<WM_HomePage> response) {
                    isFeaturedLoading = false;
                    if (response.isSuccessful()) {
                        WM_HomePage homePageModel = response.body();
                        if (homePageModel != null) {
                            // Index 2 puts the reply in the featured slot of the section lists.
                            // The shimmer is hidden only when a body arrives, so a successful
                            // reply with an empty body leaves it running.
                            applyHomePage(ActivityHome.this, homePageModel, 2);
                            hideShimmer();
                        }
                    } else {

                        // 616: 强制更新
                        if (response.code() == 616) {
                            showForceUpdateDialog(ActivityHome.this);
                        } else {
                            showErrorDialog(ActivityHome.this, HomeTab.Featured);
                        }
                    }
                }

                @Override
                public void onFailure(Call<WM_HomePage> p0, Throwable throwable) {
                    isFeaturedLoading = false;
                    // Failures whose message is exactly "Canceled" open no sheet; every other
                    // failure opens the error sheet for the featured tab.
                    if (!"Canceled".equals(throwable.getMessage())) {
                        showErrorDialog(ActivityHome.this, HomeTab.Featured);
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Requests the for-you feed, tab index 0. Unlike the other two loaders it sends a
     * ForYouRequest body, which carries the favourite category ids next to the version and
     * language. The shimmer and in-flight rules are the same as in the other loaders.
     */
    public void loadForYouPage() {

        try {
            if (tabLayout.getSelectedTabPosition() == 0) {
                startShimmer();
            }

            if (isForYouLoading) {
                return;
            }

            isForYouLoading = true;
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            ForYouRequest param = new ForYouRequest();
            param.setAppVersion(pinfo.versionCode);
            param.setLstFavCat(favoriteCategoryIds);
            param.setLanguage(settings.getLanguage());
            Call<WM_HomePage> call = ApiClient.ApiServiceHolder.service.getForYouPage(new AuthTokenGenerator().createTokenMap(), param);
            call.enqueue(new Callback<WM_HomePage>() {
                @Override
                public void onResponse(Call<WM_HomePage> call, Response<WM_HomePage> response) {
                    isForYouLoading = false;

                    if (response.isSuccessful()) {
                        WM_HomePage h = response.body();
                        if (h != null) {
                            // Only replies stored at index 0 can open the optional update sheet,
                            // because applyHomePage checks isHasUpdate just for that index.
                            applyHomePage(ActivityHome.this, h, 0);
                            hideShimmer();
                        }
                    } else {
                        if (response.code() == 616) {
                            showForceUpdateDialog(ActivityHome.this);
                        } else {
                            showErrorDialog(ActivityHome.this, HomeTab.ForYou);
                        }
                    }
                }

                @Override
                public void onFailure(Call<WM_HomePage> p0, Throwable throwable) {
                    isForYouLoading = false;
                    if (!"Canceled".equals(throwable.getMessage()))
                        showErrorDialog(ActivityHome.this, HomeTab.ForYou);

                }
            });
        } catch (Exception ex) {
        }
    } // 个性推荐

    /**
     * Requests the latest feed, tab index 1, with the same query values as the featured one. A 616
     * reply opens the force-update sheet, and other failures open the error sheet tagged
     * HomeTab.latest.
     */
    public void loadLatestPage() {

        try {
            if (tabLayout.getSelectedTabPosition() == 1) {
                startShimmer();
            }

            if (isLatestLoading) {
                return;
            }

            isLatestLoading = true;
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            Call<WM_HomePage> call = ApiClient.ApiServiceHolder.service.getLatestPage(new AuthTokenGenerator().createTokenMap(), pInfo.versionCode, settings.getLanguage());
            call.enqueue(new Callback<WM_HomePage>() {
                @Override
                public void onResponse(Call<WM_HomePage> call, Response<WM_HomePage> response) {
                    isLatestLoading = false;

                    if (response.isSuccessful()) {
                        WM_HomePage h = response.body();
                        if (h != null) {
                            applyHomePage(ActivityHome.this, h, 1);
                            hideShimmer();
                        }
                    } else {
                        if (response.code() == 616) {
                            showForceUpdateDialog(ActivityHome.this);
                        } else {
                            showErrorDialog(ActivityHome.this, HomeTab.latest);
                        }
                    }
                }

                @Override
                public void onFailure(Call<WM_HomePage> p0, Throwable throwable) {
                    isLatestLoading = false;

                    if (!"Canceled".equals(throwable.getMessage()))
                        showErrorDialog(ActivityHome.this, HomeTab.latest);
                }
            });
        } catch (Exception ex) {
        }
    } // 最新内容

    /**
     * Optional update prompt with two buttons, opened from applyHomePage when the for-you reply
     * reports an update. The primary button tries to open the store page and leaves the sheet
     * open.
     */
    public final void showUpdateDialog() {
        try {
            if (!this.isFinishing() && updateDialog == null) {
                updateDialog = new ErrorBottomSheet(getString(R.string.error_message_button_update), getString(R.string.error_message_button_ok), getString(R.string.error_message_update), R.drawable.ic_update, new ErrorActionListener() {
                    @Override
                    public void onPrimaryAction() {
                        // A device without a store app has nothing to open the link with.
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=app.welvevio.welvevio")));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } // 更新按钮点击

                    @Override
                    public void onSecondaryAction() {
                        updateDialog.dismissSheet();
                        // Clearing the field lets later error or update sheets appear, since every
                        // show method returns early while updateDialog is set.
                        updateDialog = null;
                    } //Later // 稍后更新

                });

                updateDialog.setCancelable(false);
                updateDialog.show(getSupportFragmentManager(), updateDialog.getTag());

                stopShimmer();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Declaration order matches the tab indices used everywhere else: ForYou 0, latest 1, Featured
     * 2.
     */
    public enum HomeTab {
        ForYou, latest, Featured
    }

    public AdPrefs adPrefs;

    public Context context;


    public ConstraintLayout bottomSheetLayout;
    /**
     * Controls the sheet holding the media and post lists; its expanded state also decides what
     * the back button does.
     */
    public BottomSheetBehavior bottomSheet;
    public RecyclerView mediaPager;
    public RecyclerView postPager;
    public ShimmerFrameLayout shimmerMedia, shimmerPost, shimmerAccount;
    public TextView categoryTab;
    public MaterialButton searchButton;
    public SwipeRefreshLayout swipeRefresh;
    public Guideline mediaGuideline, appBarGuideline;
    /**
     * Pixel value from DimensionRatio, used in onCreate as both the base and the divisor of the
     * media guideline percent.
     */
    public float guidelineRatio;
    public TabLayout tabLayout;
    public AppSettings settings;
    /**
     * Text size in dp from settings, applied to the tabs and the category and search labels and
     * passed to both adapters. onCreate reads it before addTab runs, so the tabs get the right
     * size.
     */
    public float textSize = 0;
    public ImageView accountImage;

    public LoadingDialog loadingDialog;

    /**
     * One HomeItemList per tab index, created in onCreate. They keep each tab's stored reply, and
     * refreshAdapters copies from them.
     */
    public List<HomeItemList> mediaSections = new ArrayList<HomeItemList>();
    public List<HomeItemList> postSections = new ArrayList<HomeItemList>();
    /**
     * The lists the adapters were built with. refreshAdapters changes their contents in place
     * instead of replacing them, so the adapters keep working on the same lists.
     */
    public List<HomeItem> postItems = new ArrayList<HomeItem>();
    public List<HomeItem> mediaItems = new ArrayList<HomeItem>();
    /**
     * Sent as the favourite list in the for-you request; loadFavoriteCategory passes each stored
     * category to CategoryIdCollector.
     */
    public List<UUID> favoriteCategoryIds = new ArrayList<UUID>();

    public HomeAdapter postAdapter;
    public HomeAdapter mediaAdapter;

    /**
     * One in-flight guard per tab, so different tabs can load at the same time but one tab never
     * sends a second request before the first ends.
     */
    public boolean isForYouLoading = false;
    public boolean isLatestLoading = false;
    public boolean isFeaturedLoading = false;

    /**
     * True during the 2000 ms after a first back press; a second press in that window exits.
     */
    public boolean isExitPending = false;

    public InterstitialAd interstitialAd;
    /**
     * Empty until a personality-test result id is known, either from the database or from
     * ActivityMBTI's result. Null or empty makes the ad button start the test instead of showing a
     * result.
     */
    public String mbtiResultId = "";

    public final static int INITIAL_TAB = 0;

    @Override
    public void onPause() {
        // Pausing stops only the animation; visibility is unchanged, so a showing placeholder
        // stays on screen without moving.
        stopShimmer();
        super.onPause();
    }

    public void startShimmer() {
        shimmerMedia.setVisibility(View.VISIBLE);
        shimmerPost.setVisibility(View.VISIBLE);
        shimmerMedia.startShimmer();
        shimmerPost.startShimmer();
    }

    public void stopShimmer() {
        shimmerMedia.stopShimmer();
        shimmerPost.stopShimmer();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the shimmer views in the layout.
     */
    public void hideShimmer() {
        shimmerMedia.setVisibility(View.INVISIBLE);
        shimmerPost.setVisibility(View.INVISIBLE);
        shimmerMedia.stopShimmer();
        shimmerPost.stopShimmer();
    }

    @Override
    public void onBackPressed() {


        // When the sheet is expanded, a back press collapses it and goes no further, so this press
        // never counts toward exiting.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }

        if (isExitPending) {
            AppExitHelper.exit();
        } else {
            isExitPending = true;
            Toast.makeText(this, getString(R.string.toast_message_exit_app), Toast.LENGTH_SHORT).show();
            // The Handler binds to the current thread's looper and clears the flag after 2000 ms.
            // Example: a press at 0 ms sets the flag, a press at 1500 ms exits, and a press at
            // 2500 ms only shows the toast again.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            isExitPending = false;
                        }
                    },
                    2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This local variable shadows the settings field until it is assigned to the field further
        // down.
        AppSettings settings = AppSettings.SettingsHolder.instance;
        Locale locale;

        // While isValidCountry is false, the SIM operator code is compared with the list. A
        // missing telephony service or a code not in the list gives en-US for this run. A match
        // stores true through setValidCountry and gives en-CA, and once the flag is true the
        // lookup is skipped and en-CA is used.
        if (!settings.isValidCountry()) {
            // SIM 运营商在列表中时使用 CA 区域
            String[] operatorCodes = new String[]{"43235", "43211", "43212", "43270", "43232", "43214", "43220", "43221", "41280", "41240", "41250", "41220", "41201"};
            TelephonyManager manager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            boolean contains;

            if (manager != null) {

                String simOperator = manager.getSimOperator();
                contains = Arrays.asList(operatorCodes).contains(simOperator);
            } else {
                contains = false;
            }

            if (!contains) {
                locale = new Locale("en", "US");
            } else {
                settings.setValidCountry(true);
                locale = new Locale("en", "CA");
            }
        } else {
            locale = new Locale("en", "CA");
        }

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The locale goes into the resource configuration before setContentView, so the inflated
        // layout and later getString calls use it.
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);

        setContentView(R.layout.activity_home);
        context = this;
        adPrefs = AdPrefs.AdPrefsHolder.instance;

        bottomSheetLayout = (ConstraintLayout) findViewById(R.id.activity_home_bottom_sheet_layout);
        categoryTab = (TextView) findViewById(R.id.activity_home_tv_btn_category);
        searchButton = (MaterialButton) findViewById(R.id.activity_home_btn_search);
        mediaPager = (RecyclerView) findViewById(R.id.activity_home_media_view_pager);
        postPager = (RecyclerView) findViewById(R.id.activity_home_post_view_pager);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_home_swipe_refresh);
        accountImage = (ImageView) findViewById(R.id.activity_home_iv_account);
        tabLayout = (TabLayout) findViewById(R.id.activity_home_tab_layout);
        mediaGuideline = (Guideline) findViewById(R.id.activity_home_gl_horizontal_media_view_pager_bottom);
        appBarGuideline = (Guideline) findViewById(R.id.activity_home_gl_horizontal_app_bar);
        shimmerMedia = (ShimmerFrameLayout) findViewById(R.id.activity_home_shimmer1);
        shimmerPost = (ShimmerFrameLayout) findViewById(R.id.activity_home_shimmer2);
        shimmerAccount = (ShimmerFrameLayout) findViewById(R.id.activity_home_iv_account_shimmer);
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);

        this.settings = settings;
        textSize = settings.getDefaultTextSize();

        loadingDialog = new LoadingDialog(context);

        tabLayout.setTabRippleColor(null);

        // Three slots, one per tab, must exist before any reply arrives, because fillMediaItems
        // and fillPostItems index into them with get(sectionId).
        for (int i = 0; i < 3; i++) {
            mediaSections.add(new HomeItemList());
            postSections.add(new HomeItemList());
        }

        HomeTabSelectedListener tabSelectedListener = new HomeTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(getString(R.string.ad_Interstitial_home));

        guidelineRatio = new DimensionRatio().bottomOffsetPixels(0.121875f);
        DisplayMetrics screenMetrics = Resources.getSystem().getDisplayMetrics();
        float screenRatio = screenMetrics.widthPixels / (float) screenMetrics.heightPixels;
        // Peek height is 0.359375 of the screen height, scaled down by screenRatio/(9/16) on
        // screens narrower than 9:16. Example: 1080×2400 gives ratio 0.45 and factor 0.8, so
        // 2400×0.359375×0.8 = 690 px; 1080×1920 is exactly 9:16 and also gets 1920×0.359375 = 690
        // px.
        bottomSheet.setPeekHeight((int) (screenRatio < 9f / 16f ? screenMetrics.heightPixels * 0.359375f * (screenRatio / (9f / 16f)) : screenMetrics.heightPixels * 0.359375f), true);

        // Percent is (guidelineRatio − m)/guidelineRatio, where m is 0.40625 of the screen height
        // with the same narrow-screen scaling. On 1080×2400, m = 2400×0.40625×0.8 = 780 px.
        mediaGuideline.setGuidelinePercent((guidelineRatio - (screenRatio < 9f / 16f ? screenMetrics.heightPixels * 0.40625f * (screenRatio / (9f / 16f)) : screenMetrics.heightPixels * 0.40625f)) / guidelineRatio);
        appBarGuideline.setGuidelinePercent(new DimensionRatio().toHeightRatio(0.121875f));

        // Indicator height is a share of the screen height; for example 2400×0.0390625 = 93.75,
        // truncated to 93 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.0390625f));
        categoryTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        searchButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        HomeSectionClickListener sectionClickListener = new HomeSectionClickListener(this);
        mediaPager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(mediaPager);
        // Left padding is 2.7% of the media item width, which is 0.975 of the screen width. On a
        // 1080 px wide screen the item is 1053 px and the padding 28.431, truncated to 28 px.
        // PagerSnapHelper stops the pager on one item per swipe.
        mediaPager.setPadding((int) (0.975f * Resources.getSystem().getDisplayMetrics().widthPixels * 0.027f), 0, 0, 0);
        mediaAdapter = new HomeAdapter(mediaItems, 0.975f * Resources.getSystem().getDisplayMetrics().widthPixels, textSize, false, sectionClickListener);
        mediaPager.setAdapter(mediaAdapter);


        // Post items are sized from 0.6671875 of the screen height with the same narrow-screen
        // scaling; 1080×2400 gives 2400×0.6671875×0.8 = 1281 px.
        postAdapter = new HomeAdapter(postItems, screenRatio < 9f / 16f ? screenMetrics.heightPixels * 0.6671875f * (screenRatio / (9f / 16f)) : screenMetrics.heightPixels * 0.6671875f, textSize, true, sectionClickListener);
        postPager.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        postPager.setAdapter(postAdapter);
        HomeBottomSheetCallback bottomSheetCallback = new HomeBottomSheetCallback(this);
        bottomSheet.addBottomSheetCallback(bottomSheetCallback);

        // Runs before the tabs are added, so favoriteCategoryIds and mbtiResultId are already set
        // when the first tab becomes selected.
        loadFavoriteCategory();
        addTab(getString(R.string.home_page_tab_foryou), INITIAL_TAB);
        addTab(getString(R.string.home_page_tab_latest), INITIAL_TAB);
        addTab(getString(R.string.home_page_tab_features), INITIAL_TAB);

    } // 页面加载


    /**
     * Inflates a TextView as the tab's custom view, which is what updateTabTextColor recolours. It
     * reads textSize, so it must run after that field is set.
     */
    public final void addTab(String tabName, int position) {

        TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tab_text, null);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tabView.setText(tabName);

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(tabView);
        // Only the first tab added is selected, so after onCreate the for-you tab at index 0 is
        // the selected one.
        tabLayout.addTab(tab, tabLayout.getTabCount() == 0);

    }

    /**
     * Replaces the shown lists with the stored section at position. removeAll with the list itself
     * empties it, then both adapters redraw fully. position must be 0 to 2, or get throws.
     */
    public final void refreshAdapters(int position) {
        mediaItems.removeAll(mediaItems);
        postItems.removeAll(postItems);

        mediaItems.addAll(mediaSections.get(position).items);
        postItems.addAll(postSections.get(position).items);

        postAdapter.notifyDataSetChanged();
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Any section type other than Video opens the post content screen. The id goes as a string
     * under the extra key "Id".
     */
    public final void openSectionContent(UUID sectionId, HomePageSectionsType sectionType) {
        Intent intent;
        if (sectionType == HomePageSectionsType.Video) {
            intent = new Intent(context, ActivityMediaContent.class);
        } else {
            intent = new Intent(context, ActivityPostContent.class);
        }

        intent.putExtra("Id", sectionId.toString());
        startActivity(intent);
    }

    public void activity_home_btn_category_clicked(View view) {
        startActivity(new Intent(this, ActivityCategory.class));
    }

    public void activity_home_btn_search_clicked(View view) {
        startActivity(new Intent(this, ActivitySearch.class));
    }

    public void activity_home_btn_ad_clicked(View view) {
        // With a stored result id the result screen opens directly. Otherwise the test starts with
        // request code 1, which onActivityResult looks for.
        if (mbtiResultId != null && !mbtiResultId.isEmpty()) {
            Intent intent = new Intent(this, ActivityMBTIResult.class);
            intent.putExtra("Id", mbtiResultId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ActivityMBTI.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The returned "MBTI_ResultId" replaces
        // mbtiResultId, and the account icon switches from shimmer to the answered icon, the same
        // way loadFavoriteCategory does it.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mbtiResultId = data.getStringExtra("MBTI_ResultId");
                shimmerAccount.setVisibility(View.INVISIBLE);
                shimmerAccount.stopShimmer();
                accountImage.setVisibility(View.VISIBLE);
                accountImage.setImageResource(R.drawable.ic_mbti_test_answered);

            }
        }
    }

    /**
     * Stores a reply at sectionId, a tab index from 0 to 2, and shows it only if that tab is
     * selected. Any exception, such as from an index outside 0 to 2, is swallowed.
     */
    public static void applyHomePage(ActivityHome home, WM_HomePage homePage, int sectionId) {

        try {
            home.fillMediaItems(homePage.getLstMedia(), sectionId);
            home.fillPostItems(homePage.getLstPost(), sectionId);
            // Another tab's answer is only stored; selecting that tab shows it.
            if (home.tabLayout.getSelectedTabPosition() == sectionId) {
                home.refreshAdapters(sectionId);
            }
            // Only a reply stored at index 0 can open the optional update sheet.
            if (homePage.isHasUpdate() && sectionId == 0) {
                home.showUpdateDialog();
            }

        } catch (Exception ex) {
        }
    } // 填充首页


    /**
     * Turns each media into a VideoItem; a null or empty list gives an empty list. A slot is
     * filled only while it is empty. Once a tab holds items, later replies for that tab are built
     * but not stored. A reply with no media leaves the slot empty, so a later reply can still fill
     * it.
     */
    public final void fillMediaItems(List<WM_HomePageMedia> medias, int sectionId) {
        List<HomeItem> items = new ArrayList<HomeItem>();
        if (medias != null && medias.size() != 0) {

            for (WM_HomePageMedia media : medias) {
                items.add(new VideoItem(media));

            }
        }

        if (mediaSections.get(sectionId).items.size() == 0) {
            mediaSections.get(sectionId).items = items;
        }
    }

    /**
     * Same rules as fillMediaItems, applied to posts with PostItem: a slot that already holds
     * items keeps them, and an empty slot takes the new list.
     */
    public final void fillPostItems(List<WM_HomePagePost> posts, int sectionId) {
        List<HomeItem> items = new ArrayList<HomeItem>();
        if (posts != null && posts.size() != 0) {

            for (WM_HomePagePost post : posts) {
                items.add(new PostItem(post));
            }
        }

        if (postSections.get(sectionId).items.size() == 0) {
            postSections.get(sectionId).items = items;
        }
    }

    /**
     * Reads the favourite categories through IntegerDatabaseTask with argument 1, and get() waits
     * for that result. Every category is passed to CategoryIdCollector, and the first one accepted
     * by SpecialCategoryPredicate supplies mbtiResultId.
     */
    public void loadFavoriteCategory() {
        try {
            List<FavoriteCategory> categories = new ArrayList<FavoriteCategory>();
            IntegerDatabaseTask favoriteCategoryLoader = new IntegerDatabaseTask(this);
            categories = (List<FavoriteCategory>) favoriteCategoryLoader.execute(1).get();
            categories.stream().forEach(new CategoryIdCollector(this));
            // If no category matches, get() throws NoSuchElementException. The catch prints the
            // trace, mbtiResultId keeps its value and the account shimmer is left as it was.
            FavoriteCategory mbtiCategory = categories.stream().filter(SpecialCategoryPredicate.INSTANCE).findFirst().get();
            mbtiResultId = mbtiCategory.CategoryId;
            // A non-empty id shows the answered icon. Otherwise the account shimmer runs as a
            // placeholder until onActivityResult receives a test result.
            if (mbtiResultId != null && !mbtiResultId.isEmpty()) {
                shimmerAccount.setVisibility(View.INVISIBLE);
                shimmerAccount.stopShimmer();
                accountImage.setVisibility(View.VISIBLE);
                accountImage.setImageResource(R.drawable.ic_mbti_test_answered);
            } else {
                shimmerAccount.setVisibility(View.VISIBLE);
                shimmerAccount.startShimmer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    } // 收藏的类别加载

}
