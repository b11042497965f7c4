package app.postcontent;

import app.network.ApiClient;
import app.welvevio.welvevio.ui.PostContent.ActivityPostContent;
import app.welvevio.welvevio.ui.error.ErrorActionListener;

/**
 * Error sheet actions for the post page; the primary action does nothing, and the secondary
 * retries fetchPostContent.
 */
public class PostContentErrorActionListener implements ErrorActionListener {

    public final ActivityPostContent activity;
    public PostContentErrorActionListener(ActivityPostContent activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        // Cancels pending requests before retrying so that stale responses do not reach the page.
        ApiClient.ApiClientHolder.instance.cancelAll();
        activity.errorSheet.dismissSheet();
        // The sheet is cleared after it is dismissed; fetchPostContent is expected to create a
        // new one.
        activity.errorSheet = null;
        activity.fetchPostContent();
    }
}
