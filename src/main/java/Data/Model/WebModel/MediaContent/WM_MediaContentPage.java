/*
 * Carries one media item as Gson deserializes it: description, file address, two UUIDs, duration,
 * a source code, a series flag and two lists of short content entries. The language status is read
 * as an integer from z0LanguageStatus and turned into a Language_Status by getLanguageStatus. The
 * languageStatus enum field is filled only from JSON and is not consulted by any accessor here.
 */
package Data.Model.WebModel.MediaContent;

import Data.Model.WebModel.Search.WM_Content_Short;
import Data.Model.WebModel.WebEnum.Language_Status;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class WM_MediaContentPage implements Serializable {
    @SerializedName("description")
    private String Description;
    @SerializedName("fileAddress")
    private String FileAddress;
    @SerializedName("id")
    private UUID Id;
    @SerializedName("languageStatus")
    private Language_Status LanguageStatus;
    /**
     * Both this list and LstRelated hold WM_Content_Short entries; the getters return the stored
     * list itself, null when the key was absent.
     */
    @SerializedName("lstCourse")
    private List<WM_Content_Short> LstCourse;
    @SerializedName("lstRelated")
    private List<WM_Content_Short> LstRelated;
    @SerializedName("source")
    private int Source;
    @SerializedName("title")
    private String Title;
    @SerializedName("videoDuration")
    private int VideoDuration;
    /**
     * Held apart from Id; both are UUIDs, and Gson leaves either one null when its key is missing.
     */
    @SerializedName("vodId")
    private UUID VodID;
    /**
     * Exposed through isSeries and setSeries, the bean form for booleans, while Gson reads and
     * writes the field itself.
     */
    @SerializedName("isSeries")
    private boolean IsSeries;
    @SerializedName("z0LanguageStatus")
    private int languageStatusValue;

    public String getDescription() {
        return Description;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public UUID getId() {
        return Id;
    }

    /**
     * Maps the integer code: 0 is Native, 1 Sub, 2 Dub and 3 HardSub, and every other value, such
     * as 4 or -1, gives Dub. An item with no z0LanguageStatus key keeps code 0 and so reports
     * Native.
     */
    public Language_Status getLanguageStatus() {

        try {
            switch (languageStatusValue){
                default: return Language_Status.Dub;
                case 0: return Language_Status.Native;
                case 1: return Language_Status.Sub;
                case 2: return Language_Status.Dub;
                case 3: return Language_Status.HardSub;
            }
        } catch (Exception ignored) {
        }
        return Language_Status.Dub;
    }

    public List<WM_Content_Short> getLstCourse() {
        return LstCourse;
    }

    public List<WM_Content_Short> getLstRelated() {
        return LstRelated;
    }

    public int getSource() {
        return Source;
    }

    public String getTitle() {
        return Title;
    }

    public int getVideoDuration() {
        return VideoDuration;
    }

    public UUID getVodID() {
        return VodID;
    }

    public int getZ0LanguageStatus() {
        return languageStatusValue;
    }

    public boolean isSeries() {
        return IsSeries;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    public void setId(UUID id) {
        Id = id;
    }

    /**
     * Writes only the integer via getValue(), so a null argument throws NullPointerException and
     * later calls to getLanguageStatus map the new code.
     */
    public void setLanguageStatus(Language_Status languageStatus) {
        languageStatusValue = languageStatus.getValue();
    }

    public void setLstCourse(List<WM_Content_Short> lstCourse) {
        LstCourse = lstCourse;
    }

    public void setLstRelated(List<WM_Content_Short> lstRelated) {
        LstRelated = lstRelated;
    }

    public void setSeries(boolean series) {
        IsSeries = series;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setVideoDuration(int videoDuration) {
        VideoDuration = videoDuration;
    }

    public void setVodID(UUID vodID) {
        VodID = vodID;
    }

    public void setZ0LanguageStatus(int languageStatusValue) {
        this.languageStatusValue = languageStatusValue;
    }
}
