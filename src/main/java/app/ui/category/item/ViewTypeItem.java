/*
 * Contract for objects that report an integer view type.
 */
package app.ui.category.item;

public interface ViewTypeItem {

    public int viewType();
}
