/*
 * Looks up a special category by the first name argument on the AsyncTask background thread. Any
 * exception, including one from a call with no arguments, makes the result null.
 */
package app.welvevio.welvevio.database.tasks;

import Data.Access.DB.DataBaseHelper;

import android.content.Context;
import android.os.AsyncTask;

import app.database.SpecialCategoryDao;

public class CategoryLoadTask extends AsyncTask<String, Void, Object> {

    public Context context;

    public CategoryLoadTask(Context context){
        this.context = context;
    }

    @Override
    public Object doInBackground(String... names) {
        try {
            SpecialCategoryDao specialCategoryDao = DataBaseHelper.getDatabase(context).specialCategoryDao();
            return specialCategoryDao.findByName(names[0]);
        }catch (Exception ex){
        }
        return null;
    }
}
