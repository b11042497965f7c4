package app.ui.subcategory.adapter.model;

import Data.Model.WebModel.SubCategory.WM_SubCategoryPage;
import Data.Model.WebModel.WebEnum.ContentType;

/**
 * A card for one sub-category page; its type follows the page's content type.
 */
public class CategoryItem implements ChildItem {

    public WM_SubCategoryPage page;

    public CategoryItem(WM_SubCategoryPage page) {
        this.page = page;
    }

    @Override
    public int getViewType() {
        // Media pages use the media card (type 0) and posts the post card (type 1).
        return (page.getContentType() == ContentType.Media) ? 0 : 1;
    }
}
