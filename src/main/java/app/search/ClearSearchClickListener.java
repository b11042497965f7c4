/*
 * Resets the search screen on click. It empties the results, clears the input and its focus, and
 * refreshes the adapter so the list empties. It also hides the loading indicator and the error
 * layout.
 */
package app.search;

import android.view.View;

import app.welvevio.welvevio.ui.Search.ActivitySearch;

public class ClearSearchClickListener implements View.OnClickListener {
    public final ActivitySearch activity;

    public ClearSearchClickListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.results.removeAll(activity.results);
        activity.searchInput.clearFocus();
        activity.searchInput.setText("");
        activity.resultAdapter.notifyDataSetChanged();
        activity.hideLoading();
        activity.errorLayout.setVisibility(View.INVISIBLE);
    }
}
