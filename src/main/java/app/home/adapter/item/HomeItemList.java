/*
 * Mutable holder for a list of home items, starting empty.
 */
package app.home.adapter.item;

import java.util.ArrayList;
import java.util.List;

public class HomeItemList {
    public List<HomeItem> items = new ArrayList<>();
}
