/*
 * Keeps a reference to the media content activity as a related-content listener and adds no
 * behavior of its own.
 */
package app.welvevio.welvevio.ui.media.listeners;

import app.welvevio.welvevio.ui.MediaContent.ActivityMediaContent;
import app.related.model.RelatedContentListener;

public class ActivityHolder implements RelatedContentListener {
    public final ActivityMediaContent activity;

    public ActivityHolder(final ActivityMediaContent activity) {
        this.activity = activity;
    }
}
