package app.welvevio.welvevio.ui.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.welvevio.welvevio.ui.error.ErrorActionListener;

/**
 * Sends the user to the store listing for this app.
 */
public class MarketRedirectListener implements ErrorActionListener {

    public final ActivityHome home;


    public MarketRedirectListener(ActivityHome home) {
        this.home = home;
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {
        // Uses the market URI scheme; without an installed app that can handle it nothing opens.
        try {
            home.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app.welvevio.welvevio")));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
