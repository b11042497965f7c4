package app.welvevio.welvevio.ui.Home;

import android.os.Process;

/**
 * Ends the app, after the second back press on the home screen.
 */
public class AppExitHelper {
    public static void exit() {
        // Kills the process outright; no further lifecycle callbacks run.
        Process.killProcess(Process.myPid());
    }
}
