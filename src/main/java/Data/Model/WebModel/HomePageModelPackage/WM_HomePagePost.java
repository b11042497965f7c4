/*
 * Holds one home-page post as Gson reads it: file address, post UUID, summary and title, each
 * bound to a lower-camel JSON key. Each accessor reads or writes its field directly, with no
 * conversion.
 */
package Data.Model.WebModel.HomePageModelPackage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_HomePagePost implements Serializable {
    @SerializedName("fileAddress")
    private String FileAddress;
    /**
     * Identifies the post by UUID, unlike the int post_id in HomePageModel_Post; it is null when
     * the key is missing.
     */
    @SerializedName("postId")
    private UUID PostId;
    @SerializedName("summary")
    private String Summary;
    @SerializedName("title")
    private String Title;

    public String getFileAddress() {
        return FileAddress;
    }

    public UUID getPostId() {
        return PostId;
    }

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    public void setPostId(UUID postId) {
        PostId = postId;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
