/*
 * Gives the related-content adapter a listener that carries a reference to the search activity.
 */
package app.search;

import app.welvevio.welvevio.ui.Search.ActivitySearch;

import app.related.model.RelatedContentListener;

public class SearchAdapterListener implements RelatedContentListener {

    public final ActivitySearch activity;

    public SearchAdapterListener(ActivitySearch activity) {
        this.activity = activity;
    }
}
