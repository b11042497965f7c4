/*
 * Runs the personality test activity end to end under Robolectric. A helper clicks through the two
 * intro pages, the break pages and all 60 questions with one fixed button per dichotomy, then
 * returns the result page. The tests check that a clear lean yields a type whose stored special
 * category is returned and saved as a favourite, and that a dichotomy summing to zero offers a
 * restart. They also check that recreation starts the test over and that back needs a double
 * press. The shared database is closed and cleared after each test.
 */
package app.welvevio.welvevio.ui.MBTI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Access.DB.DataBaseHelper;
import Data.Model.DB.FavoriteCategory;
import Data.Model.DB.SpecialCategory;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.database.SpecialCategoryDaoImpl;
import app.mbti.between.BetweenQuizFragment;
import app.mbti.flow.MbtiQuestionHolder;
import app.mbti.quiz.QuestionFragment;
import app.mbti.result.ResultFragment;
import app.prefs.AppSettings;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.database.tasks.BooleanDatabaseTask;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMBTITest {

    @After
    public void closeDatabase() {
        if (DataBaseHelper.instance != null) {
            DataBaseHelper.instance.close();
            DataBaseHelper.instance = null;
        }
    }

    private static void idle() {
        // Advances the main looper's clock by one second, so delayed posts such as page changes
        // run too, not only work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment currentPage(ActivityMBTI activity) {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which by default
        // is the position, so this finds the page on screen.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + activity.viewPager.getCurrentItem());
    }

    /**
     * Goes through both intro pages, the break pages and every question; answers[category - 1] is
     * the button pressed for that dichotomy. Returns the result page.
     */
    private static ResultFragment answerAll(ActivityMBTI activity, int... answers) {
        currentPage(activity).getView().findViewById(R.id.fragment_mbti_introduction_one_btn_start).performClick();
        idle();
        // The interstitial fails to load, so the test moves on past the second intro page.
        currentPage(activity).getView().findViewById(R.id.fragment_introduction_two_btn_start).performClick();
        idle();
        int questions = 0;
        // Any page that is neither a break page nor a question would fail the cast below, so the
        // loop only gets past those two kinds until it reaches the result page.
        while (!(currentPage(activity) instanceof ResultFragment)) {
            Fragment page = currentPage(activity);
            if (page instanceof BetweenQuizFragment) {
                ((BetweenQuizFragment) page).nextButton.performClick();
            } else {
                QuestionFragment question = (QuestionFragment) page;
                // The counter is incremented before it is formatted, so the first question must
                // read "1/60".
                assertEquals(++questions + "/60", question.questionNumberView.getText().toString());
                // The question's callback holds its dichotomy as a 1-based category, hence the
                // minus one. Both callers pass four button ids.
                page.getView().findViewById(answers[((MbtiQuestionHolder) question.quizCallback).category - 1]).performClick();
                question.nextButton.performClick();
            }
            idle();
        }
        assertEquals(60, questions);
        // The result sits at index 65, after the two intro pages, the 60 questions and the break
        // pages.
        assertEquals(65, activity.viewPager.getCurrentItem());
        return (ResultFragment) currentPage(activity);
    }

    private static SpecialCategory special(String id, String name) {
        // Only the id and the name are set; every other field keeps its default.
        SpecialCategory category = new SpecialCategory();
        category.CategoryId = id;
        category.Name = name;
        return category;
    }

    @Test
    public void answersLeaningToOneTypeShowItAndSubmitStoresItsSpecialCategory() throws Exception {
        AppSettings.SettingsHolder.instance.setValidCountry(true);
        // The specials as the intro saves them.
        DataBaseHelper db = DataBaseHelper.getDatabase(RuntimeEnvironment.getApplication());
        SpecialCategoryDaoImpl specialDao = (SpecialCategoryDaoImpl) db.specialCategoryDao();
        // Inserts straight through Room's generated insertion adapter inside a transaction on the
        // database executor. get() blocks until the rows exist, so they are in place before the
        // activity is created.
        DataBaseHelper.executor.submit(() -> db.runInTransaction(() -> specialDao.__insertionAdapterOfSpecialCategory.insert(
                Arrays.asList(special("s-intj", "INTJ"), special("s-enfp", "ENFP"))))).get();

        ActivityMBTI activity = Robolectric.setupActivity(ActivityMBTI.class);
        // E/I disagree, S/N disagree, T/F agree, J/P agree: INTJ.
        ResultFragment result = answerAll(activity, R.id.fragment_mbti_quiz_btn_disagree,
                R.id.fragment_mbti_quiz_btn_disagree, R.id.fragment_mbti_quiz_btn_agree, R.id.fragment_mbti_quiz_btn_agree);
        assertEquals(2211, result.typeCode);
        assertEquals("INTJ", result.enTextView.getText().toString());
        assertEquals("معمار", result.faTextView.getText().toString());

        result.submitButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned id is s-intj, the special inserted above with the name INTJ.
        assertEquals("s-intj", shadowOf(activity).getResultIntent().getStringExtra("MBTI_ResultId"));
        // The default is 0, so the assert fails if no code was written.
        assertEquals(2211, AppSettings.SettingsHolder.instance.prefs.getInt("MBTI_TestResult", 0));
        FavoriteCategory favorite = null;
        // The favourite is saved in the background, so it is polled up to 50 times at 100 ms,
        // about five seconds. If it is still null, the last assert throws and the test fails.
        for (int i = 0; i < 50 && favorite == null; i++) {
            Thread.sleep(100);
            favorite = (FavoriteCategory) new BooleanDatabaseTask(activity).execute(true).get();
        }
        assertEquals("s-intj", favorite.CategoryId);
    }

    @Test
    public void aDichotomyLeftAtZeroShowsNotEnoughAnswersAndRestartsTheTest() {
        ActivityMBTI activity = Robolectric.setupActivity(ActivityMBTI.class);
        // T/F is answered "no comment" throughout, so its sum is 0.
        ResultFragment result = answerAll(activity, R.id.fragment_mbti_quiz_btn_agree,
                R.id.fragment_mbti_quiz_btn_disagree, R.id.fragment_mbti_quiz_btn_no_comment, R.id.fragment_mbti_quiz_btn_agree);
        // A code of 0 marks the not-enough-answers case, and in that case the submit button
        // becomes a restart.
        assertEquals(0, result.typeCode);
        assertEquals("you didn't answer enough questions", result.enTextView.getText().toString());
        assertEquals("Restart", result.submitButton.getText().toString());

        result.submitButton.performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMBTI.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT makes the new test's result go to whoever started this one.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // Exactly one activity was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedTestStartsAgainFromItsFirstPage() {
        ActivityController<ActivityMBTI> controller = Robolectric.buildActivity(ActivityMBTI.class).setup();
        currentPage(controller.get()).getView().findViewById(R.id.fragment_mbti_introduction_one_btn_start).performClick();
        idle();
        // As on rotation; the answers live in the adapter, so the new activity begins the test again.
        ActivityMBTI activity = controller.recreate().get();
        idle();
        // The pager is back at position 0 even though the first page had been left before
        // recreation.
        assertEquals(0, activity.viewPager.getCurrentItem());
        currentPage(activity).getView().findViewById(R.id.fragment_mbti_introduction_one_btn_start).performClick();
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void backLeavesTheTestOnlyWhenPressedTwiceWithinTwoSeconds() {
        ActivityMBTI activity = Robolectric.setupActivity(ActivityMBTI.class);
        activity.onBackPressed();
        // The first press only shows the exit toast.
        assertEquals(activity.getString(R.string.toast_message_exit_test), ShadowToast.getTextOfLatestToast());
        // 2.1 seconds is past the two-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A press within the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
