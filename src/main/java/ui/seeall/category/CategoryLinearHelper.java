package ui.seeall.category;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.welvevio.welvevio.scroll.PagingState;
import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

/**
 * The see-all screen's paging state; PagingState asks its activity for the next page.
 */
public class CategoryLinearHelper extends PagingState {
    public final ActivitySeeAllCategory activity;

    /**
     * The layout manager is handed to PagingState; this class adds only the activity reference.
     */
    public CategoryLinearHelper(ActivitySeeAllCategory activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }
}
