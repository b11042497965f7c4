/*
 * Wraps the intro activity as an IntroCallback, so page listeners can cast back to it and reach
 * the activity.
 */
package app.intro;

import app.welvevio.welvevio.ui.Intro.IntroActivity;

public class IntroActivityRef implements IntroCallback {
    public final IntroActivity activity;

    public IntroActivityRef(IntroActivity activity){
        this.activity = activity;
    }

}
