/*
 * Robolectric tests of the database loading tasks against rows written through the Room DAO
 * implementations' insertion and delete adapters on DataBaseHelper's executor. The readers run
 * CategoryLoadTask, BooleanDatabaseTask and IntegerDatabaseTask and block on their results. Every
 * write is awaited with get() before any read, so reads never race the inserts. The database
 * singleton is closed and cleared after each test, so each test starts from an empty database.
 */
package app.welvevio.welvevio.database.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Data.Access.DB.DataBaseHelper;
import Data.Model.DB.FavoriteCategory;
import Data.Model.DB.SpecialCategory;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.FavoriteCategoryDaoImpl;
import app.database.SpecialCategoryDaoImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The intro's and the MBTI result's writes (the statements of DatabaseSaveTask and
 * SaveResultRunnable, which need their screens: the intro and MBTI tests run those for real) read
 * back by the tasks the home, category and MBTI screens run.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTasksTest {

    /**
     * The application context from which the database singleton is built on first use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Clearing the static instance makes the next test open a new database instead of reusing
        // the closed one.
        DataBaseHelper.instance.close();
        DataBaseHelper.instance = null;
    }

    /**
     * Only the id and the special flag are set; other fields keep their defaults.
     */
    private static FavoriteCategory favorite(String id, boolean special) {
        FavoriteCategory category = new FavoriteCategory();
        category.CategoryId = id;
        category.IsSpecial = special;
        return category;
    }

    private static SpecialCategory special(String id, String name) {
        SpecialCategory category = new SpecialCategory();
        category.CategoryId = id;
        category.Name = name;
        return category;
    }

    // As DatabaseSaveTask: the picks, then all special categories.
    private void saveIntro(List<FavoriteCategory> picks, List<SpecialCategory> specials) throws Exception {
        DataBaseHelper db = DataBaseHelper.getDatabase(context);
        FavoriteCategoryDaoImpl favoriteDao = (FavoriteCategoryDaoImpl) db.favoriteCategoryDao();
        SpecialCategoryDaoImpl specialDao = (SpecialCategoryDaoImpl) db.specialCategoryDao();
        // Both inserts run as separate transactions on DataBaseHelper's executor. get() blocks
        // until they finish and rethrows any failure wrapped in an ExecutionException.
        DataBaseHelper.executor.submit(() -> {
            db.runInTransaction(() -> favoriteDao.__insertionAdapterOfFavoriteCategory.insert(picks));
            db.runInTransaction(() -> specialDao.__insertionAdapterOfSpecialCategory.insert(specials));
        }).get();
    }

    // As SaveResultRunnable: clear the special favourite, then add the found category's.
    private void saveResult(SpecialCategory found) throws Exception {
        FavoriteCategoryDaoImpl dao = (FavoriteCategoryDaoImpl) DataBaseHelper.getDatabase(context).favoriteCategoryDao();
        DataBaseHelper.executor.submit(() -> {
            // The statement is acquired from the adapter, bound, run in a transaction and released
            // so the adapter can reuse it. The bound 1 is the value that removes the special
            // favourite, as the counts in the test show: 4 favourites become 3.
            SupportSQLiteStatement statement = dao.__deleteAdapterOfFavoriteCategory.acquire();
            statement.bindLong(1, 1);
            dao.__db.runInTransaction(() -> { statement.executeUpdateDelete(); });
            dao.__deleteAdapterOfFavoriteCategory.release(statement);
            // A null result, from a type with no special category, leaves only the delete done.
            if (found != null) {
                dao.__db.runInTransaction(() -> dao.__insertionAdapterOfFavoriteCategory.insert(favorite(found.CategoryId, true)));
            }
        }).get();
    }

    private SpecialCategory findSpecialCategory(String typeName) throws Exception {
        // get() blocks for the task's result, which is null when no special category has that
        // name.
        return (SpecialCategory) new CategoryLoadTask(context).execute(typeName).get();
    }

    private FavoriteCategory specialFavorite() throws Exception {
        // The argument true asks for the special favourite; the result is null when none is
        // stored.
        return (FavoriteCategory) new BooleanDatabaseTask(context).execute(true).get();
    }

    @SuppressWarnings("unchecked")
    private List<FavoriteCategory> allFavorites() throws Exception {
        // With argument 1 the task returns every favourite, special ones included, which is why
        // the count rises to 4 after a result is saved.
        return (List<FavoriteCategory>) new IntegerDatabaseTask(context).execute(1).get();
    }

    @Test
    public void introChoicesAreReadBackByTheScreensTasks() throws Exception {
        saveIntro(Arrays.asList(favorite("a1", false), favorite("b2", false), favorite("c3", false)),
                Arrays.asList(special("s-intj", "INTJ"), special("s-enfp", "ENFP")));

        List<FavoriteCategory> all = allFavorites();
        assertEquals(3, all.size());
        // The list keeps insertion order, so the second pick is at index 1.
        assertEquals("b2", all.get(1).CategoryId);
        // The intro stores only plain picks, so there is no special favourite yet.
        assertNull(specialFavorite());
        assertEquals("s-enfp", findSpecialCategory("ENFP").CategoryId);
        assertNull(findSpecialCategory("ISTP"));
    }

    @Test
    public void mbtiResultReplacesTheSpecialFavorite() throws Exception {
        saveIntro(Arrays.asList(favorite("a1", false), favorite("b2", false), favorite("c3", false)),
                Arrays.asList(special("s-intj", "INTJ"), special("s-enfp", "ENFP")));
        saveResult(findSpecialCategory("ENFP"));
        // The second result deletes ENFP's favourite before adding INTJ's, so one special row
        // remains.
        saveResult(findSpecialCategory("INTJ"));

        assertEquals("s-intj", specialFavorite().CategoryId);
        // Three intro picks plus the one special favourite.
        assertEquals(4, allFavorites().size());

        // A type with no special category only clears the earlier one.
        saveResult(findSpecialCategory("ISTP"));
        assertNull(specialFavorite());
        // Back to the three intro picks.
        assertEquals(3, allFavorites().size());
    }
}
