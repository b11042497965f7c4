/*
 * Builds media sources by handing each uri to the owning PlayerActivity's buildMediaSource, and
 * reports DASH, SmoothStreaming, HLS and other as supported content types.
 */
package app.player;

import android.net.Uri;

import app.welvevio.welvevio.Player.PlayerActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;

public class PlayerMediaSourceFactory {

  public final PlayerActivity activity;

  public PlayerMediaSourceFactory(PlayerActivity activity) {
    this.activity = activity;
  }

  public MediaSource createMediaSource(Uri uri) {
    // Every uri uses a null extension and no DRM.
    return activity.buildMediaSource(uri, /* extension= */ null, DrmSessionManager.DRM_UNSUPPORTED);
  }

  public int[] getSupportedTypes() {
    // A new array is built on each call.
    return new int[]{C.TYPE_DASH, C.TYPE_SS, C.TYPE_HLS, C.TYPE_OTHER};
  }
}
