/*
 * Holds one page of listing items decoded from JSON, together with an integer end cursor and a
 * hasEnd flag. All three values are returned exactly as received, with no checks.
 */
package Data.Model.WebModel.SeeAllCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WM_SeeAllCategoryPage implements Serializable {
    @SerializedName("endCursor")
    private int EndCursor;

    @SerializedName("hasEnd")
    private boolean HasEnd;

    /**
     * Null when the JSON has no "lstItems" key. The getter returns this same list object.
     */
    @SerializedName("lstItems")
    private List<WM_SeeAllCategoryItem> LstItems;

    public int getEndCursor() {
        return EndCursor;
    }

    public void setEndCursor(int endCursor) {
        EndCursor = endCursor;
    }

    public boolean isHasEnd() {
        return HasEnd;
    }

    public void setHasEnd(boolean hasEnd) {
        HasEnd = hasEnd;
    }

    public List<WM_SeeAllCategoryItem> getLstItems() {
        return LstItems;
    }

    public void setLstItems(List<WM_SeeAllCategoryItem> lstItems) {
        LstItems = lstItems;
    }
}
