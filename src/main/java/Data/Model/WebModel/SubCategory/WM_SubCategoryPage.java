/*
 * Holds one sub-category entry decoded from JSON: id, title, file address and a numeric content
 * type code. The int code is the stored source of the type. getContentType maps it to ContentType
 * and setContentType writes the enum's byte value into it.
 */
package Data.Model.WebModel.SubCategory;

import Data.Model.WebModel.WebEnum.ContentType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_SubCategoryPage implements Serializable {

    @SerializedName("id")
    private UUID Id;

    @SerializedName("title")
    private String Title;

    @SerializedName("fileAddress")
    private String FileAddress;

    /**
     * Filled from the "z0ContentType" key and defaults to 0 when that key is absent. A missing key
     * therefore reads as Media.
     */
    @SerializedName("z0ContentType")
    private int z0ContentType;

    @SerializedName("contentType")
    private ContentType contentType;

    public UUID getId() {
        return Id;
    }

    public void setId(UUID id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    public int getZ0ContentType() {
        return z0ContentType;
    }

    public void setZ0ContentType(int z0ContentType) {
        this.z0ContentType = z0ContentType;
    }

    /**
     * Switches on the stored code: 1 gives Post, and 0 or any other value, e.g. 3, gives Media.
     * The separate contentType field is not consulted, so the result depends only on the int.
     */
    public ContentType getContentType() {
        try {
            switch (this.z0ContentType) {
                case 0:
                    return ContentType.Media;
                case 1:
                    return ContentType.Post;
                default:
                    return ContentType.Media;
            }
        } catch (Exception e) {
            return ContentType.Media;
        }
    }

    public void setContentType(ContentType contentType) {
        // Stores getValue() widened to int, e.g. Post stores 1, so the getter returns Post again.
        // A null argument throws NullPointerException.
        this.z0ContentType = contentType.getValue();
    }
}
