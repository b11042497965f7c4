/*
 * Carries the home page as Gson fills it: an update flag plus one list of WM_HomePageMedia and one
 * of WM_HomePagePost. The getters return the stored lists directly, null when their JSON keys are
 * missing.
 */
package Data.Model.WebModel.HomePageModelPackage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WM_HomePage implements Serializable {
    /**
     * Bound to the JSON key hasUpdate; it stays false when the key is absent.
     */
    @SerializedName("hasUpdate")
    private boolean HasUpdate;
    @SerializedName("lstMedia")
    private List<WM_HomePageMedia> LstMedia;
    @SerializedName("lstPost")
    private List<WM_HomePagePost> LstPost;

    public List<WM_HomePageMedia> getLstMedia() {
        return LstMedia;
    }

    public List<WM_HomePagePost> getLstPost() {
        return LstPost;
    }

    public boolean isHasUpdate() {
        return HasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        HasUpdate = hasUpdate;
    }

    public void setLstMedia(List<WM_HomePageMedia> lstMedia) {
        LstMedia = lstMedia;
    }

    public void setLstPost(List<WM_HomePagePost> lstPost) {
        LstPost = lstPost;
    }
}
