package app.welvevio.welvevio.playback;

import android.content.Intent;
import android.net.Uri;

import app.media.base.player.PlaylistParser;

import java.util.UUID;

/**
 * What to play, written into the intent that opens the player; PlaylistParser reads it back.
 */
public abstract class PlaybackItem {

  /**
   * Must write the keys PlaylistParser.parse reads; writing no DRM scheme yields a DRM-free item.
   */
  public abstract void addToIntent(Intent intent);

  /**
   * The same fields as PlaylistParser.DrmInfo; keyRequestProperties holds flat name/value pairs.
   */
  public static final class DrmInfo {
    public final UUID uuid;
    public final String licenseUrl;
    public final String[] keyRequestProperties;
    public final boolean multiSession;

    public DrmInfo(UUID uuid, String licenseUrl, String[] keyRequestProperties, boolean multiSession) {
      this.uuid = uuid;
      this.licenseUrl = licenseUrl;
      this.keyRequestProperties = keyRequestProperties;
      this.multiSession = multiSession;
    }
  }

  /**
   * A side-loaded subtitle. The player builds its source from the uri, extension and DRM only, so
   * nothing of it is written to the intent.
   */
  public static final class SubtitleInfo {
    public SubtitleInfo(Uri uri, String mimeType, String language) {
    }
  }

  public static final class UriPlaybackItem extends PlaybackItem {
    public final Uri uri;
    public final String extension;
    public final DrmInfo drmInfo;

    /**
     * The name, live flag, ad tag, stereo mode and subtitle are taken as the server sends them but
     * not carried: nothing reading the intent uses them.
     */
    public UriPlaybackItem(String name, Uri uri, String extension, boolean isLive, DrmInfo drmInfo,
        Uri adTagUri, String sphericalStereoMode, SubtitleInfo subtitleInfo) {
      this.uri = uri;
      this.extension = extension;
      this.drmInfo = drmInfo;
    }

    @Override
    public void addToIntent(Intent intent) {
      // The uri goes in as the intent's data, which is where parse reads it.
      intent.setAction(PlaylistParser.ACTION_VIEW).setData(uri);
      intent.putExtra(PlaylistParser.EXTENSION_EXTRA, extension);
      // Without drmInfo no DRM extras are written, so parse finds no scheme and builds no DrmInfo.
      if (drmInfo != null) {
        // The UUID travels as text; parse rebuilds it with UUID.fromString.
        intent.putExtra(PlaylistParser.DRM_SCHEME_EXTRA, drmInfo.uuid.toString());
        intent.putExtra(PlaylistParser.DRM_LICENSE_URL_EXTRA, drmInfo.licenseUrl);
        intent.putExtra(PlaylistParser.DRM_KEY_REQUEST_PROPERTIES_EXTRA, drmInfo.keyRequestProperties);
        intent.putExtra(PlaylistParser.DRM_MULTI_SESSION_EXTRA, drmInfo.multiSession);
      }
    }
  }
}
