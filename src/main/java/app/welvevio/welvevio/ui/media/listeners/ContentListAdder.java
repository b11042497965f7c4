/*
 * Wraps each short content record it receives in a ContentItem and adds it to the activity's
 * related items.
 */
package app.welvevio.welvevio.ui.media.listeners;

import Data.Model.WebModel.Search.WM_Content_Short;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.related.model.ContentItem;

import java.util.function.Consumer;

public final class ContentListAdder implements Consumer<WM_Content_Short> {
  public final ActivityMediaContent activity;

  public ContentListAdder(final ActivityMediaContent activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(WM_Content_Short content) {
    ActivityMediaContent target = this.activity;
    // The list belongs to the activity, and a record passed twice is added twice.
    target.relatedItems.add(new ContentItem(content));
  }
}
