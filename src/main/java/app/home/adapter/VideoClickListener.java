/*
 * Handles clicks on a media thumbnail: it keeps the adapter and the item, and on each click reads
 * the adapter's current selectionListener and reports the media's lesson id as a Video section.
 */
package app.home.adapter;

import Data.Model.WebModel.WebEnum.HomePageSectionsType;

import android.view.View;

import app.home.adapter.item.VideoItem;

public class VideoClickListener implements View.OnClickListener {
    public final VideoItem item;
    public final HomeAdapter adapter;

    public VideoClickListener(HomeAdapter adapter, VideoItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.selectionListener.onSectionClick(item.media.getLessonId(), HomePageSectionsType.Video);
    }
}
