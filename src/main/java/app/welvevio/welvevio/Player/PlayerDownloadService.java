package app.welvevio.welvevio.Player;

import app.welvevio.welvevio.R;

import g.d.b.d.i1.r;
import g.d.b.d.n1.f_2;

public class PlayerDownloadService extends r {

    private static final String CHANNEL_ID = "download_channel";
    public static int NOTIFICATION_ID = 2;
    public f_2 notificationHelper;

    public PlayerDownloadService() {
        // CHANNEL_ID is shared with the helper built in onCreate, so the service and the helper
        // use the same channel.
        super(
                1,
                1000L,
                CHANNEL_ID,R.string.exo_download_notification_channel_name,
                0);

        NOTIFICATION_ID = 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper needs a live context, so it is built here and not in the constructor.
        notificationHelper = new f_2(this,CHANNEL_ID);
    }
}
