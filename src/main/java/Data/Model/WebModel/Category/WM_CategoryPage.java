/*
 * Holds one category-page entry read from JSON, with Gson's SerializedName mapping each
 * lower-camel key onto a capitalised field. The page kind is stored twice: as a
 * CategoryPageContentType from contentType and as an integer from z0ContentType. The kind's getter
 * and setter both go through the integer only.
 */
package Data.Model.WebModel.Category;

import Data.Model.WebModel.WebEnum.CategoryPageContentType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_CategoryPage implements Serializable {
    @SerializedName("contentType")
    private CategoryPageContentType ContentType;
    @SerializedName("fileAddress")
    private String FileAddress;
    @SerializedName("id")
    private UUID Id;
    @SerializedName("isSpecial")
    private boolean IsSpecial;
    @SerializedName("title")
    private String Title;
    /**
     * Integer code behind getContentType; setContentType and setZ0ContentType both write it, and
     * it is 0 when the key is absent.
     */
    @SerializedName("z0ContentType")
    private int contentTypeValue;

    /**
     * Derives the kind only from contentTypeValue: 0 gives Related, 1 gives Category, and any
     * other code, such as 5 or -1, falls to Category.
     */
    public CategoryPageContentType getContentType() {
        try {
            switch (contentTypeValue){
                default: return CategoryPageContentType.Category;
                case 0: return CategoryPageContentType.Related;
                case 1: return CategoryPageContentType.Category;
            }
        } catch (Exception ignored) {
        }
        return CategoryPageContentType.Category;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public UUID getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getZ0ContentType() {
        return contentTypeValue;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    /**
     * Stores the enum's getValue() in the integer, so a null argument throws NullPointerException
     * and the ContentType field keeps whatever Gson put there.
     */
    public void setContentType(CategoryPageContentType contentType) {
        this.contentTypeValue = contentType.getValue();
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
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

    public void setZ0ContentType(int contentTypeValue) {
        this.contentTypeValue = contentTypeValue;
    }
}
