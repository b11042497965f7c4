/*
 * Opens the see-all screen for one section. The launch intent is built from the activity that is
 * reached through the parent adapter's click handler, and it carries the id, title, category type
 * and this section's content type.
 */
package app.ui.subcategory.adapter;

import Data.Model.WebModel.WebEnum.ContentType;

import android.content.Intent;
import android.view.View;

import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;

import app.ui.subcategory.SubCategoryClickHandler;

public class SeeAllClickListener implements View.OnClickListener {

    public final ContentType contentType;
    public final SubCategoryParentAdapter parentAdapter;

    public SeeAllClickListener(SubCategoryParentAdapter parentAdapter, ContentType contentType) {
        this.parentAdapter = parentAdapter;
        this.contentType = contentType;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the adapter's handler to be a SubCategoryClickHandler; any other
        // ItemClickListener throws ClassCastException.
        SubCategoryClickHandler handler = (SubCategoryClickHandler) parentAdapter.clickHandler;
        Intent intent = new Intent(handler.activity.context, ActivitySeeAllCategory.class);
        // The id is sent in its string form.
        intent.putExtra("Id", handler.activity.categoryId.toString());
        intent.putExtra("Title", handler.activity.title);
        intent.putExtra("ContentType", contentType);
        intent.putExtra("CategoryType", handler.activity.categoryType);
        handler.activity.startActivity(intent);
    }
}
