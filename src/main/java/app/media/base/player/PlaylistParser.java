package app.media.base.player;

import android.content.Intent;
import android.net.Uri;

import java.util.UUID;

/**
 * Reads back what PlaybackItem writes into an intent: the stream's uri (the intent's data), its
 * extension and its DRM.
 */
public abstract class PlaylistParser {

  /**
   * The action PlaybackItem sets; parse does not check it.
   */
  public static final String ACTION_VIEW = "app.welvevio.welvevio.Player.action.VIEW";
  /**
   * These keys are shared with PlaybackItem.addToIntent; renaming one side alone loses that field.
   */
  public static final String EXTENSION_EXTRA = "extension";
  public static final String DRM_SCHEME_EXTRA = "drm_scheme";
  public static final String DRM_LICENSE_URL_EXTRA = "drm_license_url";
  public static final String DRM_KEY_REQUEST_PROPERTIES_EXTRA = "drm_key_request_properties";
  public static final String DRM_MULTI_SESSION_EXTRA = "drm_multi_session";

  /**
   * Always returns a PlaylistItem, which PlayerActivity casts to. A scheme extra that is not UUID
   * text makes UUID.fromString throw IllegalArgumentException.
   */
  public static PlaylistParser parse(Intent intent) {
    DrmInfo drm = null;
    // DRM is present only when the writer had a scheme.
    if (intent.hasExtra(DRM_SCHEME_EXTRA)) {
      drm = new DrmInfo(
          UUID.fromString(intent.getStringExtra(DRM_SCHEME_EXTRA)),
          intent.getStringExtra(DRM_LICENSE_URL_EXTRA),
          intent.getStringArrayExtra(DRM_KEY_REQUEST_PROPERTIES_EXTRA),
          intent.getBooleanExtra(DRM_MULTI_SESSION_EXTRA, false));
    }
    // Uri and extension are null when the intent has no data or no extension extra.
    return new PlaylistItem(intent.getData(), intent.getStringExtra(EXTENSION_EXTRA), drm);
  }

  /** Several items in one intent. PlaybackItem writes single items only, so parse never returns one. */
  public static final class Playlist extends PlaylistParser {
    public PlaylistItem[] items;
  }

  public static final class PlaylistItem extends PlaylistParser {
    public final Uri uri;
    public final String extension;
    public final DrmInfo drm;

    public PlaylistItem(Uri uri, String extension, DrmInfo drm) {
      this.uri = uri;
      this.extension = extension;
      this.drm = drm;
    }
  }

  /**
   * Rebuilt from the extras; the same fields as PlaybackItem.DrmInfo.
   */
  public static final class DrmInfo {
    public final UUID uuid;
    public final String licenseUrl;
    /** Flat name/value pairs sent with each licence request. */
    public final String[] keyRequestProperties;
    /**
     * False when the extra is absent.
     */
    public final boolean multiSession;

    public DrmInfo(UUID uuid, String licenseUrl, String[] keyRequestProperties, boolean multiSession) {
      this.uuid = uuid;
      this.licenseUrl = licenseUrl;
      this.keyRequestProperties = keyRequestProperties;
      this.multiSession = multiSession;
    }
  }
}
