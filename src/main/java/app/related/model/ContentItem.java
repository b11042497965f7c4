/*
 * Wraps a short content record as a list item that reports the CONTENT view type.
 */
package app.related.model;

import Data.Model.WebModel.Search.WM_Content_Short;

public class ContentItem implements ListItem{
    public WM_Content_Short content;

    public ContentItem(WM_Content_Short content){
        this.content = content;
    }

    @Override
    public int getViewType() {
        return CONTENT;
    }
}
