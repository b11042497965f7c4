/*
 * Shows the category screen. onCreate sets up the layout and app bar and reads a favorite category
 * id from a database task, then loadCategories fetches the category list over Retrofit while a
 * shimmer placeholder runs. A successful non-null response goes to bindCategories, which groups
 * the entries for ParentCategoryAdapter. An unsuccessful response or a non-cancellation failure
 * goes to showFallback instead. categoryId is set in onCreate before loading starts and is read by
 * bindCategories.
 */
package app.welvevio.welvevio.ui.Category;

import Data.Model.DB.FavoriteCategory;
import Data.Model.WebModel.Category.WM_CategoryPage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welvevio.welvevio.R;
import app.category.actions.CategoryCallbacks;
import app.category.actions.CategoryErrorActionListener;
import app.welvevio.welvevio.database.tasks.BooleanDatabaseTask;
import app.prefs.AppSettings.SettingsHolder;
import app.category.adapters.ParentCategoryAdapter;
import app.welvevio.welvevio.ui.Home.sections.CategoryPageItem;
import app.welvevio.welvevio.ui.Home.sections.ItemGroup;
import app.welvevio.welvevio.ui.Home.sections.ViewTyped;
import app.welvevio.welvevio.ui.Component.AppBar.Default_AppBar;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;
import app.welvevio.welvevio.screen.DimensionRatio;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCategory extends AppCompatActivity {

    public UUID categoryId;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView recyclerView;
    public ErrorBottomSheet errorSheet;
    public Guideline guideline;

    public Default_AppBar appBar;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        context = ActivityCategory.this;
        recyclerView = findViewById(R.id.activity_cat_recycle);
        appBar = findViewById(R.id.activity_cat_app_bar);
        shimmerLayout = findViewById(R.id.activity_cat_shimmer);
        guideline = findViewById(R.id.activity_cat_gl_horizontal_app_bar);
        DimensionRatio ratio = new DimensionRatio();
        guideline.setGuidelinePercent(ratio.toHeightRatio(0.0984375F));

        appBar.setIconAndTitle("\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc\u200c\u0647\u0627", R.drawable.ic_category);
        try {
            AsyncTask<Boolean, ?, ?> idFuture =
                    new BooleanDatabaseTask(ActivityCategory.this).execute(true);

            // get() blocks until the database task finishes, and its result is cast to
            // FavoriteCategory. A null result, a failed cast or a malformed id string throws, the
            // exception is swallowed below, and categoryId stays null, so no favorite is appended
            // later.
            FavoriteCategory category = (FavoriteCategory) idFuture.get();
            categoryId = UUID.fromString(category.CategoryId);

        } catch (Exception ignored) {
        }

        loadCategories();
    }

    public void loadCategories() {
        try {

            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
            final Call<List<WM_CategoryPage>> categoriesCall =
                    ApiClient.ApiServiceHolder.service.category(new AuthTokenGenerator().createTokenMap(),
                            SettingsHolder.instance.getLanguage());
            categoriesCall.enqueue(new Callback<List<WM_CategoryPage>>() {

                @Override
                public void onResponse(@NonNull Call<List<WM_CategoryPage>> call,
                                       @NonNull Response<List<WM_CategoryPage>> response) {
                    if (response.isSuccessful()) {
                        final List<WM_CategoryPage> categories = response.body();
                        // A successful response with a null body neither binds nor shows the
                        // fallback, which leaves the shimmer running.
                        if (categories != null) {
                            bindCategories(categories);
                            // The shimmer is hidden even when bindCategories bound nothing, for
                            // example on an empty list or after an exception it caught.
                            shimmerLayout.setVisibility(View.INVISIBLE);
                            shimmerLayout.stopShimmer();
                        }
                    } else {
                        showFallback();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<WM_CategoryPage>> call, @NonNull Throwable t) {
                    // A cancelled call reports the message "Canceled"; those failures are ignored
                    // so that cancelling does not raise the error sheet.
                    if (!"Canceled".equals(t.getMessage())) {
                        showFallback();
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Sorts the list in place by title, so the caller's list is reordered, then builds up to two
     * groups: the horizontal group first, flagged true, and the vertical group second, flagged
     * false. Empty groups are left out, and an empty input sets no adapter. A null title makes the
     * comparator throw, and because that exception is caught, nothing is bound.
     */
    public final void bindCategories(@NonNull final List<WM_CategoryPage> categories) {
        try {
            if (categories.size() != 0) {
                Collections.sort(categories, Comparator.comparing(WM_CategoryPage::getTitle));
                final List<ViewTyped> horizontal = new ArrayList<>();
                final List<ViewTyped> vertical = new ArrayList<>();
                final List<ItemGroup> list = new ArrayList<>();
                for (WM_CategoryPage category : categories) {
                    // Dispatch is by enum position: ordinal 0 goes horizontal, ordinal 1 goes
                    // vertical unless isSpecial is true, and any other ordinal is dropped.
                    switch (category.getContentType().ordinal()) {
                        case 0:
                            horizontal.add(new CategoryPageItem(category));
                            break;
                        case 1:
                            if (!category.isSpecial())
                                vertical.add(new CategoryPageItem(category));
                    }
                }
                if (categoryId != null) {

                    // The entry whose id equals categoryId is appended last in the vertical group,
                    // whatever its content type or special flag. Example: A (ordinal 0), B
                    // (ordinal 1) and C (ordinal 1, special, id equal to categoryId) give
                    // horizontal [A] and vertical [B, C].
                    final WM_CategoryPage special = categories.stream()
                            .filter(s -> s.getId().equals(categoryId))
                            .findFirst().orElse(null);

                    if (special != null)
                        vertical.add(new CategoryPageItem(special));
                }

                if (horizontal.size() != 0)
                    list.add(new ItemGroup(horizontal, true));
                if (vertical.size() != 0)
                    list.add(new ItemGroup(vertical, false));

                final LinearLayoutManager layoutManager =
                        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);

                final ParentCategoryAdapter adapter =
                        new ParentCategoryAdapter(list, new CategoryCallbacks(ActivityCategory.this));
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception ignored) {
        }
    }

    public void showFallback() {
        try {
            // The null check limits each activity instance to one sheet, because the field is
            // never cleared here. The isFinishing check keeps the sheet off an activity that is
            // closing.
            if (!isFinishing() && errorSheet == null) {
                errorSheet =
                        new ErrorBottomSheet(new CategoryErrorActionListener(ActivityCategory.this));
                // Not cancelable, so the user must use the sheet's button to leave the error
                // state.
                errorSheet.setCancelable(false);
                errorSheet.show(getSupportFragmentManager(), errorSheet.getTag());
                // The shimmer stops animating but stays visible behind the sheet.
                shimmerLayout.stopShimmer();
            }
        } catch (Exception ignored) {
        }
    }
}
