/*
 * A list entry that reports its view type to RecyclerView adapters.
 */
package app.related.model;

public interface ListItem {
    int CONTENT = 0;
    int getViewType();
}
