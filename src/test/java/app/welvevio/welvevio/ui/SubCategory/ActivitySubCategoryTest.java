/*
 * Robolectric tests of the subcategory screen. It is opened with an id, a title and a
 * CategoryPageContentType, loads its sections from StubServer, and shows them as a parent
 * RecyclerView whose rows each hold a nested list of media or posts. The tests tap nested items
 * and the see-all button and read the intents that get started. They also make the first load fail
 * to check the retry sheet. waitFor comes from ActivityCategoryTest, and the shared AdPrefs
 * counter is set first because it decides whether a tap waits for an interstitial.
 */
package app.welvevio.welvevio.ui.SubCategory;

import static app.welvevio.welvevio.ui.Category.ActivityCategoryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Model.WebModel.WebEnum.CategoryPageContentType;
import Data.Model.WebModel.WebEnum.ContentType;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AdPrefs;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;
import app.welvevio.welvevio.ui.SeeAllCategory.ActivitySeeAllCategory;
import app.welvevio.welvevio.ui.error.ErrorBottomSheet;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySubCategoryTest {

    private static final String SCIENCE = "ca7e0000-0000-4000-8000-000000000001";

    @Before
    public void startServer() {
        // Android creates the app's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        StubServer.start();
    }

    private static ActivitySubCategory open(String id, String title, CategoryPageContentType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubCategory.class)
                .putExtra("Id", id).putExtra("Title", title).putExtra("ContentType", type);
        // setup() runs the full lifecycle, so the section load has begun before the test starts
        // waiting.
        return Robolectric.buildActivity(ActivitySubCategory.class, intent).setup().get();
    }

    /**
     * Takes the next started intent and checks which screen it targets. Each call uses up one
     * intent, so the calls must follow the taps in the same order.
     */
    private static Intent next(ActivitySubCategory activity, Class<?> screen) {
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void showsMediaAndPostSectionsAndOpensWhatIsTapped() throws Exception {
        // AdPrefs has one shared instance, so the counter is reset to 0; otherwise an earlier test
        // could change which tap waits for the ad.
        AdPrefs.AdPrefsHolder.instance.setAdCounter(0);
        ActivitySubCategory activity = open(SCIENCE, "Science", CategoryPageContentType.Category);
        RecyclerView list = activity.findViewById(R.id.activity_sub_category_recycle);
        // Two rows are expected, media first and posts second, as the indexes below assume.
        waitFor(() -> list.getChildCount() == 2);
        RecyclerView media = list.getChildAt(0).findViewById(R.id.adapter_sub_category_parent_media_recycle);
        RecyclerView posts = list.getChildAt(1).findViewById(R.id.adapter_sub_category_parent_post_recycle);
        // The nested lists fill in after their parent rows are bound, so they are waited for
        // separately.
        waitFor(() -> media.getChildCount() > 0 && posts.getChildCount() == 1);

        // The first tap waits for the interstitial, which the stand-in fails, then opens the media.
        media.getChildAt(0).performClick();
        assertTrue(activity.loadingDialog.dialog.isShowing());
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
        assertEquals("3ed1a000-0000-4000-8000-000000000001",
                next(activity, ActivityMediaContent.class).getStringExtra("Id"));

        // The next tap opens at once.
        posts.getChildAt(0).performClick();
        assertEquals("90570000-0000-4000-8000-000000000001",
                next(activity, ActivityPostContent.class).getStringExtra("Id"));
        // Each of the two taps raised the counter by one, taking it from 0 to 2.
        assertEquals(2, (int) AdPrefs.AdPrefsHolder.instance.getAdCounter());

        list.getChildAt(1).findViewById(R.id.adapter_sub_category_parent_post_tv_btn_see_all).performClick();
        Intent seeAll = next(activity, ActivitySeeAllCategory.class);
        assertEquals(SCIENCE, seeAll.getStringExtra("Id"));
        assertEquals("Science", seeAll.getStringExtra("Title"));
        // The enums travel as Serializable extras, so they compare equal to the constants when
        // read back.
        assertEquals(ContentType.Post, seeAll.getSerializableExtra("ContentType"));
        assertEquals(CategoryPageContentType.Category, seeAll.getSerializableExtra("CategoryType"));
    }

    @Test
    public void failedLoadShowsTheRetrySheetAndRetryLoadsAgain() throws Exception {
        // A Related page loads through api/Category/SubRelated: Documentaries has media only.
        StubServer.failNextRequests(1);
        ActivitySubCategory activity = open("ca7e0000-0000-4000-8000-000000000007", "Documentaries",
                CategoryPageContentType.Related);
        waitFor(() -> activity.errorDialog != null && activity.errorDialog.getView() != null);
        // The sheet is kept in a local variable because retry clears errorDialog, and its dialog
        // still has to be checked afterwards.
        ErrorBottomSheet sheet = activity.errorDialog;

        sheet.getView().findViewById(R.id.fragment_error_btn_two).performClick();
        RecyclerView list = activity.findViewById(R.id.activity_sub_category_recycle);
        waitFor(() -> list.getChildCount() == 1);
        // Documentaries has media only, so the single row is the media section, view type 0.
        assertEquals(0, list.getAdapter().getItemViewType(0));
        // A null getDialog() shows the sheet was really dismissed, not only dropped from the
        // field.
        assertNull(sheet.getDialog());
        assertNull(activity.errorDialog);
    }
}
