/*
 * Opens the result screen for a special category id with a type code already in preferences. It
 * checks the English and Persian labels shown for that code, and that each of the two buttons
 * starts the right activity and finishes the screen.
 */
package app.welvevio.welvevio.ui.MBTIResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Model.WebModel.WebEnum.CategoryPageContentType;

import android.content.Intent;

import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;
import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityMBTIResultTest {

    private ActivityMBTIResult open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMBTIResult.class).putExtra("Id", "s-enfp");
        return Robolectric.buildActivity(ActivityMBTIResult.class, intent).setup().get();
    }

    @Test
    public void showsTheStoredTypeAndOpensItsCategoryOrTheTest() {
        // commit() writes synchronously, so the code is stored before the activity reads it.
        AppSettings.SettingsHolder.instance.editor.putInt("MBTI_TestResult", 1222).commit();

        ActivityMBTIResult activity = open();
        assertEquals("ENFP", activity.resultEnView.getText().toString());
        assertEquals("پویشگر", activity.resultFaView.getText().toString());
        activity.categoryButton.performClick();
        Intent features = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySubCategory.class.getName(), features.getComponent().getClassName());
        // The category screen gets the id passed to this screen and the type name as its title.
        assertEquals("s-enfp", features.getStringExtra("Id"));
        assertEquals("ENFP", features.getStringExtra("Title"));
        assertEquals(CategoryPageContentType.Category, features.getSerializableExtra("ContentType"));
        assertTrue(activity.isFinishing());

        // A new activity is opened because the first one has finished.
        activity = open();
        activity.testButton.performClick();
        assertEquals(ActivityMBTI.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
