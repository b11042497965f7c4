/*
 * Robolectric tests of startUpActivity's routing. The activity finishes at once and starts
 * IntroActivity on a first run, or ActivityHome once the "FirstOpen" preference is false. The
 * stored default text size carries through to the next screen and is 14 when nothing was written.
 * The stub server is started before each test, and any database the started screens opened is
 * closed after.
 */
package app.welvevio.welvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Access.DB.DataBaseHelper;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.Home.ActivityHome;
import app.welvevio.welvevio.ui.Intro.IntroActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class startUpActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void closeDatabase() {
        // A test may end without the database having been opened, so the instance can still be
        // null.
        if (DataBaseHelper.instance != null) {
            DataBaseHelper.instance.close();
            DataBaseHelper.instance = null;
        }
    }

    private static Intent launch() {
        // setup() runs create, start and resume; the launcher must have called finish by then, and
        // its shadow records the intent it started.
        startUpActivity launcher = Robolectric.buildActivity(startUpActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void theFirstStartOpensTheIntroWithTextSizedFromTheStoredDefault() {
        Intent intro = launch();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(14f, AppSettings.SettingsHolder.instance.getDefaultTextSize(), 0f);

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.fragment_intro_page_one_tv_title);
        // getTextSize returns pixels, so the stored size of 14 is multiplied by the display
        // density before comparing.
        assertEquals(14f * activity.getResources().getDisplayMetrics().density, title.getTextSize(), 0.01f);
    }

    @Test
    public void aLaterStartOpensHomeAndKeepsTheStoredTextSize() {
        AppSettings settings = AppSettings.SettingsHolder.instance;
        // commit() writes synchronously, so the launcher reads the changed values when it starts.
        settings.editor.putBoolean("FirstOpen", false).putFloat("DefaultTextSize", 18f).commit();

        assertEquals(ActivityHome.class.getName(), launch().getComponent().getClassName());
        assertEquals(18f, settings.getDefaultTextSize(), 0f);
    }
}
