/*
 * Handles taps on home sections. Each tap alternates, by the parity of a stored ad counter,
 * between loading an interstitial ad before opening the section and opening the section directly.
 */
package app.welvevio.welvevio.ui.Home;

import Data.Model.WebModel.WebEnum.HomePageSectionsType;

import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

import app.home.adapter.item.HomeItemCallback;

public class HomeSectionClickListener implements HomeItemCallback {

    public final ActivityHome home;

    public HomeSectionClickListener(ActivityHome home) {
        this.home = home;
    }


    @Override
    public void onSectionClick(UUID sectionId, HomePageSectionsType sectionType) {
        // Every other click loads an interstitial ad before opening the section
        if (home.adPrefs.getAdCounter() % 2 == 0) {
            home.interstitialAd.loadAd(new AdRequest.Builder().build());
            home.loadingDialog.showIfActive();
            // The listener carries the section id and type, so the section can still open after
            // the ad fails or closes.
            home.interstitialAd.setAdListener(new HomeLoadCallback(home,sectionId,sectionType));
        } else
            home.openSectionContent(sectionId, sectionType);

        // The counter goes up on every click. With a counter of 4, this click loads an ad; the
        // next click, at 5, opens the section directly.
        home.adPrefs.setAdCounter(home.adPrefs.getAdCounter() + 1);
    }

}
