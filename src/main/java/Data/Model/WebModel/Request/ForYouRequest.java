/*
 * Carries a request's language, a list of category UUIDs and an integer app version through plain
 * accessors. With no SerializedName annotations, Gson would use the field names, capitalised as
 * written, as keys.
 */
package Data.Model.WebModel.Request;

import Data.Model.WebModel.WebEnum.Language;

import java.util.List;
import java.util.UUID;

public class ForYouRequest {
    private Language Language;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<UUID> LstFavCat;
    private int AppVersion;

    public Language getLanguage() {
        return Language;
    }

    public void setLanguage(Language language) {
        Language = language;
    }

    public List<UUID> getLstFavCat() {
        return LstFavCat;
    }

    public void setLstFavCat(List<UUID> lstFavCat) {
        LstFavCat = lstFavCat;
    }

    public int getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(int appVersion) {
        AppVersion = appVersion;
    }
}
