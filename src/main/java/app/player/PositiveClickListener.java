package app.player;

import android.content.DialogInterface;
import android.view.View;

// Click listener for the positive button: notifies the dialog's listener and dismisses the dialog.
public final class PositiveClickListener implements View.OnClickListener {

  public final TrackSelectionDialog fragment;

  public PositiveClickListener(TrackSelectionDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Notifies before dismissing, passing the fragment's dialog.
    fragment.clickListener.onClick(fragment.getDialog(), DialogInterface.BUTTON_POSITIVE);
    // Same dismissal call as the cancel button.
    fragment.dismiss();
  }

}
