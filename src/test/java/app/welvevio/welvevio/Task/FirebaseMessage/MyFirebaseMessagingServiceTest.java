/*
 * Robolectric test of how MyFirebaseMessagingService dispatches messages. A notification-only
 * message must queue no work, and a message with a data payload must make WorkManager run MyWorker
 * to success. Runs are found by using the worker's class name as a tag.
 */
package app.welvevio.welvevio.Task.FirebaseMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerInitializer;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static List<WorkInfo> workerRuns() throws Exception {
        // WorkManager tags each request with its worker's class name, so this finds every MyWorker
        // run whatever its id. The get() blocks on the returned future.
        return WorkManager.getInstance().getWorkInfosByTag(MyWorker.class.getName()).get();
    }

    @Test
    public void aDataMessageMakesWorkManagerRunTheWorker() throws Exception {
        // Robolectric does not create the manifest's providers as Android does at start.
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        Bundle notificationOnly = new Bundle();
        notificationOnly.putString("gcm.n.body", "Hello");
        // Keys starting with "gcm.n." carry notification content, so this message has no data
        // payload.
        service.onMessageReceived(new RemoteMessage(notificationOnly));
        assertTrue(workerRuns().isEmpty());

        Bundle data = new Bundle();
        data.putString("lesson", "new");
        service.onMessageReceived(new RemoteMessage(data));
        // Waits up to 250 rounds of 20 ms, about five seconds, until a run exists and has reached
        // a finished state: succeeded, failed or cancelled.
        for (int i = 0; i < 250 && (workerRuns().isEmpty() || !workerRuns().get(0).getState().isFinished()); i++) {
            // WorkManager starts a worker from the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one run shows the data message queued the work once.
        assertEquals(1, workerRuns().size());
        assertEquals(WorkInfo.State.SUCCEEDED, workerRuns().get(0).getState());
    }
}
