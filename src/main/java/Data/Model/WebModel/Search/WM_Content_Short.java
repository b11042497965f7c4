/*
 * Holds a short search result from JSON: an id, a title and a numeric content type code. The int
 * code is the stored source of the type. getContentType maps the code to ContentType, and
 * setContentType writes the enum's byte value back, so both views stay in step.
 */
package Data.Model.WebModel.Search;

import Data.Model.WebModel.WebEnum.ContentType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_Content_Short implements Serializable {

    @SerializedName(value = "id")
    private UUID Id;

    @SerializedName(value ="title")
    private String Title;

    @SerializedName(value ="z0ContentType")
    private int z0_content_type;

    @SerializedName(value = "contentType")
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

    public int getZ0_content_type() {
        return z0_content_type;
    }

    public void setZ0_content_type(int z0_content_type) {
        this.z0_content_type = z0_content_type;
    }

    /**
     * Code 0 gives Media and 1 gives Post. Any other code, e.g. 7, also gives Media, so the result
     * is never null. The contentType field is not read here.
     */
    public ContentType getContentType() {
        try {
            switch (this.z0_content_type) {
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
        // Stores the enum's byte widened to int, e.g. Post becomes 1. A null argument throws
        // NullPointerException.
        this.z0_content_type = contentType.getValue();
    }
}
