package Data.Model.WebModel.HomePageModelPackage;

import g.d.e.d0.b;

import java.io.Serializable;
import java.util.UUID;

/**
 * A post summary keyed by a UUID postId. The fields are held exactly as set, and unset ones stay
 * null.
 */
public class WM_HomePagePost implements Serializable {
    @b("fileAddress")
    private String FileAddress;
    @b("postId")
    private UUID PostId;
    @b("summary")
    private String Summary;
    @b("title")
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
