/*
 * Robolectric tests of the state PlayerApplication sets up when the test runtime creates it. This
 * covers the settings and ad-counter singletons bound to their shared preferences files, the API
 * key handed to BaseHandler, and the user agent. The language and counter tests read the values of
 * an unwritten preferences file and then change them.
 */
package app.welvevio.welvevio.Player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Data.Model.WebModel.WebEnum.Language;
import app.prefs.AdPrefs;
import app.prefs.AppSettings;
import app.welvevio.welvevio.Utility.Key.BaseHandler;

@RunWith(RobolectricTestRunner.class)
public class PlayerApplicationTest {

    @Test
    public void startSetsUpSettingsAdCounterAndKey() {
        PlayerApplication application = (PlayerApplication) RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.SettingsHolder.instance;
        assertSame(application, settings.context);
        // assertSame holds because getSharedPreferences returns the same cached object for a name
        // within one context.
        assertSame(application.getSharedPreferences("welvevio_BaseData", Context.MODE_PRIVATE), settings.prefs);
        assertSame(application.getSharedPreferences("welvevio_ad_counter", Context.MODE_PRIVATE),
                AdPrefs.AdPrefsHolder.instance.prefs);
        assertFalse(PlayerApplication.apiKey.isEmpty());
        BaseHandler handler = BaseHandler.InstanceHolder.instance;
        // The key the handler reads back must equal the application's stored key, so code using
        // BaseHandler gets the same value as PlayerApplication.apiKey.
        assertEquals(PlayerApplication.apiKey, handler.getSecretKeyOne(handler.context));
        assertTrue(application.userAgent.startsWith("Welvevio/"));
    }

    @Test
    public void languageFollowsTheValidCountryFlag() {
        AppSettings settings = AppSettings.SettingsHolder.instance;
        // The language is derived from the valid-country flag rather than stored separately, so
        // setting the flag alone changes it.
        assertEquals(Language.English, settings.getLanguage());
        settings.setValidCountry(true);
        assertEquals(Language.Persian, settings.getLanguage());
    }

    @Test
    public void adCounterIsStored() {
        AdPrefs adPrefs = AdPrefs.AdPrefsHolder.instance;
        // An unwritten counter reads back as 0 rather than null.
        assertEquals(Integer.valueOf(0), adPrefs.getAdCounter());
        adPrefs.setAdCounter(3);
        assertEquals(Integer.valueOf(3), adPrefs.getAdCounter());
    }
}
