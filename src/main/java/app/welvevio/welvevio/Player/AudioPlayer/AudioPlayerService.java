/*
 * Runs audio playback in a service: each start command turns its intent into a media source,
 * builds a shared static player on first use, prepares the source and rebuilds the playback
 * notification and media session around that player. createMediaSource parses the intent into
 * playlist items and picks a DRM session manager for each one. For each item it prefers a
 * downloaded copy from the application's download tracker; otherwise it builds a DASH,
 * SmoothStreaming, HLS or progressive source over the cache-backed data source factory made in
 * onCreate. The player, the current source, the notification manager and the session are fields
 * shared by onStartCommand, the release paths and the playback listener. A local "Stop" broadcast
 * or a null intent releases the player and stops the service; a player error releases only the
 * player. onCreate must run before createMediaSource, because the data source factory and the
 * cookie handler are set there.
 */
package app.welvevio.welvevio.Player.AudioPlayer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import app.media.base.player.PlaylistParser;
import app.welvevio.welvevio.trackselection.audioplayer.AudioServiceEventListener;
import app.welvevio.welvevio.trackselection.audioplayer.AudioDescriptionAdapter;
import app.welvevio.welvevio.Player.PlayerApplication;
import app.welvevio.welvevio.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public class AudioPlayerService extends Service {
    /**
     * Declares no members, so binding gives a client a plain binder and no methods on the service.
     */
    public class LocalBinder extends Binder {
    }

    /**
     * The values that createMediaSource accepts; the intent's own action string is first mapped to
     * one of these or to the empty string before the check.
     */
    private static final String ACTION_VIEW = "app.welvevio.welvevio.Player.action.VIEW";
    private static final String ACTION_VIEW_LIST = "app.welvevio.welvevio.Player.action.VIEW_LIST";
    /**
     * Id of the notification channel that onStartCommand creates before making the notification
     * manager that posts to it.
     */
    private static final String PLAYBACK_CHANNEL_ID = "PLAYBACK_CHANNEL_ID";
    private static final String MEDIA_SESSION_TAG = "MEDIA_SESSION_TAG";

    /**
     * Static, so one player is shared by every instance of the service and outlives any one
     * service object; onStartCommand builds it only while it is null, and releasePlayer and
     * stopPlayback set it back to null after releasing it.
     */
    public static SimpleExoPlayer player;
    /**
     * The source last built by createMediaSource; null after a rejected intent or after a release.
     */
    public MediaSource mediaSource;
    public Context context;
    /**
     * Cache-backed factory from the application, set in onCreate; every item source reads through
     * it.
     */
    public DataSource.Factory dataSourceFactory;
    /**
     * Read from the "title" and "courseID" extras on every non-null start; a missing title extra
     * leaves null here and a missing courseID gives 0.
     */
    public String title ="";
    public int courseId=0;

    /**
     * Both are replaced on each start that yields a source; the old manager is detached from the
     * player and the old session released first.
     */
    public  PlayerNotificationManager notificationManager;
    public MediaSessionCompat mediaSession;

    /**
     * Process-wide cookie store that onCreate installs as the default CookieHandler, so URL
     * connections that consult the default handler keep cookies across requests.
     */
    public final static CookieManager cookieManager = new CookieManager();
    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AudioPlayerService() {

    }

    /**
     * Returns null for a null intent (the service is also stopped and the player released), for
     * a rejected action and for an item that cannot be played. One item yields its own source;
     * zero or several items are wrapped together in a ConcatenatingMediaSource.
     */
    public final MediaSource createMediaSource(Intent intent) {
            // With no intent there is nothing to play, so the service stops itself and drops any
            // current player before returning.
            if (intent == null) {
                stopSelf();
                releasePlayer();
                return null;
            } else {
                // any action other than none is handled as a single view request
                String action;
                if  (intent.getAction() == null) {
                    action = "";
                } else {
                    action = ACTION_VIEW;
                }

                // An intent with no action maps to the empty string, fails both checks and is
                // reported in a toast that names an empty action.
                if (!ACTION_VIEW_LIST.equals(action) && !ACTION_VIEW.equals(action)) {
                    String errorText=  getString(R.string.unexpected_intent_action, action);
                    Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
                    return null;
                } else {
                    PlaylistParser parsed = PlaylistParser.parse(intent);
                    // parse gives either a Playlist or a single PlaylistItem; the single item is
                    // wrapped in a one-element array so that both cases run through the same loop.
                    PlaylistParser.PlaylistItem[] playlistItems;
                    if (parsed instanceof PlaylistParser.Playlist) {
                        playlistItems = ((PlaylistParser.Playlist) parsed).items;
                    } else {
                        playlistItems = new PlaylistParser.PlaylistItem[]{(PlaylistParser.PlaylistItem) parsed};
                    }
                    int length = playlistItems.length;
                    // One slot per item, filled in playlist order; a slot stays null when the
                    // item's DRM cannot be handled.
                    MediaSource[] mediaSources = new MediaSource[length];
                    for (int i = 0; i < playlistItems.length; ++i) {
                        PlaylistParser.PlaylistItem item = playlistItems[i];
                        DrmSessionManager drmSessionManager;
                        int errorStringId;

                        ExoMediaDrm.Provider drmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
                        PlaylistParser.DrmInfo drm = item.drm;
                        // A DRM item needs API 18 or later and a crypto scheme that the device
                        // supports; if either is missing, the manager stays null and the matching
                        // error message is chosen.
                        if (drm != null) {
                            if (Util.SDK_INT < 18) {
                                errorStringId = R.string.error_drm_unsupported_before_api_18;
                                drmSessionManager = null;

                            }
                            else if (MediaDrm.isCryptoSchemeSupported(drm.uuid)) {
                                String licenseUrl=drm.licenseUrl;
                                String[] keyRequestPropertiesArray=drm.keyRequestProperties;
                                HttpDataSource.Factory httpDataSourceFactory =
                                        ((PlayerApplication) getApplication()).buildHttpDataSourceFactory();
                                HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, httpDataSourceFactory);
                                if (keyRequestPropertiesArray != null) {
                                    // Properties come as a flat name, value, name, value array,
                                    // and stepping by two up to length - 1 pairs them; for example
                                    // {"A","1","B"} sets only A to 1, and the trailing unpaired
                                    // name is skipped.
                                    for (int j = 0; j < keyRequestPropertiesArray.length - 1; j += 2) {
                                        drmCallback.setKeyRequestProperty(keyRequestPropertiesArray[j],keyRequestPropertiesArray[j + 1]);
                                    }
                                }
                                HashMap<String,String> keyRequestParameters = new HashMap<>();
                                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                                // An empty array means no DRM sessions are used for tracks that
                                // are in the clear.
                                int[] clearContentTrackTypes = new int[0];

                                UUID drmUuid = drm.uuid;
                                Objects.requireNonNull(drmUuid);
                                // Keys are fetched through drmCallback from the item's license
                                // URL; setPlayClearSamplesWithoutKeys(false) holds even clear
                                // samples back until keys are loaded, and multi-session follows
                                // the playlist entry.
                                drmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(drmUuid, drmProvider).setKeyRequestParameters(keyRequestParameters).setMultiSession(drm.multiSession)
                                        .setUseDrmSessionsForClearContent(clearContentTrackTypes).setPlayClearSamplesWithoutKeys(false).setLoadErrorHandlingPolicy(loadErrorPolicy).build(drmCallback);

                                errorStringId = R.string.error_drm_unknown;
                            } else {
                                errorStringId = R.string.error_drm_unsupported_scheme;
                                drmSessionManager =null;
                            }

                        } else{
                            // An item without DRM gets DRM_UNSUPPORTED, which is non-null, so it
                            // goes on to source creation.
                            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                            errorStringId = R.string.error_drm_unknown;
                        }

                        MediaSource itemSource;
                        // A null manager means the DRM check failed, so the chosen message is
                        // shown and this item's slot stays null.
                        if (drmSessionManager == null) {
                            String errorText = getString(errorStringId);
                            Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
                            itemSource = null;
                        } else {
                            PlayerApplication application = (PlayerApplication) getApplication();
                            // initDownloads creates downloadTracker on its first call and does
                            // nothing later, so it has to run before the lookup below.
                            application.initDownloads();
                            DownloadRequest downloadRequest = application.downloadTracker.getDownload(item.uri);
                            // A download recorded for this URI is played from its download request
                            // instead of being streamed.
                            if (downloadRequest != null) {
                                itemSource = DownloadHelper.createMediaSource(downloadRequest, this.dataSourceFactory);
                            }
                            else {
                                Uri uri = item.uri;
                                String extension=item.extension;
                                // Only DASH, SmoothStreaming, HLS and other (progressive) types are
                                // handled. Any other value (RTSP) throws IllegalStateException out
                                // of onStartCommand.
                                int fileType = Util.inferContentType(uri,extension);
                                // For example, a URI ending in .mpd gives TYPE_DASH, .m3u8 gives
                                // TYPE_HLS and .mp3 gives TYPE_OTHER; a non-empty extension is
                                // checked in place of the URI's path.
                                if (fileType == C.TYPE_DASH) {

                                    // Each adaptive factory gets the item's DRM manager so
                                    // protected streams can open sessions, and builds the source
                                    // from the bare URI.
                                    DashMediaSource.Factory factory = new DashMediaSource.Factory(this.dataSourceFactory);
                                    factory.setDrmSessionManager(drmSessionManager);
                                    itemSource = factory.createMediaSource(MediaItem.fromUri(uri));

                                }
                                else if (fileType == C.TYPE_SS) {

                                    SsMediaSource.Factory factory = new SsMediaSource.Factory(this.dataSourceFactory);
                                    factory.setDrmSessionManager(drmSessionManager);
                                    itemSource = factory.createMediaSource(MediaItem.fromUri(uri));

                                }
                                else if (fileType == C.TYPE_HLS) {

                                    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(this.dataSourceFactory);
                                    factory.setDrmSessionManager(drmSessionManager);
                                    itemSource = factory.createMediaSource(MediaItem.fromUri(uri));

                                }
                                else if (fileType == C.TYPE_OTHER) {
                                    // Progressive files go through the default extractor set,
                                    // which detects the container format from the data itself.
                                    DefaultExtractorsFactory extractorsFactory =new DefaultExtractorsFactory();
                                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                                    itemSource = new ProgressiveMediaSource.Factory(this.dataSourceFactory,extractorsFactory).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                                            .setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(MediaItem.fromUri(uri));
                                }
                                else {
                                    throw new IllegalStateException("Unsupported type: " + fileType);
                                }
                            }
                        }
                        mediaSources[i] = itemSource;
                    }

                    // An item left null rejects the whole list, as it does a single item.
                    if (Arrays.asList(mediaSources).contains(null)) {
                        return null;
                    }
                    // For example, items a, b and c give a ConcatenatingMediaSource over their
                    // three sources that plays them back to back in playlist order.
                    return length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
                }

            }


}

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for the channel, the notification manager and the session made in onStartCommand.
        context=this;
        PlayerApplication application = (PlayerApplication) getApplication();
        // Built once per service instance; each item source in createMediaSource reads through
        // this cache-backed factory.
        dataSourceFactory = application.buildCacheDataSourceFactory();

        CookieHandler currentHandler = CookieHandler.getDefault();
        // The shared manager is installed only when a different handler, or none, is the default,
        // so a repeated onCreate leaves it in place.
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        }

    @Override
    public void onDestroy() {
        // The player is released first so that the static player does not outlive the service; the
        // stop receiver registered in onStartCommand is then removed.
        releasePlayer();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        if (mediaSession != null) {
            mediaSession.release();
        }
        super.onDestroy();
    }

    /**
     * Does nothing when there is no player; otherwise it releases the player and clears both it
     * and the current source, so the next start builds a new player.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.release();
        player = null;
        mediaSource = null;
    }
    }
    /**
     * Attached to each new player; every playback error ends in stopPlayback, whatever its type.
     */
    public class PlaybackListener implements Player.EventListener {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            int type = error.type;
            if (type == ExoPlaybackException.TYPE_SOURCE) {
                // walks the cause chain; the result is not used
                Throwable cause = error.getSourceException();
                while (true) {
                    if (cause == null) {
                        break;
                    }
                    if (cause instanceof BehindLiveWindowException) {
                        break;
                    }
                    cause = cause.getCause();
                }
            }
            stopPlayback();
        }
        /**
         * Detaches the notification before releasing so the manager no longer drives the player;
         * the service keeps running, and the next start command builds a new player.
         */
        public final void stopPlayback(){
            if (player != null) {
                if (notificationManager != null) {
                    notificationManager.setPlayer(null);
                }
                player.release();
                player = null;
                mediaSource = null;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // First start: the source is built first, and the player is made only if that source is
        // valid, so a rejected intent leaves player null and the next start tries again.
        if (player==null){
            mediaSource = createMediaSource(intent);
            if (intent != null) {
                title=intent.getStringExtra("title");
                courseId=intent.getIntExtra("courseID",0);
            }
            if (mediaSource!=null){
                PlayerApplication application = (PlayerApplication) getApplication();

                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(application);
                // With extension renderers off, only the built-in renderers are used.
                renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
                SimpleExoPlayer.Builder playerBuilder =
                                new SimpleExoPlayer.Builder(this, renderersFactory);
                player = playerBuilder.build();
                PlaybackListener playbackListener = new PlaybackListener();
                player.addListener(playbackListener);
                // Playback begins once the prepare call below has loaded enough data.
                player.setPlayWhenReady(true);
            }

        }
        else {
            // A player already exists, so a valid new source replaces the old one in the prepare
            // below; a rejected intent leaves the current playback running, while a null intent
            // has already released it inside createMediaSource.
            mediaSource = createMediaSource(intent);
            if (intent != null) {
                title=intent.getStringExtra("title");
                courseId=intent.getIntExtra("courseID",0);
            }
        }
        // Every start with a valid source prepares it and creates a new notification manager and
        // media session in place of the previous ones.
        if (mediaSource!=null) {
            // resetPosition true starts the new source from its default position rather than the
            // previous one.
            player.prepare(mediaSource, true, false);

            AudioDescriptionAdapter descriptionAdapter= new AudioDescriptionAdapter(this);
            AudioServiceEventListener eventListener= new AudioServiceEventListener(this);
            // The platform allows creating a channel that already exists, so this runs on every
            // start.
            NotificationUtil.createNotificationChannel(context, AudioPlayerService.PLAYBACK_CHANNEL_ID, R.string.Channel_Name,
                    R.string.Channel_Description, NotificationUtil.IMPORTANCE_LOW);
            if (notificationManager != null) {
                // Detaching the old manager takes down its notification before a new manager with
                // the same id is made.
                notificationManager.setPlayer(null);
            }
            // The id must not be 0, which startForeground does not accept; 1 and 2 are the download
            // service's.
            notificationManager=new PlayerNotificationManager(context, AudioPlayerService.PLAYBACK_CHANNEL_ID,
                    3, descriptionAdapter, eventListener);

            // Each flag is changed, and the notification invalidated, only when the value differs,
            // which avoids redundant invalidations.
            notificationManager.setUseNavigationActions(false);
            notificationManager.setColorized(true);
            notificationManager.setUseStopAction(true);
            // Attaching the player starts the notification, which follows the player's state from
            // here on.
            notificationManager.setPlayer(player);
            if (mediaSession != null) {
                // The previous session is released so that no more than one session made by this
                // service is active.
                mediaSession.release();
            }
            mediaSession = new MediaSessionCompat(context, MEDIA_SESSION_TAG);
            // activate the session and notify its active listeners
            mediaSession.setActive(true);
            MediaSessionCompat.Token token = mediaSession.getSessionToken();
            // The token is replaced, and the notification invalidated, only when it differs from the
            // current one.
            notificationManager.setMediaSessionToken(token);
        }

        LocalBroadcastManager localBroadcastManager=LocalBroadcastManager.getInstance(context);
        IntentFilter broadcastFilter=new IntentFilter("Stop");
        // A local "Stop" broadcast stops the service and releases the player; the receiver is
        // registered once however many starts come.
        localBroadcastManager.unregisterReceiver(stopReceiver);
        localBroadcastManager.registerReceiver(stopReceiver,broadcastFilter);
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand with a null intent, which createMediaSource handles by stopping.
        return START_STICKY;
    }
/**
 * stopSelf only requests destruction, so the player is released right away here; the release in
 * onDestroy then finds it null.
 */
public  BroadcastReceiver stopReceiver= new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        stopSelf();
        releasePlayer();
    }
};
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
