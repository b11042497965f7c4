/*
 * Wraps a home page media entry as a HomeItem whose view type 0 selects HomeAdapter's media row.
 */
package app.home.adapter.item;

import Data.Model.WebModel.HomePageModelPackage.WM_HomePageMedia;

public class VideoItem implements HomeItem {
    public WM_HomePageMedia media;

    public VideoItem(WM_HomePageMedia media){
        this.media = media;
    }
    @Override
    public int getViewType() {
        return 0;
    }
}
