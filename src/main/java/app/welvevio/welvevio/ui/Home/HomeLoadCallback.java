package app.welvevio.welvevio.ui.home;

import Data.Model.WebModel.WebEnum.HomePageSectionsType;

import app.welvevio.welvevio.ui.Home.ActivityHome;

import g.d.b.f.a.c_2;
import g.d.b.f.a.m_2;

import java.util.UUID;

/**
 * Interstitial ad callbacks that continue to the section clicked once the ad is handled.
 */
public class HomeLoadCallback extends c_2 {
    public final ActivityHome home;
    public final UUID sectionId;
    public final HomePageSectionsType sectionType;

    public HomeLoadCallback(ActivityHome home, UUID sectionId, HomePageSectionsType sectionType) {
        this.home = home;
        this.sectionId = sectionId;
        this.sectionType = sectionType;
    }

    @Override
    public void u(m_2 loadAdError) {
        // A failed ad load hides the loading dialog and opens the section straight away.
        home.preferenceStore.dialog.dismiss();
        home.openSectionContent(sectionId, sectionType);
    }

    @Override
    public void C() {
        home.preferenceStore.dialog.dismiss();
        // Once the ad loads, the loading dialog is hidden and the ad is shown.
        home.interstitialAd.e();
    }

    @Override
    public void p() {

        // Opens the section after the ad has been closed.
        home.openSectionContent(sectionId, sectionType);
    }
}
