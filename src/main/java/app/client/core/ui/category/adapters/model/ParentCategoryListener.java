package app.client.core.ui.category.adapters.model;

/**
 * Marker for what the category adapters hand to their items; holders cast it to the callbacks
 * they need.
 */
public interface ParentCategoryListener {
}
