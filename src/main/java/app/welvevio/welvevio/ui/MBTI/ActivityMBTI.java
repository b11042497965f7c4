package app.welvevio.welvevio.ui.MBTI;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.welvevio.welvevio.R;

import e.b.c.h_2;

import g.d.b.f.a.e_2;
import g.d.b.f.a.l_2;

import app.mbti.flow.MbtiController;
import app.mbti.flow.MbtiHostHolder;
import app.mbti.flow.MbtiPagerAdapter;
import main.app.core.util.ads.AdManager;
import main.app.core.util.display.DimensionRatio;

public class ActivityMBTI extends h_2 {

    public MbtiController quizPresenter;

    public ViewPager2 viewPager;

    public FrameLayout adContainer;
    public g.d.b.f.a.h_2 adView;

    public boolean backPressed = false;
    public l_2 interstitialAd;

    public DimensionRatio screenSize;

    public ImageView quizIcon;

    public AdManager helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbti);

        this.helper = new AdManager(this);

        MbtiHostHolder controller = new MbtiHostHolder(this);
        this.quizPresenter = controller;
        MbtiPagerAdapter adapter = new MbtiPagerAdapter(this, controller);

        this.screenSize = new DimensionRatio();
        this.quizIcon = findViewById(R.id.activity_mbti_quiz_iv_icon_one);
        this.viewPager = findViewById(R.id.activity_mbti_view_pager);
        this.viewPager.setAdapter(adapter);
        // Pages change only through the controller, never by swiping.
        this.viewPager.setUserInputEnabled(false);

        this.interstitialAd = new l_2(this);
        this.interstitialAd.c(getString(R.string.ad_Interstitial_mbti));

        this.adContainer = this.findViewById(R.id.activity_mbti_ad_view);
        this.adView = new g.d.b.f.a.h_2(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_mbti));
        this.adContainer.addView(adView);
        e_2 adRequest = new e_2(new e_2.a());

        Display adDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        adDisplay.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        g.d.b.f.a.f_2 adSize = g.d.b.f.a.f_2.a(this, adWidth);

        this.adView.setAdSize(adSize);
        this.adView.a(adRequest);
    }

    /**
     * Odd states 1, 17, 33 and 49 fade a background in over 2000 ms; the states 16, 32, 48 and 64
     * fade it out over 500 ms. Any other state changes nothing.
     */
    public static void animateBackground(ActivityMBTI activity, int state) {
        ViewPropertyAnimator animator = null;

        switch (state) {
            case 1:
                activity.quizIcon.setImageResource(R.drawable.ic_quiz_background_one);
                activity.fitImageToEnd(activity.quizIcon);
                animator = activity.quizIcon.animate().alpha(1).setDuration(2000);
                break;
            case 17:
                activity.quizIcon.setImageResource(R.drawable.ic_quiz_background_three);
                activity.fitImageToStart(activity.quizIcon);
                animator = activity.quizIcon.animate().alpha(1).setDuration(2000);
                break;
            case 33:
                activity.quizIcon.setImageResource(R.drawable.ic_quiz_background_two);
                activity.fitImageToStart(activity.quizIcon);
                animator = activity.quizIcon.animate().alpha(1).setDuration(2000);
                break;
            case 49:
                activity.quizIcon.setImageResource(R.drawable.ic_quiz_background_two);
                activity.fitImageToEnd(activity.quizIcon);
                animator = activity.quizIcon.animate().alpha(1).setDuration(2000);
                break;
            case 16:
            case 32:
            case 48:
            case 64:
                animator = activity.quizIcon.animate().alpha(0).setDuration(500);
                break;
        }

        if (animator != null)
            animator.start();
    }

    public final void fitImageToStart(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        int imageWidth = imageView.getDrawable().getIntrinsicWidth();
        int imageHeight = imageView.getDrawable().getIntrinsicHeight();
        int parentWidth = (int) this.screenSize.getWidth();
        // The image area is taken as 0.4234375 of the screen height, so the fit uses that box and
        // not the view's own size.
        int parentHeight = (int) (this.screenSize.getHeight() * 0.4234375f);

        Matrix imageMatrix = new Matrix();
        float scale;

        // Cross-multiplied ratios choose the larger scale, so the image covers the box. Example:
        // box 1080x813 and image 500x500 give 813*500 > 1080*500, so scale = 813/500.
        if (parentHeight * imageWidth > parentWidth * imageHeight)
            scale = (float) parentHeight / (float) imageHeight;
        else
            scale = (float) parentWidth / (float) imageWidth;

        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(0, 0);
        imageView.setImageMatrix(imageMatrix);
    }

    public final void fitImageToEnd(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        int imageWidth = imageView.getDrawable().getIntrinsicWidth();
        int imageHeight = imageView.getDrawable().getIntrinsicHeight();
        int parentWidth = (int) this.screenSize.getWidth();
        int parentHeight = (int) (this.screenSize.getHeight() * 0.4234375f);

        Matrix imageMatrix = new Matrix();
        float scale;

        if (parentHeight * imageWidth > parentWidth * imageHeight)
            scale = (float) parentHeight / (float) imageHeight;
        else
            scale = (float) parentWidth / (float) imageWidth;

        imageMatrix.setScale(scale, scale);
        // Shifts the scaled image so its right edge meets the box's right edge; a wider image gets
        // a negative shift.
        imageMatrix.postTranslate(parentWidth - (imageWidth * scale), 0);
        imageView.setImageMatrix(imageMatrix);
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms of the first confirms the exit; the first press only
        // warns.
        if (this.backPressed) {
            QuizExitHandler.onExitConfirmed();
        } else {
            this.backPressed = true;
            Toast.makeText(this, this.getString(R.string.toast_message_exit_test), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
    }
}
