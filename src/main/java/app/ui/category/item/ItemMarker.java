/*
 * Empty interface that declares no members for its implementers.
 */
package app.ui.category.item;

public interface ItemMarker {
}
