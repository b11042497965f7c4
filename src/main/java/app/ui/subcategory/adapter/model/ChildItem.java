package app.ui.subcategory.adapter.model;

/**
 * A card inside a sub-category section; its view type picks the card layout.
 */
public interface ChildItem {
    /**
     * 0 for a media card and 1 for a post card, as CategoryItem returns.
     */
    int getViewType();
}
