/*
 * Appends each received short content record to the activity's related items list, wrapped in a
 * new ContentItem.
 */
package app.welvevio.welvevio.ui.media.listeners;

import Data.Model.WebModel.Search.WM_Content_Short;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.related.model.ContentItem;

import java.util.function.Consumer;

public final class ContentAddConsumer implements Consumer<WM_Content_Short> {
  public final ActivityMediaContent activity;

  public ContentAddConsumer(final ActivityMediaContent activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(WM_Content_Short content) {
    ActivityMediaContent target = this.activity;
    // Nothing is de-duplicated: accepting the same record twice adds two items to the activity's
    // shared list.
    target.relatedItems.add(new ContentItem(content));
  }
}
