/*
 * Wraps a home page post as a HomeItem whose view type 1 selects HomeAdapter's post row.
 */
package app.home.adapter.item;

import Data.Model.WebModel.HomePageModelPackage.WM_HomePagePost;

public class PostItem implements HomeItem {
    public WM_HomePagePost post;

    public PostItem(WM_HomePagePost post){
        this.post = post;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
