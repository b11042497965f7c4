/*
 * Shows one post. onCreate sizes the app bar and toolbar from the screen, starts an asynchronous
 * request for the post through fetchPostContent, and then attaches an adaptive banner ad. When a
 * usable response arrives, the callback adds views to contentLayout in this order: header image,
 * title, description, one view per handled body HTML element, and a bottom spacer. It then logs
 * the view to two analytics services and hides the shimmer. A failed, unsuccessful or empty
 * response, unless its failure message is "Canceled", goes to retryLoad, which shows a
 * non-cancelable error sheet only while errorSheet is still null.
 */
package app.welvevio.welvevio.ui.PostContent;

import Data.Model.WebModel.PostContent.WM_PostContentPage;
import Data.Model.WebModel.WebEnum.Language;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;
import app.postcontent.BackClickListener;
import app.postcontent.PostContentErrorActionListener;
import app.postcontent.view.AspectImageView;
import app.postcontent.view.StyledTextView;
import app.postcontent.view.TextStyle;
import app.prefs.AppSettings;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPostContent extends AppCompatActivity {

    //region fields
    public int adHeight = 0;

    /**
     * Set to this in onCreate so the anonymous callback can build themed views with it.
     */
    public Context activityContext;

    /**
     * Parsed from the "Id" intent extra; a missing or malformed extra makes UUID.fromString throw
     * inside onCreate.
     */
    public UUID postId;
    public AppBarLayout appBarLayout;
    public ImageView headerImage;
    public MaterialToolbar toolbar;
    public LinearLayout contentLayout;
    public FrameLayout adContainer;
    public AdView adView;

    public ShimmerFrameLayout shimmerLayout;
    /**
     * Stays null until retryLoad shows the sheet, and retryLoad shows it only while this is null.
     */
    public ErrorBottomSheet errorSheet;
    //endregion

    //region override methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_content);

        // The post id must be set before fetchPostContent runs, because the request is built from
        // it.
        postId = UUID.fromString(getIntent().getStringExtra("Id"));
        activityContext = this;

        contentLayout = findViewById(R.id.activity_post_content_layout);
        appBarLayout = findViewById(R.id.activity_post_content_app_bar);
        headerImage = findViewById(R.id.activity_post_content_collapsing_toolbar_image);
        toolbar = findViewById(R.id.activity_post_content_toolbar);
        shimmerLayout = findViewById(R.id.activity_post_content_shimmer);

        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // Heights follow the screen height, scaled down on screens narrower than 9:16
        float appBarHeight = Resources.getSystem().getDisplayMetrics().heightPixels * 0.33125f;
        // On screens narrower than 9:16, the height is scaled so it matches a 9:16 screen of the
        // same width. For example, at 1080x2400 the ratio is 0.45, so 2400*0.33125=795 becomes
        // 795*0.8=636. That is the same value a 1080x1920 screen gets without scaling.
        if ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels < 0.5625f) {
            appBarHeight *= ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels) / 0.5625f;
        }
        appBarLayout.getLayoutParams().height = (int)(appBarHeight);
        // Same rule as the app bar: 1920*0.078125=150, and a 1080x2400 screen gives 187.5*0.8=150.
        float toolbarHeight = Resources.getSystem().getDisplayMetrics().heightPixels * 0.078125f;
        if ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels < 0.5625f) {
            toolbarHeight *= ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels) / 0.5625f;
        }
        toolbar.getLayoutParams().height = (int)(toolbarHeight);
        toolbar.setMinimumHeight((int)(toolbarHeight));

        // The request is only enqueued here. Retrofit on Android delivers its callbacks later on
        // the main thread, so the ad code below sets adHeight before the callback reads it for the
        // spacer.
        fetchPostContent();

        adContainer = findViewById(R.id.ad_view);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_post));
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The adaptive banner API takes its width in dp. For example, 1080 px at density 2.625
        // gives 411.
        int adWidth  = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // getHeight returns dp. The value is kept so the bottom spacer can leave room for the
        // banner.
        adHeight = adSize.getHeight();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    //endregion

    //region supportive methods
    public static void retryLoad(ActivityPostContent activity) {
        try {
            // A finishing activity gets no sheet, and a second failure while the sheet exists does
            // nothing.
            if (!activity.isFinishing() && activity.errorSheet == null) {
                PostContentErrorActionListener listener = new PostContentErrorActionListener(activity);
                activity.errorSheet = new ErrorBottomSheet(listener);
                activity.errorSheet.setCancelable(false);
                activity.errorSheet.show(activity.getSupportFragmentManager(), activity.errorSheet.getTag());
                // The shimmer is only stopped here, not hidden. Any exception from showing the
                // sheet is swallowed.
                activity.shimmerLayout.stopShimmer();
            }
        } catch (Exception ignored) { }
    }

    public void fetchPostContent() {
        try {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();

            // The language from the shared settings instance is sent with the request, so content
            // comes back in that language.
            Language defaultLang = AppSettings.SettingsHolder.instance.getLanguage();
            // Any exception while building or enqueuing the call is swallowed by the outer catch,
            // and in that case no error sheet appears.
            ApiClient.ApiServiceHolder.service.content(new AuthTokenGenerator().createTokenMap(), postId, defaultLang).enqueue(new Callback<WM_PostContentPage>() {
                @Override
                public void onResponse(Call<WM_PostContentPage> call, Response<WM_PostContentPage> response) {
                    // A successful response with a null body shows the retry sheet.
                    if (response.isSuccessful()) {
                        WM_PostContentPage content = response.body();
                        if (content != null) {
                            final AppSettings settings = AppSettings.SettingsHolder.instance;
                            String title = "";

                            // Image
                            Uri imageUri;
                            try {
                                // If the address cannot be parsed, a fixed default header image is
                                // loaded instead.
                                imageUri = Uri.parse(content.getFileAddress());
                            } catch (Exception ex1) {
                                imageUri = Uri.parse("https://cdn.example/files/pic/default/home_video_def.jpg");
                            }
                            // fit plus centerCrop scales the image to fill the header view's
                            // measured size and crops the overflow.
                            RequestCreator headerRequest = Picasso.get().load(imageUri);
                            headerRequest.fit();
                            headerRequest.centerCrop();
                            headerRequest.into(headerImage, null);

                            // Title
                            try {
                                title = content.getTitle();
                                // An empty title adds no view, and a null title throws here and is
                                // caught, so the title view is skipped either way.
                                if (!title.equals("")) {
                                    AppCompatTextView titleView = new AppCompatTextView(new ContextThemeWrapper(activityContext, R.style.BoldText), null, 0);
                                    // Vertical margin uses the screen-scaled rule. For example,
                                    // 1920*0.0203125 gives 39 px above and below.
                                    float defaultMargin = Resources.getSystem().getDisplayMetrics().heightPixels * 0.0203125f;
                                    if ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels < 0.5625f) {
                                        defaultMargin *= ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels) / 0.5625f;
                                    }
                                    int margin = (int)(defaultMargin);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(0, margin, 0, margin);
                                    titleView.setLayoutParams(layoutParams);
                                    titleView.setTextColor(getResources().getColor(R.color.BaseColor_one));
                                    // The title is drawn 4 dp larger than the user's text size
                                    // setting.
                                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, settings.getDefaultTextSize() + 4);
                                    titleView.setText(title);
                                    contentLayout.addView(titleView);
                                }
                            } catch (Exception ex1) { }

                            // Description
                            String description = "";
                            try { description = content.getSummery(); } catch (Exception ex1) { }
                            // Missing descriptions and those that are only whitespace are skipped.
                            if (description != null && !description.trim().equals("")) {
                                AppCompatTextView descriptionView = new AppCompatTextView(new ContextThemeWrapper(activityContext, R.style.NormalText), null, 0);
                                // Padding and margin use separate factors. At 1920 px height, the
                                // padding is 42 px and the margin is 39 px.
                                float defaultPadding = Resources.getSystem().getDisplayMetrics().heightPixels * 0.021875f;
                                if ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels < 0.5625f) {
                                    defaultPadding *= ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels) / 0.5625f;
                                }
                                int padding = (int)(defaultPadding);
                                defaultPadding = Resources.getSystem().getDisplayMetrics().heightPixels * 0.0203125f;
                                if ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels < 0.5625f) {
                                    defaultPadding *= ((float)Resources.getSystem().getDisplayMetrics().widthPixels / (float)Resources.getSystem().getDisplayMetrics().heightPixels) / 0.5625f;
                                }
                                int margin = (int)(defaultPadding);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.setMargins(0, margin, 0, margin);
                                descriptionView.setLayoutParams(layoutParams);
                                descriptionView.setBackgroundResource(R.drawable.iv_rounded);
                                descriptionView.setPadding(padding, padding, padding, padding);
                                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, settings.getDefaultTextSize());
                                descriptionView.setText(description);
                                // Inter-word justification is applied only on API 26 and above;
                                // older devices keep the default alignment.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                                    descriptionView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                                contentLayout.addView(descriptionView);
                            }

                            // Parse Body
                            Document doc;
                            ArrayList<Element> bodyElements = new ArrayList<>();
                            try {
                                // If reading the body or parsing it throws, bodyElements stays
                                // empty, and neither body views nor the spacer are added.
                                doc = Jsoup.parse(content.getBody());
                                // getAllElements returns the root and every descendant in document
                                // order, so nested elements are visited as well as top-level ones.
                                bodyElements = doc.getAllElements();
                            }
                            catch (Exception ex1) { }

                            if (bodyElements.size() != 0) {
                                // Each element has its own try block, so an error in one element
                                // drops only that element's view, and the loop continues.
                                for (Element element: bodyElements) {
                                    View v = null;
                                    try {
                                        if (element.tagName() == "h1") {
                                            StyledTextView textView = new StyledTextView(new ContextThemeWrapper(activityContext, R.style.BoldText), null, 0);
                                            textView.applyStyle(TextStyle.H1);
                                            textView.setText(element.text());
                                            v = textView;
                                        } else if (element.tagName() == "h2") {
                                            StyledTextView textView = new StyledTextView(new ContextThemeWrapper(activityContext, R.style.BoldText), null, 0);
                                            textView.applyStyle(TextStyle.H2);
                                            textView.setText(element.text());
                                            v = textView;
                                        } else if (element.tagName() == "p" && element.children().isEmpty()) {
                                            StyledTextView textView = new StyledTextView(new ContextThemeWrapper(activityContext, R.style.NormalText), null, 0);
                                            textView.applyStyle(TextStyle.P);
                                            textView.setText(element.text());
                                            v = textView;
                                        } else if (element.tagName() == "li") {
                                            StyledTextView textView = new StyledTextView(new ContextThemeWrapper(activityContext, R.style.NormalText), null, 0);
                                            textView.applyStyle(TextStyle.li);
                                            // List items are shown as plain text prefixed with a
                                            // square bullet.
                                            textView.setText("■ " + element.text());
                                            v = textView;
                                        } else if (element.tagName() == "img") {
                                            String src = element.attr("src");
                                            final AspectImageView imageView = new AspectImageView(activityContext);
                                            Picasso picasso = Picasso.get();
                                            RequestCreator imageRequest = picasso.load(src);
                                            // Body images bypass both Picasso's disk-cache read
                                            // and its memory cache, unlike the header image, which
                                            // uses default caching.
                                            imageRequest.networkPolicy(NetworkPolicy.NO_CACHE);
                                            imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
                                            imageRequest.fit();
                                            imageRequest.centerCrop();
                                            imageRequest.into(imageView, null);
                                            v = imageView;
                                        }

                                        // A tag that matched no branch leaves v null, so nothing
                                        // is added for it.
                                        if (v != null) contentLayout.addView(v);
                                    } catch (Exception ex2) { }
                                }
                                // End spacer
                                int spacerHeight = (int)(adHeight * 1.5);
                                // The spacer height is 1.5 times the banner height. For example, a
                                // 60 dp banner gives 90.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight);
                                TextView spacer = new TextView(ActivityPostContent.this);
                                // The minimum height keeps some space at the end even while
                                // adHeight is still 0.
                                spacer.setMinHeight(70);
                                spacer.setLayoutParams(layoutParams);

                                contentLayout.addView(spacer);
                            }

                            // Hit Firebase
                            UUID itemUuid;
                            try {
                                // If reading the id throws, a random UUID is logged instead.
                                itemUuid = content.getId();
                            } catch (Exception ex1) {
                                itemUuid = UUID.randomUUID();
                            }
                            String itemId = itemUuid.toString();
                            String itemName = "";
                            try {
                                itemName = content.getTitle();
                            } catch (Exception ex1) { }
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Post");
                            // The same id and title are reported to Firebase as a select_content
                            // event and to AppMetrica as a "Post" event.
                            FirebaseAnalytics.getInstance(ActivityPostContent.this).logEvent("select_content", bundle);
                            Map<String, Object> eventAttributes = new HashMap<>();
                            eventAttributes.put("Name", itemName);
                            eventAttributes.put("Id", itemId);
                            YandexMetrica.reportEvent("Post", eventAttributes);

                            // Done
                            shimmerLayout.setVisibility(View.INVISIBLE);
                            // The shimmer is only hidden on this full-success path; the error
                            // paths leave it visible but stopped.
                            shimmerLayout.stopShimmer();
                        } else {
                            retryLoad(ActivityPostContent.this);
                        }
                    } else {
                        retryLoad(ActivityPostContent.this);
                    }
                }

                @Override
                public void onFailure(Call<WM_PostContentPage> call, Throwable t) {
                    // A call that failed with the message "Canceled" shows no error sheet; every
                    // other failure does.
                    if (!"Canceled".equals(t.getMessage())) {
                        retryLoad(ActivityPostContent.this);
                    }
                }
            });
        } catch (Exception x) { }
    }
    //endregion
}
