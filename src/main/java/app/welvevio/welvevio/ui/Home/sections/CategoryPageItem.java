/*
 * Wraps a category page as a list entry, giving view type 0 to pages whose content type is Related
 * and 1 to every other content type.
 */
package app.welvevio.welvevio.ui.Home.sections;

import Data.Model.WebModel.Category.WM_CategoryPage;
import Data.Model.WebModel.WebEnum.CategoryPageContentType;

public class CategoryPageItem implements ViewTyped{

    public WM_CategoryPage page;

    public CategoryPageItem(WM_CategoryPage page) {
        this.page = page;
    }


    @Override
    public int getViewType() {
        return (page.getContentType() == CategoryPageContentType.Related) ? 0 : 1;
    }
}
