/*
 * Plays the one stream the launching intent describes with ExoPlayer, and broadcasts
 * "VideoPlayerStopped" locally each time the activity stops. onStart calls initializePlayer, which
 * parses the intent with PlaylistParser, builds a DRM session manager when DRM extras are present,
 * picks a media source by content type and starts playback. onStop releases that player and nulls
 * the field, so a player exists only between onStart and onStop. The track button's DialogLauncher
 * reads the activity's trackSelector and isShowingDialog fields, so those two fields are shared
 * between the activity and the launcher.
 */
package app.welvevio.welvevio.Player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.media.base.player.PlaylistParser;
import app.player.DismissListener;
import app.player.TrackSelectionDialog;
import app.welvevio.welvevio.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Plays the stream the intent names (see PlaylistParser) and tells the media page when it stops.
 */
public class PlayerActivity extends AppCompatActivity {

  /**
   * Set by DialogLauncher before it shows the track dialog, so further taps do nothing while it is
   * true.
   */
  public boolean isShowingDialog;
  public PlayerView playerView;
  /**
   * Null after onStop until the next onStart builds a new one.
   */
  public SimpleExoPlayer player;
  public DefaultTrackSelector trackSelector;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_player);
    playerView = findViewById(R.id.player_view);
    findViewById(R.id.select_tracks_button).setOnClickListener(new DialogLauncher(this));
  }

  @Override
  protected void onStart() {
    super.onStart();
    initializePlayer();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Playback is released on every stop and nothing saves the position, so the next onStart
    // builds a new player from the intent at the default start position.
    player.release();
    player = null;
    // The media page counts these to ask for a review.
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("VideoPlayerStopped"));
  }

  public void initializePlayer() {
    Intent intent = getIntent();
    // The cast holds because parse only ever constructs a PlaylistItem.
    PlaylistParser.PlaylistItem item = (PlaylistParser.PlaylistItem) PlaylistParser.parse(intent);
    // Clear streams get DRM_UNSUPPORTED, so their source never opens DRM sessions.
    DrmSessionManager drmSessionManager =
        item.drm == null ? DrmSessionManager.DRM_UNSUPPORTED : buildDrmSessionManager(item.drm);
    // A new selector is made on each start, so tracks picked in the dialog last only until the
    // next stop.
    trackSelector = new DefaultTrackSelector(this);
    // PlaybackItem writes neither "tunneling" nor "prefer_extension_decoders", so intents built by
    // it get tunneling off and extension decoders in ON mode.
    trackSelector.setParameters(
        trackSelector.buildUponParameters().setTunnelingEnabled(intent.getBooleanExtra("tunneling", false)));
    // PREFER tries extension decoders before the platform ones, while ON tries them only after.
    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this).setExtensionRendererMode(
        intent.getBooleanExtra("prefer_extension_decoders", false)
            ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
    playerView.setPlayer(player);
    // The source is set before prepare, and play-when-ready is set first, so playback begins as
    // soon as prepare has buffered enough.
    player.setMediaSource(buildMediaSource(item.uri, item.extension, drmSessionManager));
    player.setPlayWhenReady(true);
    player.prepare();
  }

  public MediaSource buildMediaSource(Uri uri, String extension, DrmSessionManager drmSessionManager) {
    // Reads the encrypted download cache first, then the network.
    DataSource.Factory dataSourceFactory = ((PlayerApplication) getApplication()).buildCacheDataSourceFactory();
    // The extension wins over the uri's path when it is given; for example "m3u8" gives TYPE_HLS
    // and "mpd" gives TYPE_DASH.
    int type = Util.inferContentType(uri, extension);
    MediaSourceFactory factory;
    switch (type) {
      case C.TYPE_DASH:
        factory = new DashMediaSource.Factory(dataSourceFactory);
        break;
      case C.TYPE_SS:
        factory = new SsMediaSource.Factory(dataSourceFactory);
        break;
      case C.TYPE_HLS:
        factory = new HlsMediaSource.Factory(dataSourceFactory);
        break;
      case C.TYPE_OTHER:
        factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        break;
      // Any other type throws out of initializePlayer, and so out of onStart.
      default:
        throw new IllegalStateException("Unsupported type: " + type);
    }
    // Each factory receives the same DRM manager, so clear and protected streams share this one
    // path.
    return factory.setDrmSessionManager(drmSessionManager).createMediaSource(MediaItem.fromUri(uri));
  }

  public DrmSessionManager buildDrmSessionManager(PlaylistParser.DrmInfo drm) {
    HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(
        drm.licenseUrl, ((PlayerApplication) getApplication()).buildHttpDataSourceFactory());
    // A null array means the licence request gets no extra properties.
    if (drm.keyRequestProperties != null) {
      // Name/value pairs; an odd last element is ignored.
      for (int i = 0; i < drm.keyRequestProperties.length - 1; i += 2) {
        drmCallback.setKeyRequestProperty(drm.keyRequestProperties[i], drm.keyRequestProperties[i + 1]);
      }
    }
    // The uuid selects the device DRM scheme through FrameworkMediaDrm, and multiSession comes
    // straight from the intent extra.
    return new DefaultDrmSessionManager.Builder()
        .setUuidAndExoMediaDrmProvider(drm.uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
        .setMultiSession(drm.multiSession)
        .build(drmCallback);
  }

  /** Opens the track selection dialog, one at a time, once the player has tracks to offer. */
  public static final class DialogLauncher implements View.OnClickListener {

    public final PlayerActivity activity;

    public DialogLauncher(PlayerActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // The dialog opens only when none is showing and the selector offers at least one supported
      // track.
      if (!activity.isShowingDialog && TrackSelectionDialog.hasSupportedTrack(activity.trackSelector)) {
        activity.isShowingDialog = true;
        TrackSelectionDialog.createForTrackSelector(activity.trackSelector, new DismissListener(this))
            .show(activity.getSupportFragmentManager(), null);
      }
    }
  }
}
