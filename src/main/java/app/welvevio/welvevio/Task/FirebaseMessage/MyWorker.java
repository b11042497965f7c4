/*
 * Background job enqueued by MyFirebaseMessagingService for data messages; WorkManager runs doWork
 * off the main thread, and here it only logs and reports success.
 */
package app.welvevio.welvevio.Task.FirebaseMessage;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
        public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Log.d("MyWorker", "Performing long running task in scheduled job");
            // Success tells WorkManager not to retry this request.
            return Result.success();
        }
    }
