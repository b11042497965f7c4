/*
 * Tests whether a short content record has the same id as a fixed media content wrapper, for
 * filtering content lists.
 */
package app.welvevio.welvevio.ui.media.listeners;

import Data.Model.WebModel.Search.WM_Content_Short;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;

import java.util.function.Predicate;

import java.util.Objects;

public final class ContentIdMatcher implements Predicate {
  public final ActivityMediaContent.MediaContentWrapper item;

  public ContentIdMatcher(final ActivityMediaContent.MediaContentWrapper item) {
    this.item = item;
  }

  @Override
  public final boolean test(Object object) {
    ActivityMediaContent.MediaContentWrapper wrapper = this.item;
    // The cast assumes every tested object is a WM_Content_Short; any other type throws
    // ClassCastException.
    WM_Content_Short content = (WM_Content_Short) object;
    // This throws if the wrapper was null at construction, before any id is compared.
    Objects.requireNonNull(wrapper);
    return content.getId().equals(wrapper.getContentId());
  }
}
