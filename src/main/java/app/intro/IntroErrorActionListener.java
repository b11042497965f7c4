/*
 * Handles the intro error sheet's buttons. The primary action does nothing, while the secondary
 * action calls cancelAll on the API client, dismisses and clears the activity's dialog, and then
 * loads the categories again.
 */
package app.intro;

import app.welvevio.welvevio.ui.error.ErrorActionListener;
import app.network.ApiClient;
import app.welvevio.welvevio.ui.Intro.IntroActivity;

public class IntroErrorActionListener implements ErrorActionListener {
    public final IntroActivity activity;

    public IntroErrorActionListener(IntroActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        ApiClient.ApiClientHolder.instance.cancelAll();
        activity.dialog.dismissSheet();
        activity.dialog = null;
        activity.loadCategories();
    }
}
