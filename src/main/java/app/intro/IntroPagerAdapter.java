/*
 * Supplies six intro pages to a pager: IntroPageOneFragment at position 0, IntroPageFragment at
 * positions 1 to 4 (it uses its position to pick its content), and the category selection fragment
 * at 5. All pages share the same callback and the text size read from the settings at
 * construction.
 */
package app.intro;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.intro.page.IntroPageFragment;
import app.intro.page.IntroPageOneFragment;
import app.intro.page.IntroPageThreeFragment;
import app.prefs.AppSettings;
import app.welvevio.welvevio.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public IntroCallback callback;
    public float textSize;
    public static final int[] tabTitles = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    public IntroPageThreeFragment threePage = null;


    public IntroPagerAdapter(Context context, FragmentManager fm, IntroCallback callback) {
        super(fm);
        this.context = context;
        this.callback = callback;
        textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new IntroPageOneFragment(textSize,position,callback);
        }else if (position == 5){
            // The selection page is created once and then reused, so each request for position 5
            // returns the same fragment with its categories and checked ids.
            if (threePage == null){
                threePage = new IntroPageThreeFragment(textSize,callback);
            }
            return threePage;
        }else {
            // The country comes from the configuration locale at the moment the page is built.
            return new IntroPageFragment(textSize, position, context.getResources().getConfiguration().locale.getCountry(), callback);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }


}
