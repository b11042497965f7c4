package app.ui.subcategory;

import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;

import android.view.View;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import java.util.List;

import p.a0;
import p.d_2;
import p.f_2;

/**
 * Same handling as the first-load callback, used when the page is requested again.
 */
public class SubCategoryPageReloadCallback implements f_2<List<WM_SubCategoryPage>> {
    public final ActivitySubCategory activity;

    public SubCategoryPageReloadCallback(ActivitySubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void a(d_2<List<WM_SubCategoryPage>> call, a0<List<WM_SubCategoryPage>> response) {
        // A null body on success leaves the shimmer running and shows no dialog.
        if (response.a()) {
            if (response.b != null) {
                ActivitySubCategory.bindPages(activity, response.b);
                // The shimmer is hidden only after binding, so no empty list flashes.
                activity.loadingShimmer.setVisibility(View.INVISIBLE);
                activity.loadingShimmer.c();
            }
        } else {
            int code = response.a.e;
            // Every unsuccessful status gets the same dialog.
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
