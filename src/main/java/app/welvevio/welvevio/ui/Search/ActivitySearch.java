/*
 * Runs the search screen. onCreate inflates the layout, reads the shared settings and ad
 * preference holders, sizes the app bar guideline and the text, and sets up a vertical result list
 * whose adapter is built over the public results list. The input's editor action, the clear icon
 * and the adapter's listener are helper objects that each receive this activity. openContent sends
 * a chosen result to the media or post screen by its content type, and hideLoading ends the
 * shimmer.
 */
package app.welvevio.welvevio.ui.Search;

import Data.Model.WebModel.WebEnum.ContentType;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.search.ClearSearchClickListener;
import app.search.SearchAdapterListener;
import app.search.SearchEditorActionListener;
import ui.search.adapter.SearchAdapter;
import app.related.model.ContentItem;
import app.related.model.ListItem;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.screen.DimensionRatio;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearch extends AppCompatActivity
{
    public TextInputEditText searchInput;
    public RecyclerView recycler;
    public Guideline appBarGuideline;
    public ConstraintLayout errorLayout;
    public TextView errorText;
    /**
     * Created empty here and passed by reference to the adapter below, so the adapter and this
     * field point at one list.
     */
    public List<ListItem> results = new ArrayList<>();
    public SearchAdapter resultAdapter;
    public TextInputLayout searchLayout;
    public ShimmerFrameLayout loadingShimmer;

    public AppSettings settings;
    public AdPrefs adPrefs;
    public InterstitialAd interstitialAd;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // settings must be ready before this line runs, because getDefaultTextSize is called on it
        // a few lines down.
        settings = AppSettings.SettingsHolder.instance;
        adPrefs = AdPrefs.AdPrefsHolder.instance;

        recycler = (RecyclerView) findViewById(R.id.activity_search_recycle);
        searchInput = (TextInputEditText) findViewById(R.id.activity_search_et_search);
        appBarGuideline = (Guideline) findViewById(R.id.activity_search_gl_horizontal_app_bar);
        errorText = (TextView) findViewById(R.id.activity_search_tv_error);
        errorLayout = (ConstraintLayout) findViewById(R.id.activity_search_layout_error);
        searchLayout = (TextInputLayout) findViewById(R.id.activity_search_tf_search);
        loadingShimmer = (ShimmerFrameLayout) findViewById(R.id.activity_search_shimmer);

        DimensionRatio appBarDimensionRatio = new DimensionRatio();
        // The app bar guideline gets 0.121875 of the height, after toHeightRatio, which is taller
        // than the 0.0984375 used on the category screens.
        appBarGuideline.setGuidelinePercent(appBarDimensionRatio.toHeightRatio(0.121875f));

        // Sizes are in dp (COMPLEX_UNIT_DIP) and both come from the same setting, so the input and
        // the error text match.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,settings.getDefaultTextSize());
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,settings.getDefaultTextSize());

        // The editor action listener is built with this activity, and the input's keyboard action
        // is handled there.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Focus goes to the input at once, so the user can type without tapping it first.
        searchInput.requestFocus();

        // The loading dialog is only created here and not shown.
        loadingDialog=new LoadingDialog(this);
        searchLayout.setEndIconOnClickListener(new ClearSearchClickListener(this));

        // The interstitial is created and given the search ad unit id, but no ad is loaded in this
        // method.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_Interstitial_search));

        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycler.setLayoutManager(contentLayoutManager);
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip
        // relayout of its own bounds.
        recycler.setHasFixedSize(true);
        resultAdapter = new SearchAdapter(results,true,new SearchAdapterListener(this));
        recycler.setAdapter(resultAdapter);
    }

    /**
     * Media results open ActivityMediaContent. Any other content type, including null, opens
     * ActivityPostContent.
     */
    public final void openContent(ContentItem searchItem){
        Intent intent;
        if (searchItem.content.getContentType() == ContentType.Media){
            intent=new Intent(this, ActivityMediaContent.class);
        }else{
            intent=new Intent(this, ActivityPostContent.class);
        }

        // The id travels as a string extra under "Id". A null getId() would throw here before the
        // screen starts.
        intent.putExtra("Id",searchItem.content.getId().toString());
        startActivity(intent);
    }

    public void hideLoading()
    {
        // INVISIBLE keeps the shimmer's space in the layout, unlike GONE, while stopShimmer() is also called
        // on the shimmer.
        loadingShimmer.setVisibility(View.INVISIBLE);
        loadingShimmer.stopShimmer();
    }
}
