package app.ui.subcategory.adapter.model;

/**
 * Marker for what the sub-category adapters hand to their cards; the cards cast it to the click
 * handler they need.
 */
public interface ItemClickListener {
}
