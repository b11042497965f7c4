/*
 * Handles the buttons of the error sheet shown after a failed media load: the primary action does
 * nothing and the secondary one retries the load.
 */
package app.welvevio.welvevio.ui.media.listeners;

import app.network.ApiClient;
import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.error.ErrorActionListener;

public class MediaContentErrorActionListener implements ErrorActionListener {
  public final ActivityMediaContent activity;

  public MediaContentErrorActionListener(final ActivityMediaContent activity) {
    this.activity = activity;
  }

  @Override
  public void onPrimaryAction() {
  }

  @Override
  public void onSecondaryAction() {
    // The order is: cancel pending API calls, close the sheet, reload, then clear the field.
    // errorDialog must be non-null on entry.
    ApiClient.ApiClientHolder.instance.cancelAll();
    this.activity.errorDialog.dismissSheet();
    this.activity.loadMediaContent();
    // This runs after loadMediaContent, so a dialog that the reload assigns synchronously is also
    // set to null.
    this.activity.errorDialog = null;
  }
}
