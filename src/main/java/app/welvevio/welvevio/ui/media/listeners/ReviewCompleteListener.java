package app.welvevio.welvevio.ui.media.listeners;

import android.app.Activity;
import android.content.Intent;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import g.d.b.h.a.e.b;
import g.d.b.h.a.e.c_2;
import g.d.b.h.a.g.a;
import g.d.b.h.a.g.e_2;
import g.d.b.h.a.g.g_2;
import g.d.b.h.a.g.n_2;
import g.d.b.h.a.g.r;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Listener for the review-request task; when it succeeded, it launches the Play Core review dialog
 * over the media activity.
 */
public final class ReviewCompleteListener implements a {
  public final ActivityMediaContent activity;
  public final c_2 reviewManager;

  public ReviewCompleteListener(final ActivityMediaContent activity, final c_2 reviewManager) {
    this.activity = activity;
    this.reviewManager = reviewManager;
  }

  @Override
  public final void a(r task) {
    Activity host = this.activity;
    c_2 manager = this.reviewManager;
    Objects.requireNonNull(host);
    // An unsuccessful task is dropped silently, so no dialog is shown and nothing is reported.
    if (task.e()) {
      ReviewInfo reviewInfo = (ReviewInfo) task.d();
      Objects.requireNonNull(manager);
      Intent intent = new Intent(host, PlayCoreDialogWrapperActivity.class);
      intent.putExtra("confirmation_intent", reviewInfo.a());
      // Passes on the host's system UI visibility flags, so the dialog keeps the same window
      // chrome.
      intent.putExtra("window_flags", host.getWindow().getDecorView().getWindowSystemUiVisibility());
      n_2 taskSource = new n_2();
      // The result receiver completes taskSource; the flow task is only finished once the dialog
      // reports back.
      intent.putExtra("result_receiver", new b(manager.b, taskSource));
      host.startActivity(intent);
      r flowTask = taskSource.a;
      EmptyReviewListener listener = EmptyReviewListener.INSTANCE;
      Objects.requireNonNull(flowTask);
      Executor executor = e_2.a;
      // The flow result is ignored; the empty listener only keeps the completion chain attached.
      flowTask.b.a(new g_2(executor, listener));
      flowTask.c();
    }
  }
}
