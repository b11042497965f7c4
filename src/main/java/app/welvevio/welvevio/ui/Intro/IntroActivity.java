/*
 * Starts the intro flow. onCreate picks a Canadian or US English locale from the SIM operator
 * code, then builds the presenter and the pager adapter. It then starts fetching categories and
 * loads an adaptive banner ad. loadCategories runs asynchronously: on success it hands the list to
 * the pager's third page, creating that page when the adapter has none, and on a failed response
 * or error it calls showRetryDialog. The callback reads pagerAdapter, so onCreate must assign it
 * before loadCategories runs.
 */
package app.welvevio.welvevio.ui.Intro;

import Data.Access.DB.DataBaseHelper;
import Data.Model.WebModel.WM_CategoryShort;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import app.welvevio.welvevio.R;
import app.welvevio.welvevio.Utility.CustomViewPager.SwipeDisabledViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;
import app.intro.IntroActivityRef;
import app.intro.IntroCallback;
import app.intro.IntroErrorActionListener;
import app.intro.IntroPagerAdapter;
import app.intro.page.IntroPageThreeFragment;
import app.network.ApiClient;
import app.network.AuthTokenGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends AppCompatActivity {

    public IntroCallback presenter;
    public IntroPagerAdapter pagerAdapter;
    public SwipeDisabledViewPager viewPager;
    /**
     * Holds the retry sheet once shown; while it is non-null showRetryDialog shows no other, and
     * nothing in this class sets it back to null.
     */
    public ErrorBottomSheet dialog;

    public AppSettings preferences;
    public DataBaseHelper dataBaseHelper;
    public Context context;

    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The settings singleton is read first because both the country flag and the request
        // language come from it.
        AppSettings prefs = AppSettings.SettingsHolder.instance;
        // The pages take their sizes and callback from the adapter, so none is restored from saved
        // state; the adapter builds them again.
        super.onCreate(null);
        setContentView(R.layout.activity_intro);
        this.context = this;
        Context baseContext = getBaseContext();

        // The region of the locale depends on the SIM operator code
        String countryPhones[] = {"43235", "43211", "43212", "43270", "43232", "43214", "43220", "43221", "41280", "41240", "41250", "41220", "41201"};
        // getSystemService can return null on a device without telephony; validCountry then stays
        // false and the US locale is used.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        boolean validCountry = false;

        if (manager != null) {
            // When no SIM is ready the operator code can be empty, which matches no listed entry.
            String countryCode = manager.getSimOperator();
            List<String> validNumbers = Arrays.asList(countryPhones);
            validCountry = validNumbers.contains(countryCode);
        }

        // Only a match writes the flag; a miss leaves any stored value unchanged, so a flag once
        // set true is never cleared here.
        if (validCountry) {
            prefs.setValidCountry(Boolean.TRUE);
        }

        // Example: operator code "43235" is listed and gives en_CA; an unlisted or empty code
        // gives en_US.
        Locale locale = new Locale("en", (validCountry) ? "CA" : "US");

        Resources resources = baseContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // The locale is pushed into the base context's resources, so string and resource lookups
        // made through them afterwards use it.
        resources.updateConfiguration(config, dm);

        dataBaseHelper = DataBaseHelper.getDatabase(this.context);
        this.preferences = prefs;

        presenter = new IntroActivityRef(this);
        // The adapter shares the presenter with the pages, and it must exist before loadCategories
        // because the response callback dereferences pagerAdapter.
        pagerAdapter = new IntroPagerAdapter(this, getSupportFragmentManager(), presenter);

        viewPager = findViewById(R.id.activity_intro_view_pager);
        viewPager.setAdapter(pagerAdapter);

        // This only enqueues the request; the categories arrive later, after the ad setup below
        // has run.
        loadCategories();

        this.adContainer = this.findViewById(R.id.activity_home_ad_view);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_intro));
        this.adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        Display adDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        adDisplay.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banner widths are in dp: 1080 px at density 2.625 gives 411.43, truncated to
        // 411.
        int adWidth = (int) (widthPixels / density);
        // The banner height is chosen by the ads library for that width in the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    public final void loadCategories() {
        try {
            // A new token map is built for every request, and the category language comes from the
            // stored preference; enqueue returns at once.
            ApiClient.ApiServiceHolder.service
                    .getCategories(new AuthTokenGenerator().createTokenMap(), preferences.getLanguage())
                    .enqueue(new Callback<List<WM_CategoryShort>>() {
                        @Override
                        public void onResponse(Call<List<WM_CategoryShort>> call, Response<List<WM_CategoryShort>> response) {
                            if (response.isSuccessful()) {
                                List<WM_CategoryShort> list = response.body();

                                if (list != null) {
                                    // The categories page is created lazily and receives the loaded list
                                    IntroPagerAdapter adapter = pagerAdapter;
                                    // Storing the new page in the adapter's threePage makes the
                                    // adapter and this callback work on one instance.
                                    if (adapter.threePage == null) {
                                        adapter.threePage = new IntroPageThreeFragment(adapter.textSize, adapter.callback);
                                    }
                                    IntroPageThreeFragment page = adapter.threePage;
                                    page.categories = list;
                                    // A null chip group means the page has no view yet; the
                                    // stored list is used once the view exists.
                                    if (page.chipGroup != null) {
                                        page.showChips();
                                    }
                                }
                            } else {
                                // A non-successful HTTP status is treated like a network failure
                                // and offers a retry.
                                IntroActivity.showRetryDialog(IntroActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<WM_CategoryShort>> call, Throwable t) {
                            // Only a cancelled call ("Canceled") is skipped; other messages show
                            // the dialog.
                            if (!"Canceled".equals(t.getMessage())) {
                                IntroActivity.showRetryDialog(IntroActivity.this);
                            }
                        }
                    });
        } catch (Exception ex) {
            // The request could not be started; ignored
        }
    }

    /**
     * Shows at most one retry sheet per activity and never on a finishing activity; any exception
     * thrown while showing, for example by the fragment manager, is swallowed.
     */
    public static void showRetryDialog(IntroActivity activity) {
        try {
            if (!activity.isFinishing() && activity.dialog == null) {
                activity.dialog = new ErrorBottomSheet(new IntroErrorActionListener(activity));
                // Not cancelable, so back presses and outside touches do not close the sheet; only
                // its listener's actions lead on.
                activity.dialog.setCancelable(false);
                activity.dialog.show(activity.getSupportFragmentManager(), activity.dialog.getTag());
            }
        } catch (Exception ex) {
            // The dialog could not be shown; ignored
        }
    }
}
