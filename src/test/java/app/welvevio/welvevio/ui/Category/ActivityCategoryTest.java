/*
 * Robolectric tests of ActivityCategory. The screen loads its groups from the stub server into a
 * two-row RecyclerView whose ParentCategoryAdapter holds the ItemGroups, and the stored special
 * favourite is added to the second row. Clicking a grid item opens ActivitySubCategory with the
 * item's id, title and content type. When the first request fails, an error sheet appears, and its
 * retry button loads again and drops the sheet. waitFor links the network threads to the main
 * looper.
 */
package app.welvevio.welvevio.ui.Category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Data.Access.DB.DataBaseHelper;
import Data.Model.DB.FavoriteCategory;
import Data.Model.WebModel.WebEnum.CategoryPageContentType;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.category.adapters.ParentCategoryAdapter;
import app.database.FavoriteCategoryDaoImpl;
import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.Home.sections.CategoryPageItem;
import app.welvevio.welvevio.ui.Home.sections.ItemGroup;
import app.welvevio.welvevio.ui.Home.sections.ViewTyped;
import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityCategoryTest {

    /**
     * Polls up to 400 times at 25 ms, about ten seconds, and idles the main looper each time so
     * callbacks posted from network threads run.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> titles(ItemGroup group) {
        List<String> titles = new ArrayList<>();
        // Each item is cast to CategoryPageItem, so any other ViewTyped in a group would throw
        // ClassCastException here.
        for (ViewTyped item : group.getItems()) titles.add(((CategoryPageItem) item).page.getTitle());
        return titles;
    }

    @Before
    public void startServer() {
        // Android creates the app's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        StubServer.start();
    }

    @After
    public void closeDatabase() {
        // Clearing the static instance makes the next test open a new database instead of the
        // closed one.
        DataBaseHelper.instance.close();
        DataBaseHelper.instance = null;
    }

    @Test
    public void showsTheServersCategoriesInTitleOrderAndOpensOne() throws Exception {
        // The test's special favourite (as the MBTI result saves it) joins the grid.
        FavoriteCategory favorite = new FavoriteCategory();
        favorite.CategoryId = "ca7e0000-0000-4000-8000-000000000101";
        favorite.IsSpecial = true;
        FavoriteCategoryDaoImpl dao = (FavoriteCategoryDaoImpl)
                DataBaseHelper.getDatabase(RuntimeEnvironment.getApplication()).favoriteCategoryDao();
        // The insert runs on the database executor, and get() waits for it, so the row exists
        // before the activity reads favourites.
        DataBaseHelper.executor.submit(() -> dao.__insertionAdapterOfFavoriteCategory.insert(favorite)).get();

        ActivityCategory activity = Robolectric.setupActivity(ActivityCategory.class);
        RecyclerView list = activity.findViewById(R.id.activity_cat_recycle);
        // The wait ends only when both rows are laid out, not merely when an adapter is set.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        List<ItemGroup> groups = ((ParentCategoryAdapter) list.getAdapter()).items;
        assertEquals("[Documentaries, Learn English]", titles(groups.get(0)).toString());
        // The server's categories appear sorted by title, and the special favourite's category is
        // appended after them rather than sorted in.
        assertEquals("[Art, Cooking, History, Music, Science, INTJ]", titles(groups.get(1)).toString());

        RecyclerView grid = list.getChildAt(1).findViewById(R.id.adapter_category_parent_cat_recycle);
        // The nested grid lays out its children in its own pass, so it is waited for separately.
        waitFor(() -> grid.getChildCount() > 0);
        // Position 0 of the second row is Art, the first title there, which gives the extras
        // checked below.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySubCategory.class.getName(), opened.getComponent().getClassName());
        assertEquals("ca7e0000-0000-4000-8000-000000000009", opened.getStringExtra("Id"));
        assertEquals("Art", opened.getStringExtra("Title"));
        assertEquals(CategoryPageContentType.Category, opened.getSerializableExtra("ContentType"));
    }

    @Test
    public void failedLoadShowsTheRetrySheetAndRetryLoadsAgain() throws Exception {
        // Only the first request fails, so the request made by retry succeeds.
        StubServer.failNextRequests(1);
        ActivityCategory activity = Robolectric.setupActivity(ActivityCategory.class);
        // The sheet is created once the failed answer arrives, and its view exists only after the
        // fragment is shown, so the test waits for both.
        waitFor(() -> activity.errorSheet != null && activity.errorSheet.getView() != null);

        activity.errorSheet.getView().findViewById(R.id.fragment_error_btn_two).performClick();
        RecyclerView list = activity.findViewById(R.id.activity_cat_recycle);
        waitFor(() -> list.getChildCount() == 2);
        // A successful retry leaves the activity with no reference to the sheet.
        assertNull(activity.errorSheet);
    }
}
