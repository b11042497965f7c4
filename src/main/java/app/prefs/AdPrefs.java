/*
 * Keeps an ad counter in SharedPreferences under AdCounter, reading 0 until it is set; the shared
 * holder instance starts with null prefs and editor, which must be assigned before use.
 */
package app.prefs;

import android.content.SharedPreferences;

public class AdPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    private AdPrefs() {

    }

    public Integer getAdCounter(){
        return prefs.getInt("AdCounter",0);
    }

    public void setAdCounter(Integer counter){
        editor.putInt("AdCounter", counter);
        editor.commit();
    }

    public static class AdPrefsHolder {
        public static final AdPrefs instance = new AdPrefs();
    }
}
