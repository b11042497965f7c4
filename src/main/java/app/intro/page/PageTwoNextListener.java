/*
 * Moves the intro pager from a middle page to page + 1, reaching the pager by casting the page's
 * listener to IntroActivityRef.
 */
package app.intro.page;

import android.view.View;

import app.intro.IntroActivityRef;

public class PageTwoNextListener implements View.OnClickListener {

    public final IntroPageFragment page;

    public PageTwoNextListener(IntroPageFragment page) {
        this.page = page;
    }


    @Override
    public void onClick(View v) {
        ((IntroActivityRef) page.listener).activity.viewPager.setCurrentItem(page.page + 1);
    }
}
