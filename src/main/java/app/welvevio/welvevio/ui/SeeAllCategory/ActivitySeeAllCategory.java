/*
 * Shows one category's items as a vertical list that loads page by page. onCreate reads the
 * category id, title, content type and category type from the intent, sets up the app bar and ads,
 * and registers a CategoryLinearHelper both as the scroll listener and as pagingState. loadPage
 * asks the shared Retrofit service for the page at endCursor. On success, bindPage saves the next
 * cursor and end flag and appends the page's items, with section rows mixed in, to the items list
 * the adapter draws. A cursor equal to START_CURSOR marks the first load, which uses the full
 * shimmer and an error sheet; later loads use the small progress bar.
 */
package app.welvevio.welvevio.ui.SeeAllCategory;

import Data.Model.WebModel.SeeAllCategory.WM_SeeAllCategoryItem;
import Data.Model.WebModel.SeeAllCategory.WM_SeeAllCategoryPage;
import Data.Model.WebModel.WebEnum.CategoryPageContentType;
import Data.Model.WebModel.WebEnum.ContentType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.Component.AppBar.Default_AppBar;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;
import ui.seeall.category.CategoryLinearHelper;
import ui.seeall.category.SeeAllCategoryErrorActionListener;
import ui.seeall.category.SeeAllCategoryClickHandler;
import ui.seeall.category.adapter.SeeAllCategoryAdapter;
import app.ui.category.item.MediaSectionType;
import app.ui.category.item.PostSectionType;
import app.ui.category.item.PromotedItemType;
import app.ui.category.item.ViewTypeItem;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.screen.DimensionRatio;
import app.welvevio.welvevio.scroll.PagingState;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;

public class ActivitySeeAllCategory extends AppCompatActivity {

    /**
     * Cursor value meaning nothing has been bound yet. loadPage and its callbacks compare
     * endCursor with it to tell the first page from later ones.
     */
    private static final int START_CURSOR = 0;

    /**
     * The position sent with each request. bindPage replaces it with the page's end cursor, so it
     * stays at START_CURSOR until the first non-empty response binds.
     */
    public int endCursor = START_CURSOR;

    public SeeAllCategoryAdapter itemAdapter;
    public ProgressBar loadingBar;
    public ShimmerFrameLayout loadingShimmer;
    /**
     * The adapter is given this same list, and bindPage appends to it, so rows build up across
     * pages.
     */
    public List<ViewTypeItem> items = new ArrayList<>();
    /**
     * Copied from the end flag of the most recently bound page.
     */
    public boolean hasEnd=false;

    public Context context;
    public Default_AppBar appBar;
    public Guideline appBarGuideline;
    public RecyclerView recycler;
    public String title;
    public AdPrefs adPrefs;
    public CategoryPageContentType categoryType;
    public UUID categoryId;
    public ContentType contentType;
    public InterstitialAd interstitialAd;
    public LoadingDialog loadingDialog;

    /**
     * onFailure builds a sheet only while this is null, so repeated first-page failures show a
     * single sheet.
     */
    public ErrorBottomSheet retryDialog;

    /**
     * The same object as the scroll helper. onFailure resets its counters when a later page fails.
     */
    public PagingState pagingState;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_see_all_category);

        Intent intent = getIntent();
        // UUID.fromString throws if the "Id" extra is missing or malformed, so the caller must
        // always supply a valid UUID string.
        categoryId = UUID.fromString(intent.getStringExtra("Id"));
        title = intent.getStringExtra("Title");
        // Both enums arrive as Serializable extras. contentType picks the app bar icon and is sent
        // with every page request.
        contentType=(ContentType)intent.getSerializableExtra("ContentType");
        categoryType =(CategoryPageContentType)intent.getSerializableExtra("CategoryType");

        context=this;
        adPrefs = AdPrefs.AdPrefsHolder.instance;

        recycler = (RecyclerView) findViewById(R.id.activity_see_all_category_recycle);
        appBar = (Default_AppBar) findViewById(R.id.activity_see_all_category_app_bar);
        appBarGuideline = (Guideline) findViewById(R.id.activity_see_all_category_gl_horizontal_app_bar);
        loadingBar = (ProgressBar) findViewById(R.id.activity_see_all_category_loading);
        loadingShimmer = (ShimmerFrameLayout) findViewById(R.id.activity_see_all_shimmer);

        DimensionRatio appBarDimensionRatio = new DimensionRatio();
        // The app bar guideline gets 0.0984375 of the height, passed through
        // DimensionRatio.toHeightRatio before use.
        appBarGuideline.setGuidelinePercent(appBarDimensionRatio.toHeightRatio(0.0984375f));


        loadingDialog=new LoadingDialog(context);
        this.interstitialAd = new InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_Interstitial_see_all));

        // Any content type other than Media, including null, gets the post icon.
        if(contentType==ContentType.Media)
            appBar.setIconAndTitle(title, R.drawable.ic_media_square_orange);
        else
            appBar.setIconAndTitle(title,R.drawable.ic_post_square_orange);


        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycler.setLayoutManager(itemLayoutManager);
        itemAdapter=new SeeAllCategoryAdapter(items,true,new SeeAllCategoryClickHandler(this));

        CategoryLinearHelper itemLinearHelper =
                new CategoryLinearHelper(this,itemLayoutManager);
        pagingState = itemLinearHelper;
        recycler.addOnScrollListener(itemLinearHelper);

        recycler.setAdapter(itemAdapter);

        // The first page is requested at once, while endCursor still equals START_CURSOR.
        loadPage();
    }

    public final void loadPage()
    {
        try
        {
            // Only the first load shows the shimmer.
            if(endCursor == START_CURSOR)
            {
                loadingShimmer.setVisibility(View.VISIBLE);
                loadingShimmer.startShimmer();
            }
            // Each request carries a new token map, the category id and both type filters, the
            // current app language and the cursor.
            Call<WM_SeeAllCategoryPage> connection = ApiClient.ApiServiceHolder.service
                    .getSeeAllCategoryPage(new AuthTokenGenerator().createTokenMap(),
                            categoryId,categoryType,
                            contentType,
                            AppSettings.SettingsHolder.instance.getLanguage(),
                            endCursor);
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can change views directly.
            connection.enqueue(new Callback<WM_SeeAllCategoryPage>()
            {
                @Override
                public void onResponse(Call<WM_SeeAllCategoryPage> call, Response<WM_SeeAllCategoryPage> response)
                {
                    if (response.isSuccessful())
                    {
                        WM_SeeAllCategoryPage page = response.body();
                        // A successful response with a null body leaves the shimmer or bar as it
                        // is and binds nothing.
                        if (page != null)
                        {
                            if(endCursor == START_CURSOR)
                            {
                                loadingShimmer.setVisibility(View.INVISIBLE);
                                loadingShimmer.stopShimmer();
                            }else
                            {
                                loadingBar.setVisibility(View.INVISIBLE);
                            }

                            bindPage(page);
                        }
                    }else
                    {
                        // An error status is handled as a failed request.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<WM_SeeAllCategoryPage> call, Throwable t)
                {
                    // A failure whose message is exactly "Canceled" is ignored, so it shows no
                    // sheet and resets nothing.
                    if(!"Canceled".equals(t.getMessage())) {
                        try {
                            // For the first page, the sheet cannot be dismissed by the user, so
                            // its action listener decides what happens next. The shimmer stops
                            // animating but stays visible behind the sheet.
                            if (endCursor == START_CURSOR) {
                                if (!isFinishing() && retryDialog == null) {
                                    retryDialog = new ErrorBottomSheet(new SeeAllCategoryErrorActionListener(ActivitySeeAllCategory.this));
                                    retryDialog.setCancelable(false);
                                    retryDialog.show(getSupportFragmentManager(), retryDialog.getTag());
                                    loadingShimmer.stopShimmer();
                                }
                            } else {
                                loadingBar.setVisibility(View.INVISIBLE);
                                // For a later page, the helper's previous count and page are set
                                // back to zero and loading is set to true.
                                pagingState.previousTotalItemCount = 0;
                                pagingState.currentPage = 0;
                                pagingState.loading = true;
                            }
                        } catch (Exception ee) {

                        }
                    }
                }
            });

        }catch(Exception e)
        {

        }
    }

    private void bindPage(WM_SeeAllCategoryPage page)
    {
        try
        {
            // The cursor and end flag are saved before the item check, so a page with no items
            // still moves the cursor forward.
            hasEnd=page.isHasEnd();
            endCursor=page.getEndCursor();
            if(page.getLstItems()!=null && page.getLstItems().size()!=0) {

                List<ViewTypeItem> itemTypes = new ArrayList<>();
                for (WM_SeeAllCategoryItem item : page.getLstItems()) {
                    PromotedItemType itemType = new PromotedItemType(item);
                    itemTypes.add(itemType);

                    // Positions are one-based and found with indexOf. After every fifth item a
                    // section row is added: after items 5 and 15 a post section, after items 10
                    // and 20 a media section, because those positions are multiples of 10.
                    int insertPoint = page.getLstItems().indexOf(item) + 1;
                    if (insertPoint % 5 == 0) {
                        boolean isMedia = insertPoint % 10 == 0;
                        ViewTypeItem sectionType = (isMedia) ? new MediaSectionType(true) : new PostSectionType(true);
                        itemTypes.add(sectionType);

                    }
                }
                // New rows go after the existing ones, and notifyDataSetChanged redraws the whole
                // list, not just the added range.
                items.addAll(itemTypes);
                itemAdapter.notifyDataSetChanged();
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * Media items open ActivityMediaContent. Anything else opens ActivityPostContent, with the
     * item id as the "Id" string extra.
     */
    public final void openContent(PromotedItemType promotedItem){
        Intent intent;

        if (promotedItem.item.getContentType()==ContentType.Media){
            intent=new Intent(context,ActivityMediaContent.class);
        }else{
            intent=new Intent(context,ActivityPostContent.class);
        }
        intent.putExtra("Id",promotedItem.item.getId().toString());
        startActivity(intent);
    }
}
