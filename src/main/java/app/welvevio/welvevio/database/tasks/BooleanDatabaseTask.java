/*
 * Queries favorite categories whose special flag matches the first argument, on the AsyncTask
 * background thread, passing true as byte 1 and false as byte 0. Any exception, including one from
 * a call with no arguments, makes the result null.
 */
package app.welvevio.welvevio.database.tasks;

import Data.Access.DB.DataBaseHelper;

import android.content.Context;
import android.os.AsyncTask;

import app.database.FavoriteCategoryDao;

public class BooleanDatabaseTask extends AsyncTask<Boolean, Void, Object> {

    public Context context;

    public BooleanDatabaseTask(Context context){
        this.context = context;
    }

    @Override
    public Object doInBackground(Boolean... special) {
        try {
            FavoriteCategoryDao favoriteCategoryDao = DataBaseHelper.getDatabase(context).favoriteCategoryDao();
            return favoriteCategoryDao.findSpecial(special[0]? (byte)1:(byte)0 );
        }catch (Exception ex){
        }
        return null;
    }
}
