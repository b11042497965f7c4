/*
 * Loads all favorite categories on the AsyncTask background thread and ignores its arguments. A
 * thrown exception is swallowed, and the result becomes null, the same as when the DAO itself
 * returns null.
 */
package app.welvevio.welvevio.database.tasks;

import Data.Access.DB.DataBaseHelper;

import android.content.Context;
import android.os.AsyncTask;

import app.database.FavoriteCategoryDao;

public class IntegerDatabaseTask extends AsyncTask<Integer, Void, Object> {

    public Context context;

    public IntegerDatabaseTask(Context context){
        this.context = context;
    }

    @Override
    public Object doInBackground(Integer... ignored) {
        try {
            FavoriteCategoryDao favoriteCategoryDao = DataBaseHelper.getDatabase(context).favoriteCategoryDao();
            return favoriteCategoryDao.getAll();
        }catch (Exception ex){
        }
        return null;
    }
}
