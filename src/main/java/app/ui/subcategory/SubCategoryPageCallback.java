package app.ui.subcategory;

import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;

import android.view.View;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import java.util.List;

import p.a0;
import p.d_2;
import p.f_2;

/**
 * Handles the first page load for the sub-category screen.
 */
public class SubCategoryPageCallback implements f_2<List<WM_SubCategoryPage>> {
    public final ActivitySubCategory activity;

    public SubCategoryPageCallback(ActivitySubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<List<WM_SubCategoryPage>> call, a0<List<WM_SubCategoryPage>> response) {
        // On a successful response with a null body, the shimmer keeps running and no error dialog
        // is shown.
        if (response.a()) {
            if (response.b != null) {
                ActivitySubCategory.bindPages(activity, response.b);
                // The shimmer is hidden only after the pages are bound, so the list never appears
                // empty in between.
                activity.loadingShimmer.setVisibility(View.INVISIBLE);
                activity.loadingShimmer.c();
            }
        } else {
            int code = response.a.e;
            // Any unsuccessful status leads to the same error dialog, whatever the code.
            ActivitySubCategory.showErrorDialog(activity);
        }

    }

    @Override
    public void b(d_2<List<WM_SubCategoryPage>> call, Throwable t) {
        if (t.getMessage() != "Canceled") {
            ActivitySubCategory.showErrorDialog(activity);
        }
    }
}
