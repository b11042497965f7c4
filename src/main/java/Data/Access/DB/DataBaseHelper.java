/*
 * Declares the app's Room database with two DAO accessors and hands out one shared instance per
 * process, built lazily by getDatabase under double-checked locking on the class. A fixed pool of
 * four threads is also held statically alongside it.
 */
package Data.Access.DB;

import android.content.Context;

import app.database.FavoriteCategoryDao;
import app.database.SpecialCategoryDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DataBaseHelper extends RoomDatabase {

    /**
     * Volatile so a thread that skips the lock still sees a fully built database, not a
     * half-published reference.
     */
    public static volatile DataBaseHelper instance;

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static RoomDatabase.Callback emptyCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }
    };

    public abstract FavoriteCategoryDao favoriteCategoryDao();

    public abstract SpecialCategoryDao specialCategoryDao();

    public static DataBaseHelper getDatabase(final Context context) {

        if (instance == null) {

            synchronized (DataBaseHelper.class) {

                // Checked again inside the lock: two threads that both saw null at the first check
                // then build only one database.
                if (instance == null) {

                    // The application context is used, so the singleton never keeps the caller's
                    // own context alive.
                    RoomDatabase.Builder<DataBaseHelper> builder = Room.databaseBuilder(context.getApplicationContext(),
                            DataBaseHelper.class, "NWelvevioDB");

                    // Registers the callback on the builder.
                    // The callback's body is empty, so registering it changes nothing at open
                    // time.
                    builder.addCallback(emptyCallback);

                    instance = builder.build();
                }
            }
        }

        return instance;

    }
}
