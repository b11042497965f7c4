/*
 * Reads and writes app-wide settings through a single holder instance whose prefs and editor start
 * null and must be assigned before use. The stored ValidCountry flag, false when absent, selects
 * Persian over English, and DefaultTextSize reads 0 when it was never stored.
 */
package app.prefs;

import Data.Model.WebModel.WebEnum.Language;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    private AppSettings() {

    }

    public Language getLanguage() {
        return isValidCountry() ? Language.Persian : Language.English;
    }

    public Boolean isValidCountry() {
        return prefs.getBoolean("ValidCountry", false);
    }

    public void setValidCountry(Boolean validCountry) {
        editor.putBoolean("ValidCountry", validCountry);
        editor.commit();
    }

    public static class SettingsHolder {
        public static final AppSettings instance = new AppSettings();
    }

    public float getDefaultTextSize() {
        return prefs.getFloat("DefaultTextSize", 0);

    }
}
