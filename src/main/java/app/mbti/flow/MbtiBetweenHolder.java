/*
 * Carries a break page's position and the adapter, which the Next handler uses to reach the
 * activity.
 */
package app.mbti.flow;

import app.mbti.between.BetweenQuizListener;

public class MbtiBetweenHolder implements BetweenQuizListener {

    public final MbtiPagerAdapter adapter;
    public final int page;

    public MbtiBetweenHolder(MbtiPagerAdapter adapter, int page) {
        this.adapter = adapter;
        this.page = page;
    }
}
