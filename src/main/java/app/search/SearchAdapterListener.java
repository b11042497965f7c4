package app.search;

import app.welvevio.welvevio.ui.Search.ActivitySearch;

import ui.search.model.SearchItemListener;

/**
 * Holds the activity for search item callbacks; it adds no behaviour of its own.
 */
public class SearchAdapterListener implements SearchItemListener {

    public final ActivitySearch activity;

    public SearchAdapterListener(ActivitySearch activity) {
        this.activity = activity;
    }
}
