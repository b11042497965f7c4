/*
 * Wraps one see-all category item and reports its view type as 1 when promoted, otherwise 0.
 */
package app.ui.category.item;

import Data.Model.WebModel.SeeAllCategory.WM_SeeAllCategoryItem;

public class PromotedItemType implements ViewTypeItem {

    public WM_SeeAllCategoryItem item;

    public PromotedItemType(WM_SeeAllCategoryItem item) {
        this.item = item;
    }

    @Override
    public int viewType() {
        // A null item makes this throw NullPointerException.
        if (item.isPromoted())
            return 1;
        else
            return 0;
    }

}
