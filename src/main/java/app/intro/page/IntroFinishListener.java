/*
 * Finishes the intro when the selection page's next button is clicked. It turns the checked ids
 * into favorite categories, collects every special category, and hands both lists to the database
 * executor. It then sets the FirstOpen preference to false and switches to the home activity.
 */
package app.intro.page;

import Data.Access.DB.DataBaseHelper;
import Data.Model.DB.FavoriteCategory;
import Data.Model.DB.SpecialCategory;
import Data.Model.WebModel.WM_CategoryShort;

import android.content.Intent;
import android.view.View;

import app.intro.DatabaseSaveTask;
import app.intro.IntroActivityRef;
import app.prefs.AppSettings;
import app.welvevio.welvevio.ui.Home.ActivityHome;


import java.util.ArrayList;
import java.util.List;

public class IntroFinishListener implements View.OnClickListener {

    public final IntroPageThreeFragment page;

    public IntroFinishListener(IntroPageThreeFragment page) {
        this.page = page;
    }


    @Override
    public void onClick(View v) {

        List<FavoriteCategory> categories = new ArrayList<>();
        List<SpecialCategory> specials = new ArrayList<>();

        for (String id : page.selectedIds) {
            FavoriteCategory category = new FavoriteCategory();
            category.CategoryId = id;
            // Each id came from a chip built from this list, so a match exists; get would throw
            // NoSuchElementException otherwise.
            WM_CategoryShort source = page.categories.stream().filter(new CategoryIdPredicate(id)).findFirst().get();
            category.IsSpecial = source.isSpecial();
            categories.add(category);
        }

        page.categories.stream()
                .filter(SpecialCategoryPredicate.INSTANCE)
                .forEach(new CategoryCollector(this,specials));

        IntroActivityRef holder = (IntroActivityRef) page.callback;
        // The save runs on the executor and is not awaited, so the home activity can start before
        // the rows are written.
        DataBaseHelper.executor.execute(new DatabaseSaveTask(holder,categories,specials));
        AppSettings preferences = holder.activity.preferences;
        preferences.editor.putBoolean("FirstOpen", false);
        preferences.editor.commit();

        Intent i = new Intent(holder.activity.context, ActivityHome.class);
        holder.activity.startActivity(i);
        holder.activity.finish();

    }
}
