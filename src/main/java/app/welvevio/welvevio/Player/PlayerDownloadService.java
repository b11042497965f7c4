/*
 * Runs downloads from the application's shared download manager as a foreground service and shows
 * a progress notification for them. The manager is created lazily through initDownloads. Because
 * there is no scheduler, the system does not restart downloads that wait on requirements while the
 * app is not running.
 */
package app.welvevio.welvevio.Player;

import android.app.Notification;

import app.welvevio.welvevio.R;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import java.util.List;

public class PlayerDownloadService extends DownloadService {

    private static final String CHANNEL_ID = "download_channel";
    public static int NOTIFICATION_ID = 2;
    public DownloadNotificationHelper notificationHelper;

    public PlayerDownloadService() {
        // Uses foreground notification id 1 and the default update interval, creates the channel
        // under the given name resource, and passes 0 for no channel description.
        super(
                1,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                CHANNEL_ID,R.string.exo_download_notification_channel_name,
                0);

        NOTIFICATION_ID = 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper uses the same channel id that was passed to super, so its notifications go to
        // that channel.
        notificationHelper = new DownloadNotificationHelper(this,CHANNEL_ID);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        PlayerApplication application = (PlayerApplication) getApplication();
        // initDownloads has to run first, because downloadManager is null until it does.
        application.initDownloads();
        return application.downloadManager;
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        return notificationHelper.buildProgressNotification(
                this, R.drawable.exo_notification_small_icon, null, null, downloads);
    }
}
