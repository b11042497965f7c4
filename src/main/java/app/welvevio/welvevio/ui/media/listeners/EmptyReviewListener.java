/*
 * Shared no-op completion listener for the review flow task, which ignores whether the flow
 * succeeded or failed.
 */
package app.welvevio.welvevio.ui.media.listeners;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class EmptyReviewListener implements OnCompleteListener<Void> {
  public static final EmptyReviewListener INSTANCE = new EmptyReviewListener();

  @Override
  public final void onComplete(Task<Void> task) {
  }
}
