package app.search;

import app.welvevio.welvevio.ui.Search.ActivitySearch;

import g.d.b.f.a.c_2;
import g.d.b.f.a.m_2;

import ui.search.model.SearchItem;

/**
 * Ad callbacks: opening the content proceeds after the ad closes or fails to load.
 */
public class SearchDialogCallback extends c_2 {
    public final ActivitySearch activity;
    public final SearchItem item;
    public SearchDialogCallback(ActivitySearch activity, SearchItem item){
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void p() {
        activity.openContent(item);
    }

    /**
     * When loading finishes, the waiting dialog is dismissed and the interstitial is shown.
     */
    @Override
    public void C() {
        activity.adManager.dialog.dismiss();
        activity.interstitialAd.show();
    }

    @Override
    public void u(m_2 error) {
        activity.adManager.dialog.dismiss();
        activity.openContent(item);
    }
}
