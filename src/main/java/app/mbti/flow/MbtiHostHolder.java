/*
 * Wraps the quiz activity so callbacks can reach its pager, its ad and its loading dialog.
 */
package app.mbti.flow;

import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;

public class MbtiHostHolder implements MbtiController {

    public final ActivityMBTI activity;

    public MbtiHostHolder(ActivityMBTI activity) {
        this.activity = activity;
    }
}
