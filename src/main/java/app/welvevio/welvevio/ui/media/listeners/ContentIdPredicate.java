/*
 * Checks whether a short content record carries the same id as the media content wrapper given at
 * construction.
 */
package app.welvevio.welvevio.ui.media.listeners;

import Data.Model.WebModel.Search.WM_Content_Short;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import java.util.function.Predicate;

import java.util.Objects;

public final class ContentIdPredicate implements Predicate {
  public final ActivityMediaContent.MediaContentWrapper item;

  public ContentIdPredicate(final ActivityMediaContent.MediaContentWrapper item) {
    this.item = item;
  }

  @Override
  public final boolean test(Object object) {
    ActivityMediaContent.MediaContentWrapper wrapper = this.item;
    // Each tested object must be a WM_Content_Short, or the cast throws ClassCastException.
    WM_Content_Short content = (WM_Content_Short) object;
    Objects.requireNonNull(wrapper);
    // The record's id is the receiver, so a record with a null id throws NullPointerException.
    return content.getId().equals(wrapper.getContentId());
  }
}
