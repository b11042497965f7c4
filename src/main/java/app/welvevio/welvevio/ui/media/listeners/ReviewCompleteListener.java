/*
 * Receives the result of an in-app review info request and, if it succeeded, launches the Play
 * review flow over the media activity. The flow's own completion goes to the shared no-op
 * listener, so nothing runs after the review dialog. The activity and review manager are captured
 * at construction and used only on success.
 */
package app.welvevio.welvevio.ui.media.listeners;

import android.app.Activity;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
  public final ActivityMediaContent activity;
  public final ReviewManager reviewManager;

  public ReviewCompleteListener(final ActivityMediaContent activity, final ReviewManager reviewManager) {
    this.activity = activity;
    this.reviewManager = reviewManager;
  }

  @Override
  public final void onComplete(Task<ReviewInfo> task) {
    Activity host = this.activity;
    ReviewManager manager = this.reviewManager;
    Objects.requireNonNull(host);
    // A failed request is dropped silently: no review is shown and no error is reported.
    if (task.isSuccessful()) {
      ReviewInfo reviewInfo = task.getResult();
      // The manager is checked only on the success path, so a null manager throws only when a
      // review would be launched.
      Objects.requireNonNull(manager);
      // The flow task is only finished once the review dialog reports back.
      Task<Void> flowTask = manager.launchReviewFlow(host, reviewInfo);
      EmptyReviewListener listener = EmptyReviewListener.INSTANCE;
      flowTask.addOnCompleteListener(listener);
    }
  }
}
