/*
 * Posted by RefreshListener to turn off the swipe-refresh spinner, changing it only if it is still
 * refreshing.
 */
package app.welvevio.welvevio.ui.Home;

public class RefreshStopRunnable implements Runnable {

    public final RefreshListener listener;

    public RefreshStopRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.home.swipeRefresh.isRefreshing()) {
            listener.home.swipeRefresh.setRefreshing(false);
        }
    }

}
