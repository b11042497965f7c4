package app.welvevio.welvevio;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import app.prefs.AppSettings;
import app.ui.StartUpCallback;
import app.welvevio.welvevio.ui.Home.ActivityHome;
import app.welvevio.welvevio.ui.Intro.IntroActivity;

/**
 * The launcher: initialises the ads SDK, gives the default text size its first value, and opens
 * the intro on the first run (until the intro clears "FirstOpen"), else the home screen.
 */
public class startUpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new StartUpCallback(this));
        AppSettings settings = AppSettings.SettingsHolder.instance;
        // Only a launch without the key writes 14; a value stored later is kept.
        if (!settings.prefs.contains("DefaultTextSize")) {
            settings.editor.putFloat("DefaultTextSize", 14f);
            // commit writes synchronously, so the value is stored before the next screen opens.
            settings.editor.commit();
        }
        // A missing key counts as a first run.
        boolean firstOpen = settings.prefs.getBoolean("FirstOpen", true);
        startActivity(new Intent(this, firstOpen ? IntroActivity.class : ActivityHome.class));
        // Finished so that back from the next screen does not return here.
        finish();
    }
}
