/*
 * Wraps the category activity as a ParentCategoryListener, and RelatedItemsAdapter casts its
 * listener back to this type to reach that activity.
 */
package app.category.actions;

import app.client.core.ui.category.adapters.model.ParentCategoryListener;
import app.welvevio.welvevio.ui.Category.ActivityCategory;

public class CategoryCallbacks implements ParentCategoryListener {
    public final ActivityCategory activity;


    public CategoryCallbacks(ActivityCategory activity) {
        this.activity = activity;
    }
}
