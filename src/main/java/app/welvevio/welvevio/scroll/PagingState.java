package app.welvevio.welvevio.scroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ui.seeall.category.CategoryLinearHelper;
import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

/**
 * Endless-scroll listener. Subclasses must be CategoryLinearHelper, because b() casts this to that
 * type when the next page is needed.
 */
public abstract class PagingState extends RecyclerView.r {

    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    public boolean loading = true;
    public RecyclerView.m_2 layoutManager;

    public PagingState(LinearLayoutManager layoutManager){
        this.layoutManager = layoutManager;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.J();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // last visible position of every span
            int[] lastVisibleItemPositions = new int[staggeredLayoutManager.r];
            for (int spanIndex = 0; spanIndex < staggeredLayoutManager.r; spanIndex++) {
                StaggeredGridLayoutManager.f_2 span = staggeredLayoutManager.s[spanIndex];
                int start;
                int end;
                // The search direction depends on staggeredLayoutManager.y. The reverse range
                // starts at the last index and uses -1 as its exclusive end.
                if (staggeredLayoutManager.y) {
                    end = span.a.size();
                    start = 0;
                } else {
                    start = span.a.size() - 1;
                    end = -1;
                }
                lastVisibleItemPositions[spanIndex] = span.g(start, end, false, true, false);
            }
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).n1();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).n1();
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
            // Even when the activity is already loading, currentPage and loading still advance. No
            // further trigger happens until the count grows.
            if (!activity.isLoading) {
                activity.loadingView.setVisibility(View.VISIBLE);
                helper.activity.loadNextPage();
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
