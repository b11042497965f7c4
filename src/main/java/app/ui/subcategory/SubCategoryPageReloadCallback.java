/*
 * Handles the page-list response. A successful response with a non-null body is bound into the
 * activity, and the loading shimmer is hidden and stopped. An unsuccessful response, or any
 * failure whose message is not "Canceled", shows the error dialog.
 */
package app.ui.subcategory;

import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;

import android.view.View;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same handling as SubCategoryPageCallback, used for the sub-categories of any type other than
 * Category.
 */
public class SubCategoryPageReloadCallback implements Callback<List<WM_SubCategoryPage>> {
    public final ActivitySubCategory activity;

    public SubCategoryPageReloadCallback(ActivitySubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<WM_SubCategoryPage>> call, Response<List<WM_SubCategoryPage>> response) {
        if (response.isSuccessful()) {
            // On success with a null body nothing changes on screen, and the shimmer keeps
            // running.
            if (response.body() != null) {
                ActivitySubCategory.bindPages(activity, response.body());
                activity.loadingShimmer.setVisibility(View.INVISIBLE);
                activity.loadingShimmer.stopShimmer();
            }
        } else {
            ActivitySubCategory.showErrorDialog(activity);
        }

    }

    @Override
    public void onFailure(Call<List<WM_SubCategoryPage>> call, Throwable t) {
        // Only failures whose message differs from "Canceled" reach the error dialog, and that
        // includes a null message, since the literal is the receiver of equals.
        if (!"Canceled".equals(t.getMessage())) {
            ActivitySubCategory.showErrorDialog(activity);
        }
    }
}
