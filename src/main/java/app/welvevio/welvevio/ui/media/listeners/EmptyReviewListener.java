package app.welvevio.welvevio.ui.media.listeners;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import g.d.b.h.a.g.a;
import g.d.b.h.a.g.r;

/**
 * Stateless no-op completion listener, shared as a singleton.
 */
public final class EmptyReviewListener implements a {
  public static final EmptyReviewListener INSTANCE = new EmptyReviewListener();

  @Override
  public final void a(r task) {
    int value = ActivityMediaContent.DEFAULT_VALUE;
  }
}
