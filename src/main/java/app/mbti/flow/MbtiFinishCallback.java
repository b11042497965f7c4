package app.mbti.flow;

import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;

import g.d.b.f.a.c_2;
import g.d.b.f.a.m_2;

/**
 * Same flow as the result callback, used after a between page: dismiss the dialog, then advance to
 * position + 1.
 */
public class MbtiFinishCallback extends c_2 {

    public final MbtiHostHolder host;
    public final int position;

    public MbtiFinishCallback(MbtiHostHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void C() {
        host.activity.helper.dialog.dismiss();
        host.activity.interstitialAd.e();
    }

    /**
     * A failed ad still advances the pager, so a break page never blocks the user.
     */
    @Override
    public void u(m_2 error) {
        host.activity.helper.dialog.dismiss();
        host.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(host.activity, position);
    }

    @Override
    public void p() {
        host.activity.viewPager.setCurrentItem(position + 1);
        ActivityMBTI.animateBackground(host.activity, position);
    }
}
