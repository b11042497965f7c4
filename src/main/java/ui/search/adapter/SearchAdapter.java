/*
 * Reuses RelatedContentAdapter's holders but replaces each row's click. The counter in the search
 * activity's adPrefs decides whether an interstitial is loaded first or the content opens at once,
 * and the counter is bumped on every tap.
 */
package ui.search.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.related.RelatedContentAdapter;
import app.related.model.ListItem;
import app.search.SearchAdapterListener;
import app.search.SearchDialogCallback;
import app.welvevio.welvevio.ui.Search.ActivitySearch;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

/**
 * The related-content list with the search screen's click: every other click loads an ad before
 * the content is opened.
 */
public class SearchAdapter extends RelatedContentAdapter {

    public SearchAdapter(List<ListItem> itemList, boolean horizontal, SearchAdapterListener listener){
        super(itemList, horizontal, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = (ViewHolder) super.onCreateViewHolder(parent, viewType);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because the constructor accepts only a SearchAdapterListener; its
                // activity field supplies the ad, the dialog and the counter.
                ActivitySearch activity = ((SearchAdapterListener) listener).activity;
                // Example: counter 0 loads an ad, 1 opens directly, 2 loads an ad, and so on.
                if (activity.adPrefs.getAdCounter() % 2 == 0) {
                    activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                    activity.loadingDialog.showIfActive();
                    // SearchDialogCallback receives the tapped item, so it can open that item when
                    // the ad flow ends.
                    activity.interstitialAd.setAdListener(new SearchDialogCallback(activity, viewHolder.item));
                } else {
                    activity.openContent(viewHolder.item);
                }
                // The counter is incremented in both branches, which keeps ad taps and direct taps
                // alternating.
                activity.adPrefs.setAdCounter(activity.adPrefs.getAdCounter() + 1);
            }
        });
        return viewHolder;
    }
}
