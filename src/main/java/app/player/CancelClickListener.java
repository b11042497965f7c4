/*
 * Closes the track selection dialog it was given whenever the clicked view fires, doing nothing
 * else.
 */
package app.player;

import android.view.View;

// Click listener that dismisses the dialog.
public final class CancelClickListener implements View.OnClickListener {

  public final TrackSelectionDialog fragment;

  public CancelClickListener(TrackSelectionDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.dismiss();
  }

}
