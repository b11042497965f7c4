/*
 * Holds a public enabled flag and always reports view type 2.
 */
package app.ui.category.item;

public class PostSectionType implements ViewTypeItem {
    public boolean enabled;

    public PostSectionType(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public int viewType() {
        return 2;
    }
}
