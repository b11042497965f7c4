/*
 * Handles the region-error sheet: the secondary action closes it and drops the activity's
 * reference without any retry, and the primary action does nothing.
 */
package app.welvevio.welvevio.ui.media.listeners;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.welvevio.welvevio.ui.error.ErrorActionListener;

public class RegionErrorActionListener implements ErrorActionListener {
  public final ActivityMediaContent activity;

  public RegionErrorActionListener(final ActivityMediaContent activity) {
    this.activity = activity;
  }

  @Override
  public void onPrimaryAction() {
  }

  @Override
  public void onSecondaryAction() {
    // errorDialog must still be set here, or this throws NullPointerException.
    this.activity.errorDialog.dismissSheet();
    this.activity.errorDialog = null;
  }
}
