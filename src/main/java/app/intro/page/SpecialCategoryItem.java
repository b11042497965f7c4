/*
 * Special category row built from a WM_CategoryShort: it keeps the source and copies its id string
 * and title into CategoryId and Name.
 */
package app.intro.page;

import Data.Model.DB.SpecialCategory;
import Data.Model.WebModel.WM_CategoryShort;

public class SpecialCategoryItem extends SpecialCategory {
    public final WM_CategoryShort source;


    public SpecialCategoryItem( IntroFinishListener listener,WM_CategoryShort category){
        source = category;
        CategoryId = category.getId().toString();
        Name = category.getTitle();
    }

}
