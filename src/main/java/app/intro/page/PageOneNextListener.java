/*
 * Moves the intro pager one page past the first page's index; the page's callback must be an
 * IntroActivityRef for the cast to succeed.
 */
package app.intro.page;

import android.view.View;

import app.intro.IntroActivityRef;

public class PageOneNextListener implements View.OnClickListener {

    public final IntroPageOneFragment page;

    public PageOneNextListener(IntroPageOneFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        ((IntroActivityRef) page.callback).activity.viewPager.setCurrentItem(page.pageIndex + 1);
    }
}
