package app.ui;

import app.welvevio.welvevio.startUpActivity;

import g.d.b.f.a.w.b;
import g.d.b.f.a.w.c_2;

// Callback that ignores the result it receives.
public class StartUpCallback implements c_2 {
  /**
   * The activity argument is neither stored nor used.
   */
  public StartUpCallback(startUpActivity activity) {
  }

  @Override
  public void a(b result) {}
}
