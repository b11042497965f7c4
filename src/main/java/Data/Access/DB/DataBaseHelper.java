package Data.Access.DB;

import android.content.Context;

import app.database.FavoriteCategoryDao;
import app.database.SpecialCategoryDao;

import e.u.f_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Abstract so the concrete subclass supplies the DAOs and the open helper; callers get the single
 * shared instance through getDatabase.
 */
public abstract class DataBaseHelper extends f_2 {

    public static volatile DataBaseHelper instance;

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static f_2.b emptyCallback = new f_2.b() {
        @Override
        public void a(e.w.a.b db) {
        }
    };

    public abstract FavoriteCategoryDao favoriteCategoryDao();

    public abstract SpecialCategoryDao specialCategoryDao();

    public static DataBaseHelper getDatabase(final Context context) {

        // Double-checked locking: the volatile field makes the unsynchronized first read see a
        // fully built instance, and the second check stops two threads from each building one.
        if (instance == null) {

            synchronized (DataBaseHelper.class) {

                if (instance == null) {

                    // The application context is used so the singleton does not hold an activity
                    // alive.
                    f_2.a builder = e.s.f_2.n(context.getApplicationContext(),
                            DataBaseHelper.class, "NWelvevioDB");

                    // Registers the callback on the builder.
                    if (builder.d == null) {
                        builder.d = new ArrayList<>();
                    }
                    // The callback's body is empty, so registering it changes nothing at open
                    // time.
                    builder.d.add(emptyCallback);

                    instance = (DataBaseHelper) builder.b();
                }
            }
        }

        return instance;

    }
}
