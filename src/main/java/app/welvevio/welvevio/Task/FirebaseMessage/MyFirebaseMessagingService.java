/*
 * Handles incoming Firebase Cloud Messaging callbacks. When a message carries a data payload, it
 * logs the payload and enqueues a one-off MyWorker job through WorkManager; it also logs any
 * notification body. On a token refresh it logs the token and then calls sendRegistrationToServer.
 */
package app.welvevio.welvevio.Task.FirebaseMessage;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // A message with only a notification part skips the worker, and a message with both parts
        // takes both branches.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            OneTimeWorkRequest workRequest =
                    new OneTimeWorkRequest.Builder(MyWorker.class)
                            .build();
            WorkManager.getInstance().beginWith(workRequest).enqueue();

        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }
    }
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer() {

    }
}
