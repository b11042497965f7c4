/*
 * A list entry that holds nested view-typed items; its view type is 0 for a group shown with a
 * header and 1 for one without.
 */
package app.welvevio.welvevio.ui.Home.sections;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup implements ViewTyped {
    public List<ViewTyped> items;
    public boolean hasHeader;

    public ItemGroup(List<ViewTyped> items, boolean hasHeader) {
        this.hasHeader = hasHeader;
        this.items = items;
    }

    @Override
    public int getViewType() {
        return hasHeader ? 0 : 1;
    }


    public List<ViewTyped> getItems(){
        // A null list returns a new empty list each time, so items added to the result are not
        // kept in this group.
        if(items == null){
            return new ArrayList<>();
        }
        return items;
    }

}
