/*
 * Gson-mapped short form of a category: id, title and special flag, read and written only through
 * plain accessors.
 */
package Data.Model.WebModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_CategoryShort implements Serializable {

    /**
     * Gson's built-in UUID handling reads this from a JSON string in UUID form; a missing key
     * leaves null.
     */
    @SerializedName("id")
    private UUID Id;

    @SerializedName("title")
    private String Title;

    @SerializedName("isSpecial")
    private boolean IsSpecial;

    public UUID getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setId(UUID id) {
        Id = id;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
