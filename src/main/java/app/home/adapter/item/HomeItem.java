/*
 * Row contract for HomeAdapter; getViewType must be 0 (media row) or 1 (post row).
 */
package app.home.adapter.item;

public interface HomeItem {
    int getViewType();

}
