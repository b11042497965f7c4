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
import app.welvevio.welvevio.trackselection.audioplayer.AudioServiceListener;
import app.welvevio.welvevio.Player.PlayerApplication;
import app.welvevio.welvevio.R;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import g.a.a.a.a;
import g.d.b.d.a0;
import g.d.b.d.d1.e_2;
import g.d.b.d.d1.p_2;
import g.d.b.d.d1.w;
import g.d.b.d.i1.m_2;
import g.d.b.d.i1.q;
import g.d.b.d.k1.b0;
import g.d.b.d.k1.i0;
import g.d.b.d.k1.t;
import g.d.b.d.n1.h_2;
import g.d.b.d.o1.i0.d_2;
import g.d.b.d.o1.l_2;
import g.d.b.d.o1.v;
import g.d.b.d.o1.y;
import g.d.b.d.p1.d0;
import g.d.b.d.q0;
import g.d.b.d.s;
import g.d.b.d.u;
import g.d.b.d.w0;
import g.d.b.d.z;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public class AudioPlayerService extends Service {
    public class LocalBinder extends Binder {
    }

    private static final String ACTION_VIEW = "app.welvevio.welvevio.Player.action.VIEW";
    private static final String ACTION_VIEW_LIST = "app.welvevio.welvevio.Player.action.VIEW_LIST";
    private static final String PLAYBACK_CHANNEL_ID = "PLAYBACK_CHANNEL_ID";
    private static final String MEDIA_SESSION_TAG = "MEDIA_SESSION_TAG";

    public static w0 player;
    public b0 mediaSource;
    public Context context;
    public l_2.a mediaSourceFactory;
    public String title ="";
    public int courseId=0;

    public  h_2 innerNotificationManager;
    public MediaSessionCompat mediaSession;

    /**
     * Static, so there is one manager per process, shared by every instance of the service.
     * ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent them.
     */
    public final static CookieManager cookieManager = new CookieManager();
    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public AudioPlayerService() {

    }

    /**
     * Returns null for a null intent (the service is also stopped and the player released) and for
     * a rejected action. One item yields its own source; zero or several items are wrapped
     * together in t.
     */
    public final b0 createMediaSource(Intent intent) {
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

                // With the mapping above, only an intent without an action reaches this branch. It
                // shows a toast with an empty action name and returns null.
                if (!ACTION_VIEW_LIST.equals(action) && !ACTION_VIEW.equals(action)) {
                    String errorText=  getString(R.string.unexpected_intent_action, action);
                    Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
                    return null;
                } else {
                    PlaylistParser parse = PlaylistParser.parse(intent);
                    PlaylistParser.PlaylistItem[] playlistItems;
                    if (parse instanceof PlaylistParser.Playlist) {
                        playlistItems = ((PlaylistParser.Playlist) parse).items;
                    } else {
                        // A single item is wrapped in a one-element array so the loop handles both
                        // shapes the same way.
                        playlistItems = new PlaylistParser.PlaylistItem[]{(PlaylistParser.PlaylistItem) parse};
                    }
                    PlaylistParser.PlaylistItem[] item=playlistItems;
                    int length = item.length;
                    b0[] mediaSources = new b0[length];
                    for (int i = 0; i < item.length; ++i) {
                        PlaylistParser.PlaylistItem mixedSample = item[i];
                        p_2 drmSessionManager1;
                        int errorStringId;

                        e_2 drmProvider = e_2.a;
                        PlaylistParser.DrmInfo drm = mixedSample.drm;
                        if (drm != null) {
                            // DRM items need API 18 or later. A null manager makes the item show a
                            // toast and leaves its slot null.
                            if (d0.a_4 < 18) {
                                errorStringId = R.string.error_drm_unsupported_before_api_18;
                                drmSessionManager1 = null;

                            }
                            else if (MediaDrm.isCryptoSchemeSupported(drm.uuid)) {
                                String licenseUrl=drm.licenseUrl;
                                String[] keyRequestPropertiesArray=drm.keyRequestProperties;
                                y.b dataSourceFactory =
                                        ((PlayerApplication) getApplication()).buildHttpDataSourceFactory();
                                w drmCallback = new w(licenseUrl, dataSourceFactory);
                                if (keyRequestPropertiesArray != null) {
                                    // Properties are flat name/value pairs: ["A","1","B","2"] sets
                                    // A=1 and B=2. With an odd length such as 5, j takes 0 and 2,
                                    // and the last element is ignored.
                                    for (int j = 0; j < keyRequestPropertiesArray.length - 1; j += 2) {
                                        drmCallback.c(keyRequestPropertiesArray[j],keyRequestPropertiesArray[j + 1]);
                                    }
                                }
                                HashMap<String,String> hashMap = new HashMap<>();
                                UUID uuid = u.d;
                                v loadErrorPolicy = new v();
                                int[] multisession = new int[0];

                                UUID drmUuid = drm.uuid;
                                Objects.requireNonNull(drmUuid);
                                drmSessionManager1 = new g.d.b.d.d1.l_2<>(drmUuid, drmProvider, drmCallback, hashMap, drm.multiSession, multisession,false,  loadErrorPolicy,null);

                                // Set only for definite assignment; the message is read only when
                                // the manager is null.
                                errorStringId = R.string.error_drm_unknown;
                            } else {
                                errorStringId = R.string.error_drm_unsupported_scheme;
                                drmSessionManager1 =null;
                            }

                        } else{
                            // Non-null, so items without DRM go on to build a source.
                            drmSessionManager1 = p_2.a_4;
                            errorStringId = R.string.error_drm_unknown;
                        }

                        b0 itemSource;
                        if (drmSessionManager1 == null) {
                            String errorText = getString(errorStringId);
                            Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
                            itemSource = null;
                        } else {
                            PlayerApplication application = (PlayerApplication) getApplication();
                            // initDownloads runs its setup only once and guarantees that
                            // downloadTracker exists. A tracked download for this URI takes
                            // precedence over type detection.
                            application.initDownloads();
                            q downloadRequest = application.downloadTracker.getDownloadRequest(mixedSample.uri);
                            if (downloadRequest != null) {
                                itemSource = m_2.a(downloadRequest, this.mediaSourceFactory);
                            }
                            else {
                                Uri uri2 = mixedSample.uri;
                                String extension=mixedSample.extension;
                                // Only types 0 to 3 are handled (0 DASH, 1 SmoothStreaming, 2 HLS,
                                // 3 i0). Any other value throws IllegalStateException out of
                                // onStartCommand.
                                int fileType = d0.A(uri2,extension);
                                if (fileType == 0) {

                                    DashMediaSource.Factory factory1 = new DashMediaSource.Factory(this.mediaSourceFactory);
                                    d_2.g(factory1.i ^ true);
                                    factory1. c= drmSessionManager1;
                                    itemSource = factory1.b(uri2);

                                }
                                else if (fileType == 1) {

                                    SsMediaSource.Factory factory1 = new SsMediaSource.Factory(this.mediaSourceFactory);
                                    d_2.g(factory1.i ^ true);
                                    factory1. f= drmSessionManager1;
                                    itemSource = factory1.b(uri2);

                                }
                                else if (fileType == 2) {

                                    HlsMediaSource.Factory factory1 = new HlsMediaSource.Factory(this.mediaSourceFactory);
                                    d_2.g(factory1.j ^ true);
                                    factory1.g_3 = drmSessionManager1;
                                    itemSource = factory1.b(uri2);

                                }
                                else if (fileType == 3) {
                                    l_2.a cacheSource =this.mediaSourceFactory;
                                    g.d.b.d.f1.e_2 extKey =new g.d.b.d.f1.e_2();
                                    v c = new v();

                                    d_2.g(true);
                                    itemSource = new i0(uri2,cacheSource,extKey,drmSessionManager1,c,null, 1048576,null);
                                }
                                else {
                                    throw new IllegalStateException(a.h("Unsupported type: ", fileType));
                                }
                            }
                        }
                        mediaSources[i] = itemSource;
                    }

                    // A single source is returned unwrapped.
                    return length == 1 ? mediaSources[0] : new t(mediaSources);
                }

            }


}

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        PlayerApplication application = (PlayerApplication) getApplication();
        mediaSourceFactory = application.buildCacheDataSourceFactory();

        // This installs the process-wide default used by every HttpURLConnection in the process.
        // The compare avoids reinstalling it on each service creation.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * player is static, so this releases the one player shared by all instances. Clearing both
     * fields makes the next onStartCommand build a new player.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.J();
        player = null;
        mediaSource = null;
    }
    }
    public class PlaybackListener implements q0.a {
        @Override
        public void l(a0 error) {
            int type = error.a;
            if (type == 0) {
                d_2.g(type == 0);
                Throwable cause = error.e;
                Objects.requireNonNull(cause);
                // walks the cause chain; the result is not used
                Throwable behindLiveWindowException = (IOException) cause;
                while (true) {
                    if (behindLiveWindowException == null) {
                        break;
                    }
                    if (behindLiveWindowException instanceof g.d.b.d.k1.p_2) {
                        break;
                    }
                    behindLiveWindowException = behindLiveWindowException.getCause();
                }
            }
            // Every reported error ends playback, whatever its type.
            stopPlayback();
        }
        /**
         * Unlike releasePlayer, this first detaches the notification from the player while the
         * player is still valid.
         */
        public final void stopPlayback(){
            if (player != null) {
                if (innerNotificationManager != null) {
                    innerNotificationManager.e(null);
                }
                player.J();
                player = null;
                mediaSource = null;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start builds a player only when a source was created. Later starts keep the
        // existing player and only replace its source.
        if (player==null){
            mediaSource = createMediaSource(intent);
            if (intent != null) {
                // title becomes null when the extra is absent; courseId defaults to 0.
                title=intent.getStringExtra("title");
                courseId=intent.getIntExtra("courseID",0);
            }
            if (mediaSource!=null){
                intent.getBooleanExtra("prefer_extension_decoders", false);
                PlayerApplication application = (PlayerApplication) getApplication();

                z renderersFactory = new z(application);
                renderersFactory.b = 0;
                w0.b playerBuilder =
                                new w0.b(this, renderersFactory);
                player = playerBuilder.a();
                PlaybackListener playbackListener = new PlaybackListener();
                player.R();
                player.c.h.addIfAbsent(new s.a(playbackListener));
                player.b(true);
            }

        }
        else {
            mediaSource = createMediaSource(intent);
            if (intent != null) {
                title=intent.getStringExtra("title");
                courseId=intent.getIntExtra("courseID",0);
            }
        }
        // Every start with a valid source prepares it and creates a new notification manager and
        // media session.
        if (mediaSource!=null) {
            player.I(mediaSource, true, false);

            AudioServiceListener audioServiceListener= new AudioServiceListener(this);
            AudioServiceEventListener eventListener= new AudioServiceEventListener(this);
            // The channel is created before the notification manager that posts to its ID.
            d_2.l(context, AudioPlayerService.PLAYBACK_CHANNEL_ID, R.string.Channel_Name,
                    R.string.Channel_Description, 2);
            innerNotificationManager=new h_2(context, AudioPlayerService.PLAYBACK_CHANNEL_ID,
                    0, audioServiceListener, eventListener);

            h_2 playerNotificationManager = innerNotificationManager;
            // Each flag is changed, and b() is called, only when the value differs, which avoids
            // redundant b() calls.
            if (playerNotificationManager.w) {
                playerNotificationManager.w = false;
                playerNotificationManager.b();
            }
            h_2 notificationManager4 = innerNotificationManager;
            if (!notificationManager4.C) {
                notificationManager4.C = true;
                notificationManager4.b();
            }
            h_2 notificationManager5 = innerNotificationManager;
            if (!notificationManager5.y) {
                notificationManager5.y = true;
                notificationManager5.b();
            }
            innerNotificationManager.e(player);
            mediaSession = new MediaSessionCompat(context, MEDIA_SESSION_TAG);
            // activate the session and notify its active listeners
            MediaSessionCompat mediaSessionCompat=mediaSession;
            mediaSessionCompat.a_4.a(true);
            Iterator<MediaSessionCompat.e_2> currentIterator  = mediaSessionCompat.c.iterator();
            while (true) {
                if (!currentIterator.hasNext()) {
                    break;
                }
                currentIterator.next().a();
            }
            h_2 notificationManager6 = innerNotificationManager;
            MediaSessionCompat.Token token = mediaSession.a_4.b();
            // The token is replaced, and b() is called, only when it differs from the current one.
            if (!d0.a(notificationManager6.v, token)) {
                notificationManager6.v = token;
                notificationManager6.b();
            }

            new g.d.b.d.e1.a.a(mediaSession);
        }

        e.r.a.a localBroadcastManager=e.r.a.a.a(context);
        IntentFilter broadcastFilter=new IntentFilter("Stop");
        // A local "Stop" broadcast stops the service and releases the player.
        localBroadcastManager.b(stopReceiver,broadcastFilter);
        // START_STICKY lets the system restart the service with a null intent, which
        // createMediaSource answers by stopping again.
        return START_STICKY;
    }
public  BroadcastReceiver stopReceiver= new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        stopSelf();
        releasePlayer();
    }
};
    @Override
    public IBinder onBind(Intent intent) {
        new LocalBinder();
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
