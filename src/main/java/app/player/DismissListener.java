package app.player;

import android.content.DialogInterface;

import app.welvevio.welvevio.Player.PlayerActivity;

// Clears the activity's dialog flag when the dialog is dismissed.
public final class DismissListener implements DialogInterface.OnDismissListener {

  public final PlayerActivity.DialogLauncher owner;

  public DismissListener(PlayerActivity.DialogLauncher owner) {
    this.owner = owner;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Resets the flag on the launcher's enclosing activity however the dialog closes.
    owner.activity.isShowingDialog = false;
  }

}
