/*
 * Shows one media item's page. onCreate reads the item id from the launching intent and wires the
 * views and a bottom sheet. loadMediaContent then fetches the page through Retrofit, and
 * bindContent fills the title, description, thumbnail and the list behind the RecyclerView
 * adapter. While a request is pending, the two shimmer layouts run and the thumbnail and play icon
 * are not clickable; a failed request shows one non-cancelable error sheet. A local broadcast on
 * "VideoPlayerStopped" sets the resource locale from a SIM operator check and counts stops in
 * stored preferences, asking for an in-app review on the second stop.
 */
package app.welvevio.welvevio.ui.MediaContent;

import Data.Model.WebModel.MediaContent.WM_MediaContentPage;
import Data.Model.WebModel.Search.WM_Content_Short;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevio.welvevio.R;
import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;
import app.welvevio.welvevio.ui.media.listeners.ActivityHolder;
import app.welvevio.welvevio.ui.media.listeners.ContentAddConsumer;
import app.welvevio.welvevio.ui.media.listeners.ContentListAdder;
import app.welvevio.welvevio.ui.media.listeners.MediaContentClickListener;
import app.welvevio.welvevio.ui.media.listeners.MediaContentErrorActionListener;
import app.welvevio.welvevio.ui.media.listeners.RegionErrorActionListener;
import app.welvevio.welvevio.ui.media.listeners.ReviewCompleteListener;
import app.related.RelatedContentAdapter;
import app.related.model.ListItem;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.screen.DimensionRatio;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMediaContent extends AppCompatActivity {

    /**
     * Base text size in dip, read from AppSettings in onCreate; the titles use it plus 4, so a
     * default of 14 gives 18 dip titles and a 14 dip description.
     */
    public float textSize = 0;
    public ImageView thumbnailView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView relatedTitleView;
    public Guideline appBarGuideline;
    public ConstraintLayout bottomSheetLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public RecyclerView recyclerView;
    public RelatedContentAdapter adapter;
    /**
     * The adapter holds this same list instance, so bindContent empties and refills it in place
     * rather than replacing it.
     */
    public List<ListItem> relatedItems = new ArrayList<>();
    /**
     * Set to this activity in onCreate before the loading dialog and receiver registration use it.
     */
    public Context activity;
    public ShimmerFrameLayout shimmerPrimary;
    public ShimmerFrameLayout shimmerSecondary;
    public ImageView playIconView;
    public UUID mediaId;
    public View.OnClickListener clickListener;
    public AppSettings settings;
    /**
     * Non-null once an error sheet has been created; both error methods skip their work while it
     * holds a sheet, so at most one sheet is shown at a time.
     */
    public ErrorBottomSheet errorDialog;
    public LoadingDialog loadingDialog;
    public AdPrefs preferences;
    /**
     * Stays null until the first successful response with a body; bindContent reads it and runs
     * only after that point.
     */
    public MediaContentWrapper mediaContent;

    public BroadcastReceiver videoStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppSettings appSettings = AppSettings.SettingsHolder.instance;
            String country;

            // Once a listed operator has matched, the flag is stored and later broadcasts skip the
            // SIM lookup and go straight to "CA".
            if (!appSettings.isValidCountry()) {
                String[] countryCodes = {"43235", "43211", "43212", "43270", "43232", "43214", "43220", "43221", "41280", "41240", "41250", "41220", "41201"};

                // get simOperator
                boolean contains = false;
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String simOperator = telephonyManager.getSimOperator();
                    // The SIM operator string must equal one list entry exactly; with no telephony
                    // service, contains stays false and the locale falls back to "US" without
                    // storing the flag, so the check repeats on the next broadcast.
                    contains = Arrays.asList(countryCodes).contains(simOperator);
                }

                if (!contains) {
                    country = "US";
                } else {
                    appSettings.setValidCountry(Boolean.TRUE);
                    country = "CA";
                }
            } else {
                country = "CA";
            }

            Locale locale = new Locale("en", country);
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            // Rewrites the locale on this activity's shared Resources, so later string and
            // resource lookups through it use the new locale.
            resources.updateConfiguration(config, dm);

            // The stored counter grows by one per stop broadcast and is read back after commit, so
            // the review flow is requested only when the count reaches exactly 2, on the second
            // stop and on no later one.
            Integer videoViewCounter = preferences.prefs.getInt("VideoViewCounter", 0) + 1;
            preferences.editor.putInt("VideoViewCounter", videoViewCounter);
            preferences.editor.commit();
            if (preferences.prefs.getInt("VideoViewCounter", 0) == 2) {
                ActivityMediaContent activity = ActivityMediaContent.this;

                ReviewManager manager = ReviewManagerFactory.create(activity);
                ReviewCompleteListener listener = new ReviewCompleteListener(activity, manager);
                manager.requestReviewFlow().addOnCompleteListener(listener);
            }
        }
    };

    @Override
    public void onBackPressed() {

        // Back collapses an expanded sheet and leaves only from the collapsed state; while the
        // sheet is dragging, settling or in another state, back does nothing.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_content);

        // UUID.fromString throws on a malformed "Id" extra, and the page cannot start without a
        // valid id.
        mediaId = UUID.fromString(getIntent().getStringExtra("Id"));
        activity = this;
        bottomSheetLayout = (ConstraintLayout) findViewById(R.id.activity_media_content_bottom_sheet_layout);
        titleView = (TextView) findViewById(R.id.activity_media_content_tv_title);
        descriptionView = (TextView) findViewById(R.id.activity_media_content_tv_description);
        relatedTitleView = (TextView) findViewById(R.id.activity_media_content_related_title);
        thumbnailView = (ImageView) findViewById(R.id.activity_media_content_iv_thumbnail);
        playIconView = (ImageView) findViewById(R.id.activity_media_content_iv_play_icon);
        appBarGuideline = (Guideline) findViewById(R.id.activity_media_content_gl_horizontal_app_bar);
        recyclerView = (RecyclerView) findViewById(R.id.activity_media_content_recycle);
        shimmerPrimary = (ShimmerFrameLayout) findViewById(R.id.activity_media_content_shimmer);
        shimmerSecondary = (ShimmerFrameLayout) findViewById(R.id.activity_media_content_shimmer2);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        // Needs the activity field, which is assigned a few lines above.
        loadingDialog = new LoadingDialog(this.activity);

        settings = AppSettings.SettingsHolder.instance;
        textSize = settings.getDefaultTextSize();

        // The receiver is registered with the local broadcast manager on "VideoPlayerStopped" and
        // unregistered in onDestroy, so a closed page no longer counts the player's stops.
        LocalBroadcastManager.getInstance(activity).registerReceiver(videoStopReceiver, new IntentFilter("VideoPlayerStopped"));

        preferences = AdPrefs.AdPrefsHolder.instance;

        descriptionView.setMovementMethod(new ScrollingMovementMethod());

        clickListener = new MediaContentClickListener(this);

        playIconView.setOnClickListener(clickListener);
        thumbnailView.setOnClickListener(clickListener);

        // Peek height shrinks proportionally on screens narrower than 9:16
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the whole display's metrics from the system Resources rather than this activity's
        // window.
        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;
        float aspectRatio = width / height;
        // Below the 0.5625 ratio the height factor is scaled by ratio/0.5625, which works out to
        // width*0.1453125/0.5625. At 1080x2400 the ratio is 0.45, giving 2400*0.1453125*0.8 ≈ 279
        // px. At 1080x1920 the ratio is exactly 0.5625, so the plain branch also gives 279 px.
        bottomSheetBehavior.setPeekHeight((int) (aspectRatio < 0.5625f ? height * 0.1453125f * (aspectRatio / 0.5625f) : height * 0.1453125f), true);

        appBarGuideline.setGuidelinePercent(new DimensionRatio().toHeightRatio(0.3125f));

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        relatedTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Declares that item changes do not resize the RecyclerView itself, so the list can be
        // refreshed without a new layout pass of its bounds.
        recyclerView.setHasFixedSize(true);

        adapter = new RelatedContentAdapter(relatedItems, true, new ActivityHolder(this));
        recyclerView.setAdapter(adapter);

        // Runs last because showLoadingState and the callback use every view and the adapter set
        // up above.
        loadMediaContent();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(videoStopReceiver);
        super.onDestroy();
    }

    /**
     * Clears the page into its loading state and enqueues the request; the Retrofit callback runs
     * later on the main thread and either binds the result or shows the error sheet. Any exception
     * thrown while building or enqueuing the call is swallowed, so the shimmers keep running.
     */
    public void loadMediaContent() {

        try {

            showLoadingState();

            // The request carries a fresh token map, the page id and the configured language.
            ApiClient.ApiServiceHolder.service.mediaContent(
                    new AuthTokenGenerator().createTokenMap(),
                    mediaId,
                    settings.getLanguage()
            ).enqueue(new Callback<WM_MediaContentPage>() {

                @Override
                public void onResponse(Call<WM_MediaContentPage> call, Response<WM_MediaContentPage> response) {

                    if (response.isSuccessful()) {
                        WM_MediaContentPage responseObject = response.body();
                        // A successful response with an empty body neither binds nor shows an
                        // error, so the shimmers stay visible and running.
                        if (responseObject != null) {
                            mediaContent = new MediaContentWrapper(responseObject);
                            bindContent();
                            // The shimmers are hidden only after bindContent has filled the views
                            // beneath them.
                            shimmerPrimary.setVisibility(View.INVISIBLE);
                            shimmerPrimary.stopShimmer();
                            shimmerSecondary.setVisibility(View.INVISIBLE);
                            shimmerSecondary.stopShimmer();

                        }
                    } else {
                        int statusCode = response.code();
                        // Any non-2xx status, whatever its code, leads to the same generic error
                        // sheet.
                        showErrorDialog(ActivityMediaContent.this);

                    }
                }

                @Override
                public void onFailure(Call<WM_MediaContentPage> call, Throwable t) {
                    // A cancelled call ("Canceled") is filtered. A null message is not equal to
                    // the literal, so it shows the error dialog.
                    if (!"Canceled".equals(t.getMessage())) {
                        showErrorDialog(ActivityMediaContent.this);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows the region-access sheet with its own message, icon and OK button, which are all read
     * from resources. It shares the errorDialog guard with showErrorDialog, so whichever is called
     * first wins, and a finishing activity is skipped.
     */
    public static void showRegionError(ActivityMediaContent activity) {

        try {

            if (!activity.isFinishing() && activity.errorDialog == null) {

                activity.errorDialog = new ErrorBottomSheet(activity.getString(R.string.error_message_button_ok_i_got), activity.getString(R.string.error_message_country_access), R.drawable.ic_region, new RegionErrorActionListener(activity));
                // The sheet is made non-cancelable before it is shown through the activity's
                // fragment manager.
                activity.errorDialog.setCancelable(false);
                activity.errorDialog.show(activity.getSupportFragmentManager(), activity.errorDialog.getTag());

                // The shimmers are only stopped, not hidden, so the placeholders stay behind the
                // sheet.
                activity.shimmerPrimary.stopShimmer();
                activity.shimmerSecondary.stopShimmer();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows the generic error sheet, whose actions go to MediaContentErrorActionListener, under
     * the same guard and with the same non-cancelable setup as the region error.
     */
    public static void showErrorDialog(ActivityMediaContent activity) {

        try {
            if (!activity.isFinishing() && activity.errorDialog == null) {

                activity.errorDialog = new ErrorBottomSheet(new MediaContentErrorActionListener(activity));
                activity.errorDialog.setCancelable(false);
                activity.errorDialog.show(activity.getSupportFragmentManager(), activity.errorDialog.getTag());

                activity.shimmerPrimary.stopShimmer();
                activity.shimmerSecondary.stopShimmer();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the page before each load. It starts both shimmers, blocks taps on the thumbnail and
     * play icon until bindContent re-enables them, and blanks the text and image.
     */
    public void showLoadingState() {

        shimmerPrimary.setVisibility(View.VISIBLE);
        shimmerPrimary.startShimmer();
        shimmerSecondary.setVisibility(View.VISIBLE);
        shimmerSecondary.startShimmer();
        playIconView.setClickable(false);
        thumbnailView.setClickable(false);
        titleView.setText("");
        descriptionView.setText("");
        // Resource id 0 clears the image instead of pointing at a drawable.
        thumbnailView.setImageResource(0);

    }

    /**
     * Requires mediaContent to be set. It fills the text and thumbnail, re-enables taps, then
     * rebuilds relatedItems from either the course list or the related list and notifies the
     * adapter once at the end.
     */
    private void bindContent() {

        titleView.setText(mediaContent.getTitle());
        descriptionView.setText(mediaContent.getDescription());

        Picasso picasso = Picasso.get();
        RequestCreator request = picasso.load(mediaContent.getImageUrl());
        // The request is fitted and center-cropped before it is loaded into thumbnailView with no
        // callback.
        request.fit();
        request.centerCrop();
        request.into(this.thumbnailView, null);

        // Taps are re-enabled here, after content exists, so the click listener never acts on an
        // empty page.
        playIconView.setClickable(true);
        thumbnailView.setClickable(true);

        if (relatedItems.size() != 0) {
            // Removing the list's own contents from itself empties it, leaving the adapter's
            // reference valid.
            relatedItems.removeAll(relatedItems);
        }

        // Series pages show their course items under the episodes heading, and other pages show
        // related items under the related heading; each item is passed to the consumer built on
        // this activity.
        if (mediaContent.isSeries()) {
            if (mediaContent.getCourseItems().size() != 0) {
                mediaContent.getCourseItems()
                        .stream()
                        .forEach(new ContentListAdder(this));
            }
            relatedTitleView.setText(getString(R.string.media_page_episodes));
        } else {
            if (mediaContent.getRelatedItems().size() != 0) {
                mediaContent.getRelatedItems()
                        .stream()
                        .forEach(new ContentAddConsumer(this));
            }
            relatedTitleView.setText(getString(R.string.media_page_related));
        }
        // A single full refresh covers both the clearing and the refilling above.
        adapter.notifyDataSetChanged();

    }

    /**
     * Wraps the response so each getter returns a fallback instead of throwing: a random UUID, an
     * empty string, a fixed default image address, false or an empty list.
     */
    public class MediaContentWrapper {
        public WM_MediaContentPage content;

        public MediaContentWrapper(WM_MediaContentPage content) {
            this.content = content;
        }

        public UUID getContentId() {
            UUID result;
            try {
                // The fallback is a new random UUID on every call, so no entry compares equal to
                // it.
                result = this.content.getId();
            } catch (Exception e) {
                result = UUID.randomUUID();
            }
            return result;
        }

        public String getTitle() {
            String result;
            try {
                result = this.content.getTitle();
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        public String getDescription() {
            String result;
            try {
                result = this.content.getDescription();
            } catch (Exception e) {
                result = "";
            }
            return result;
        }

        public Uri getImageUrl() {
            Uri result;
            try {
                // If reading or parsing the address throws, the fixed default image address is
                // used instead.
                result = Uri.parse(this.content.getFileAddress());
            } catch (Exception e) {
                result = Uri.parse("https://cdn.example/files/pic/default/home_video_def.jpg");
            }
            return result;
        }

        public boolean isSeries() {
            boolean result;
            try {
                result = this.content.isSeries();
            } catch (Exception e) {
                result = false;
            }
            return result;
        }

        public List<WM_Content_Short> getCourseItems() {
            List<WM_Content_Short> result;
            try {
                // A missing course list yields a new empty list rather than null, so callers can
                // call size() and stream() directly.
                if (this.content.getLstCourse() == null) {
                    result = new ArrayList<>();
                } else {
                    // Removes entries whose id equals the page's own id from the response's list
                    // itself, so the page never lists itself. Calling this again finds nothing
                    // more to remove. If an entry has a null id, the predicate throws and the
                    // catch returns an empty list.
                    this.content.getLstCourse().removeIf(course -> course.getId().equals(this.getContentId()));
                    result = this.content.getLstCourse();
                }
            } catch (Exception e) {
                result = new ArrayList<>();
            }
            return result;
        }

        public List<WM_Content_Short> getRelatedItems() {
            List<WM_Content_Short> result;
            try {
                if (this.content.getLstRelated() == null) {
                    result = new ArrayList<>();
                } else {
                    // Same self-removal as for courses, applied in place to the related list, with
                    // an empty list if anything throws.
                    this.content.getLstRelated().removeIf(related -> related.getId().equals(this.getContentId()));
                    result = this.content.getLstRelated();
                }
            } catch (Exception e) {
                result = new ArrayList<>();
            }
            return result;
        }
    }
}
