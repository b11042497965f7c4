/*
 * Holds one listing item decoded from JSON: id, title, promoted flag, file address and a numeric
 * content type code. The int code backs the type. getContentType turns it into a ContentType and
 * setContentType stores the enum's byte value, so writing then reading through the enum gives back
 * Media or Post unchanged.
 */
package Data.Model.WebModel.SeeAllCategory;

import Data.Model.WebModel.WebEnum.ContentType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_SeeAllCategoryItem implements Serializable {
    @SerializedName("id")
    private UUID Id;

    @SerializedName("title")
    private String Title;

    /**
     * Gson fills this from the "isPromoted" key whatever the accessors are named. The accessors
     * are isPromoted and setPromoted.
     */
    @SerializedName("isPromoted")
    private boolean IsPromoted;

    @SerializedName("fileAddress")
    private String FileAddress;

    /**
     * Raw type code read by getContentType: 0 is Media and 1 is Post.
     */
    @SerializedName("z0ContentType")
    private int Z0ContentType;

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

    public boolean isPromoted() {
        return IsPromoted;
    }

    public void setPromoted(boolean promoted) {
        IsPromoted = promoted;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    public int getZ0ContentType() {
        return Z0ContentType;
    }

    public void setZ0ContentType(int z0ContentType) {
        Z0ContentType = z0ContentType;
    }

    /**
     * Only code 1 yields Post; 0, 5 or any other value yields Media. A JSON "contentType" value
     * stored in the contentType field has no effect on the result.
     */
    public ContentType getContentType() {
        try {
            switch (this.Z0ContentType) {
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
        // Media stores 0 and Post stores 1. A null argument throws NullPointerException.
        this.Z0ContentType = contentType.getValue();
    }
}
