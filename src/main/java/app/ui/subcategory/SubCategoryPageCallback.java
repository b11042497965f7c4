/*
 * Retrofit callback for the sub-category page list. A successful response with a body is bound
 * into the activity through bindPages, and the loading shimmer is then hidden and stopped. An
 * unsuccessful response, or a failure not marked as cancelled, shows the error dialog instead.
 */
package app.ui.subcategory;

import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;

import android.view.View;

import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryPageCallback implements Callback<List<WM_SubCategoryPage>> {
    public final ActivitySubCategory activity;

    public SubCategoryPageCallback(ActivitySubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<WM_SubCategoryPage>> call, Response<List<WM_SubCategoryPage>> response) {
        if (response.isSuccessful()) {
            // A successful response with a null body does nothing, so the shimmer keeps running.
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
        // Comparing from the literal side keeps a null message from throwing; such a failure still
        // shows the error dialog.
        if (!"Canceled".equals(t.getMessage())) {
            ActivitySubCategory.showErrorDialog(activity);
        }
    }
}
