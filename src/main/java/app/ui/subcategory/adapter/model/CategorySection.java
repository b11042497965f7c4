package app.ui.subcategory.adapter.model;

import java.util.List;

/**
 * One row of the sub-category screen: a media row (type 0) or a post row (type 1).
 */
public class CategorySection {
    public List<ChildItem> items;
    public boolean isMedia;

    public CategorySection(List<ChildItem> items, boolean isMedia) {
        this.items = items;
        this.isMedia = isMedia;
    }

    /**
     * Must match the card types CategoryItem uses: 0 for media, 1 for posts.
     */
    public int getViewType() {
        return isMedia ? 0 : 1;
    }

    public List<ChildItem> getItems() {
        return items;
    }
}
