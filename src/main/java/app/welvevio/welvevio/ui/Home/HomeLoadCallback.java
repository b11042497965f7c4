/*
 * Follows one interstitial ad load started by a section click and makes sure the clicked section
 * still opens. If loading fails, the loading dialog closes and the section opens at once. If it
 * succeeds, the dialog closes and the ad is shown, and the section opens only after the ad is
 * closed.
 */
package app.welvevio.welvevio.ui.Home;

import Data.Model.WebModel.WebEnum.HomePageSectionsType;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.UUID;

public class HomeLoadCallback extends AdListener {
    public final ActivityHome home;
    public final UUID sectionId;
    public final HomePageSectionsType sectionType;

    public HomeLoadCallback(ActivityHome home, UUID sectionId, HomePageSectionsType sectionType) {
        this.home = home;
        this.sectionId = sectionId;
        this.sectionType = sectionType;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        home.loadingDialog.dialog.dismiss();
        home.openSectionContent(sectionId, sectionType);
    }

    @Override
    public void onAdLoaded() {
        home.loadingDialog.dialog.dismiss();
        home.interstitialAd.show();
    }

    @Override
    public void onAdClosed() {

        home.openSectionContent(sectionId, sectionType);
    }
}
