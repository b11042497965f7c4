/*
 * Receives the ads initialization completion callback and does nothing with the status; the
 * constructor does not keep the activity it is given.
 */
package app.ui;

import app.welvevio.welvevio.startUpActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Callback that ignores the result it receives.
public class StartUpCallback implements OnInitializationCompleteListener {
  public StartUpCallback(startUpActivity activity) {
  }

  @Override
  public void onInitializationComplete(InitializationStatus result) {}
}
