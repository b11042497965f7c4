package app.welvevio.welvevio.scroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ui.seeall.category.CategoryLinearHelper;
import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

/**
 * Endless-scroll listener. Subclasses must be CategoryLinearHelper, because onScrolled() casts this to that
 * type when the next page is needed.
 */
public abstract class PagingState extends RecyclerView.OnScrollListener {

    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    public boolean loading = true;
    public RecyclerView.LayoutManager layoutManager;

    public PagingState(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // last visible position of every span
            int[] lastVisibleItemPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If it isn't currently loading, we check to see if the last visible item
        // is within two items of the end and more data needs to be loaded.
        // If so, the activity is asked to load the next page
        if(totalItemCount < previousTotalItemCount) {
            this.currentPage = 0;
            this.previousTotalItemCount = totalItemCount;
            if(totalItemCount == 0) { this.loading = true; }
        }

        // The count grew since the last request, so that page has arrived and another may be
        // requested.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // This fires only once the last item is visible. For example, with 20 items, position 19
        // triggers (21 > 20) but 18 does not.
        if (!loading && ((lastVisibleItemPosition + 2) > totalItemCount)) {
            currentPage++;
            CategoryLinearHelper helper = (CategoryLinearHelper) this;
            ActivitySeeAllCategory activity = helper.activity;
            // Even when the list has already ended, currentPage and loading still advance. No
            // further trigger happens until the count grows.
            if (!activity.hasEnd) {
                activity.loadingBar.setVisibility(View.VISIBLE);
                helper.activity.loadPage();
            }
            loading = true;
        }
    }

    /**
     * Returns 0 for an empty array, otherwise the largest entry.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }
}
