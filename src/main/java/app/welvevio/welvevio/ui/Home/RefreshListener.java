package app.welvevio.welvevio.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welvevio.welvevio.ui.Home.ActivityHome;

/**
 * Pull-to-refresh listener bound to the home activity.
 */
public class RefreshListener implements SwipeRefreshLayout.h_2 {


    public final ActivityHome home;


    public RefreshListener(ActivityHome home) {
        this.home = home;
    }


}
