/*
 * Holds a public enabled flag and always reports view type 3.
 */
package app.ui.category.item;

public class MediaSectionType implements ViewTypeItem {

    public boolean enabled;

    public MediaSectionType(boolean enabled){
        this.enabled = enabled;
    }

    @Override
    public int viewType() {
        return 3;
    }
}
