/*
 * Shows the sub-categories of one category, split into a content section and a media section.
 * onCreate reads the id, the title and a category type from the intent, then calls loadPage.
 * loadPage picks one of two service endpoints by that type and passes the response to
 * SubCategoryPageCallback or SubCategoryPageReloadCallback. bindPages and showErrorDialog are
 * static and take the activity as an argument. bindPages groups the pages and installs a new
 * layout manager and adapter each time it runs, and showErrorDialog shows at most one error sheet
 * that the user cannot dismiss.
 */
package app.welvevio.welvevio.ui.SubCategory;

import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;
import Data.Model.WebModel.WebEnum.CategoryPageContentType;
import Data.Model.WebModel.WebEnum.ContentType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import app.ui.subcategory.SubCategoryErrorActionListener;
import app.ui.subcategory.SubCategoryClickHandler;
import app.ui.subcategory.SubCategoryPageCallback;
import app.ui.subcategory.SubCategoryPageReloadCallback;
import app.ui.subcategory.adapter.SubCategoryParentAdapter;
import app.ui.subcategory.adapter.model.CategoryItem;
import app.ui.subcategory.adapter.model.CategorySection;
import app.ui.subcategory.adapter.model.ChildItem;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.screen.DimensionRatio;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;

public class ActivitySubCategory extends AppCompatActivity
{
    public LoadingDialog loadingDialog;
    public Default_AppBar appBar;

    public AppSettings settings;
    public AdPrefs adPrefs;

    public Context context;

    public Guideline appBarGuideline;

    public RecyclerView recycler;

    public CategoryPageContentType categoryType;
    public UUID categoryId;
    public InterstitialAd interstitialAd;
    public String title;
    /**
     * Stays null until the first showErrorDialog call that shows a sheet. From then on it blocks
     * any further sheet.
     */
    public ErrorBottomSheet errorDialog;
    public ShimmerFrameLayout loadingShimmer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_category);

        Intent intent = getIntent();
        categoryId = UUID.fromString(intent.getStringExtra("Id"));
        title = intent.getStringExtra("Title");
        // On this screen the category type arrives under the "ContentType" extra key.
        categoryType=(CategoryPageContentType)intent.getSerializableExtra("ContentType");

        context=this;
        adPrefs = AdPrefs.AdPrefsHolder.instance;
        settings = AppSettings.SettingsHolder.instance;

        recycler = (RecyclerView) findViewById(R.id.activity_sub_category_recycle);
        appBar = (Default_AppBar) findViewById(R.id.activity_sub_category_app_bar);
        loadingShimmer = (ShimmerFrameLayout) findViewById(R.id.activity_sub_category_shimmer);

        appBarGuideline = (Guideline) findViewById(R.id.activity_sub_category_gl_horizontal_app_bar);

        DimensionRatio appBarDimensionRatio = new DimensionRatio();
        // Uses the same 0.0984375 app bar fraction as the see-all screen.
        appBarGuideline.setGuidelinePercent(appBarDimensionRatio.toHeightRatio(0.0984375f));

        appBar.setIconAndTitle(title,R.drawable.ic_category);

        // The interstitial is only created and given its ad unit id here. No ad is loaded.
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(getString(R.string.ad_Interstitial_sub_category));

        loadingDialog=new LoadingDialog(context);

        loadPage();
    }

    public final void loadPage()
    {
        try
        {
            // A type of Category asks for that category's sub-categories. Any other value, null
            // included, calls getSubCategories and uses the reload callback. Both branches start
            // the shimmer the same way.
            if (categoryType == CategoryPageContentType.Category) {
                loadingShimmer.setVisibility(View.VISIBLE);
                loadingShimmer.startShimmer();
                Call<List<WM_SubCategoryPage>> connection = ApiClient.ApiServiceHolder.service
                        .getCategorySubCategories(new AuthTokenGenerator().createTokenMap(),
                                categoryId, settings.getLanguage());

                connection.enqueue(new SubCategoryPageCallback(this));
            }else
            {
                loadingShimmer.setVisibility(View.VISIBLE);
                loadingShimmer.startShimmer();

                Call<List<WM_SubCategoryPage>> connection = ApiClient.ApiServiceHolder.service
                        .getSubCategories(new AuthTokenGenerator().createTokenMap(),
                                categoryId, settings.getLanguage());

                connection.enqueue(new SubCategoryPageReloadCallback(ActivitySubCategory.this));
            }
        }catch(Exception e)
        {

        }
    }

    /**
     * Splits the pages by content type into up to two sections, then replaces the recycler's
     * layout manager and adapter with new ones. Calling it again rebuilds the list from scratch
     * instead of appending.
     */
    public static void bindPages(ActivitySubCategory activity,List<WM_SubCategoryPage> subCategories)
    {
        try
        {
            List<ChildItem> categoryContentList = new ArrayList<>();
            List<ChildItem> categoryMediaList = new ArrayList<>();
            List<CategorySection> sections = new ArrayList<>();
            for(WM_SubCategoryPage subCategory : subCategories)
            {
                // pages are grouped by the position of their content type in the enum
                int ordinal = subCategory.getContentType().ordinal();
                // Ordinal 0 goes to the content list and ordinal 1 to the media list. Pages with
                // any other ordinal are left out of both sections.
                switch (ordinal)
                {
                    case 0:
                        categoryContentList.add(new CategoryItem(subCategory));
                        break;
                    case 1:
                        categoryMediaList.add(new CategoryItem(subCategory));
                }
            }

            // Empty groups get no section. For example, a response of media pages only produces a
            // single section, built with false.
            if (categoryContentList.size() != 0)
                sections.add(new CategorySection(categoryContentList, true));

            if (categoryMediaList.size() != 0)
                sections.add(new CategorySection(categoryMediaList, false));

            LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.recycler.setLayoutManager(categoryLayoutManager);
            // The list is laid out only after the data arrives, so the recycler has no layout
            // manager or adapter until this method runs.
            activity.recycler.setHasFixedSize(true);

            SubCategoryParentAdapter categoryParentAdapter = new SubCategoryParentAdapter(sections,new SubCategoryClickHandler(activity));
            activity.recycler.setAdapter(categoryParentAdapter);
        }catch (Exception ee)
        {

        }
    }

    public static void showErrorDialog(ActivitySubCategory activity)
    {
        try
        {
            // A sheet is shown only while the activity is not finishing and none has been created
            // yet. Because the sheet is kept in errorDialog, later calls do nothing.
            if (!activity.isFinishing() && activity.errorDialog == null) {
                activity.errorDialog = new ErrorBottomSheet(new SubCategoryErrorActionListener(activity));
                activity.errorDialog.setCancelable(false);
                activity.errorDialog.show(activity.getSupportFragmentManager(), activity.errorDialog.getTag());
                // The shimmer stops animating but its visibility is left unchanged.
                activity.loadingShimmer.stopShimmer();
            }
        }catch (Exception e)
        {

        }
    }

    /**
     * If reading the page's content type throws, Media is assumed, so such items open
     * ActivityMediaContent.
     */
    public final void openContent(CategoryItem categoryItem){
        ContentType type;
        try
        {
            type = categoryItem.page.getContentType();
        }catch (Exception e)
        {
            type= ContentType.Media;
        }

        Intent intent;
        if (type == ContentType.Media){
            intent=new Intent(this,ActivityMediaContent.class);
        }else{
            intent=new Intent(this,ActivityPostContent.class);
        }

        // The sub-category id is passed as a string extra under "Id".
        intent.putExtra("Id",categoryItem.page.getId().toString());
        startActivity(intent);
    }
}
