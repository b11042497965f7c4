/*
 * Runs a search when the keyboard's search action fires. With non-empty input, it clears the old
 * results and shows a shimmer. It then sends the query with an auth token map and the configured
 * language, and hands the reply to SearchResponseCallback. Finally it hides the soft keyboard and
 * reports the action as handled.
 */
package app.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.network.ApiClient;
import app.network.AuthTokenGenerator;
import app.welvevio.welvevio.ui.Search.ActivitySearch;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ActivitySearch activity;
    public SearchEditorActionListener(ActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other actions, and a search with empty input, return false so default handling
        // continues.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.errorLayout.setVisibility(View.INVISIBLE);
            if (activity.searchInput.getText() != null && activity.searchInput.getText().length() != 0) {
                // Old results are cleared before the request so that new ones are not appended to
                // them.
                activity.results.removeAll(activity.results);
                activity.resultAdapter.notifyDataSetChanged();
                String query = activity.searchInput.getText().toString();
                try {
                    activity.loadingShimmer.setVisibility(View.VISIBLE);
                    activity.loadingShimmer.startShimmer();
                    ApiClient.ApiServiceHolder.service.search(new AuthTokenGenerator().createTokenMap(), query, activity.settings.getLanguage())
                            .enqueue(new SearchResponseCallback(activity));
                } catch (Exception ignored) {
                }
                // The keyboard is hidden only while the input has focus, so getCurrentFocus
                // returns the input at that point.
                if (activity.searchInput.hasFocus()) {
                    ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    activity.searchInput.clearFocus();
                }
                handled = true;
            }
        }
        return handled;
    }
}
