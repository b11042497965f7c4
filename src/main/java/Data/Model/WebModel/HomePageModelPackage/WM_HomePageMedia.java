/*
 * Describes one home-page media item: file address, lesson UUID, title and language status. Gson
 * fills the fields through SerializedName, but the language status is served from the integer read
 * from z0LanguageStatus, turned into a Language_Status by getLanguageStatus. The languageStatus
 * enum field is filled only by JSON and is read by no accessor here.
 */
package Data.Model.WebModel.HomePageModelPackage;

import Data.Model.WebModel.WebEnum.Language_Status;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class WM_HomePageMedia implements Serializable {
    @SerializedName("fileAddress")
    private String FileAddress;
    @SerializedName("languageStatus")
    private Language_Status LanguageStatus;
    @SerializedName("lessonId")
    private UUID LessonId;
    @SerializedName("title")
    private String Title;
    @SerializedName("z0LanguageStatus")
    private int languageStatusValue;

    public String getFileAddress() {
        return FileAddress;
    }

    /**
     * Maps the integer code: 0 is Native, 1 Sub, 2 Dub and 3 HardSub, while any other value, for
     * example 4 or -1, gives Dub. An item whose JSON lacks z0LanguageStatus keeps code 0 and so
     * reports Native.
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

    public UUID getLessonId() {
        return LessonId;
    }

    public String getTitle() {
        return Title;
    }

    public int getZ0LanguageStatus() {
        return languageStatusValue;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    /**
     * Writes only the integer via getValue(), so a null argument throws NullPointerException;
     * getLanguageStatus then maps that stored code.
     */
    public void setLanguageStatus(Language_Status languageStatus) {
        this.languageStatusValue = languageStatus.getValue();
    }

    public void setLessonId(UUID lessonId) {
        LessonId = lessonId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setZ0LanguageStatus(int languageStatusValue) {
        this.languageStatusValue = languageStatusValue;
    }
}
