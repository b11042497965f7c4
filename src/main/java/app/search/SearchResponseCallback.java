/*
 * Fills the search activity's results from a search reply. Each returned record becomes a
 * ContentItem, the list is shuffled and the adapter refreshed. An empty list shows the error
 * layout instead.
 */
package app.search;

import android.view.View;

import Data.Model.WebModel.Search.WM_Content_Short;

import app.welvevio.welvevio.ui.Search.ActivitySearch;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.related.model.ContentItem;

public class SearchResponseCallback implements Callback<List<WM_Content_Short>> {
    public final ActivitySearch activity;

    public SearchResponseCallback(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<WM_Content_Short>> call, Response<List<WM_Content_Short>> response) {
        // Every path, including unsuccessful replies and failures, ends with the loading indicator
        // hidden.
        if(response.isSuccessful()){
            List<WM_Content_Short> contents = response.body();
            // A null body shows nothing and returns early, hiding the loading indicator first.
            if (contents == null) {
                activity.hideLoading();
                return;
            }
            try{
                // A size of zero means no matches, so the error layout appears.
                if (contents.size() != 0) {
                    for (WM_Content_Short content : contents) {
                        activity.results.add(new ContentItem(content));
                    }
                    // The shuffle covers the whole results list, so the display order differs from
                    // the order the server sent.
                    Collections.shuffle(activity.results);
                    activity.resultAdapter.notifyDataSetChanged();
                } else {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ignored){
            }
        }
        activity.hideLoading();
    }

    @Override
    public void onFailure(Call<List<WM_Content_Short>> call, Throwable t) {
        activity.hideLoading();
    }
}
