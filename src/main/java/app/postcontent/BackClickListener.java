/*
 * Forwards a click on its view to the post-content activity's onBackPressed, so the view behaves
 * like the system back key.
 */
package app.postcontent;

import android.view.View;

public class BackClickListener implements View.OnClickListener{
    public final app.welvevio.welvevio.ui.PostContent.ActivityPostContent activity;
    public BackClickListener(app.welvevio.welvevio.ui.PostContent.ActivityPostContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
