/*
 * Hosts the personality quiz. onCreate wires a ViewPager2 that only code can move, one controller
 * shared by the activity and the adapter, and a bottom adaptive banner. animateBackground takes a
 * state number and swaps and fades a background image placed by fitImageToStart or fitImageToEnd.
 * On state 64 it scores the answers held by the adapter and gives the type code to the result
 * fragment. onBackPressed needs two presses within 2000 ms to leave the test.
 */
package app.welvevio.welvevio.ui.MBTI;

import Data.Model.My.MBTIQuestionModel;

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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.mbti.flow.MbtiController;
import app.mbti.flow.MbtiHostHolder;
import app.mbti.flow.MbtiPagerAdapter;
import app.welvevio.welvevio.progress.LoadingDialog;
import app.welvevio.welvevio.screen.DimensionRatio;

public class ActivityMBTI extends AppCompatActivity {

    public MbtiController quizPresenter;

    public ViewPager2 viewPager;

    public FrameLayout adContainer;
    public com.google.android.gms.ads.AdView adView;

    /**
     * True for 2000 ms after a first back press; a second press in that window closes the test.
     */
    public boolean backPressed = false;
    public InterstitialAd interstitialAd;

    /**
     * Gives the screen width and height that both fit methods size the background against.
     */
    public DimensionRatio screenSize;

    public ImageView quizIcon;

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages take their text and callbacks from the adapter, so none is restored from saved
        // state: the answers are not kept either, and a re-created test starts again.
        super.onCreate(null);
        setContentView(R.layout.activity_mbti);

        this.loadingDialog = new LoadingDialog(this);

        // One object serves as the activity's presenter and as the adapter's controller, so pages
        // and activity act on the same quiz state.
        MbtiHostHolder controller = new MbtiHostHolder(this);
        this.quizPresenter = controller;
        MbtiPagerAdapter adapter = new MbtiPagerAdapter(this, controller);

        this.screenSize = new DimensionRatio();
        this.quizIcon = findViewById(R.id.activity_mbti_quiz_iv_icon_one);
        this.viewPager = findViewById(R.id.activity_mbti_view_pager);
        this.viewPager.setAdapter(adapter);
        // Swipes are ignored, so pages change only when code moves the pager.
        this.viewPager.setUserInputEnabled(false);
        // The pager keeps no state of its own across re-creation, matching the null passed to
        // super.onCreate.
        this.viewPager.setSaveFromParentEnabled(false);

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_Interstitial_mbti));

        this.adContainer = this.findViewById(R.id.activity_mbti_ad_view);
        this.adView = new com.google.android.gms.ads.AdView(this);
        this.adView.setAdUnitId(getString(R.string.ad_banner_mbti));
        this.adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        Display adDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        adDisplay.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Same px-to-dp conversion as the intro banner: 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (widthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    /**
     * Odd states 1, 17, 33 and 49 fade a background in over 2000 ms; the states 16, 32, 48 and 64
     * fade it out over 500 ms, and 64, the last question, also scores the test. Any other state
     * changes nothing.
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
            case 64:
                // The last question is answered: each dichotomy's answers are summed, a positive
                // sum gives its digit 1 and a negative one 2, and any sum of 0 gives the code 0.
                MbtiPagerAdapter adapter = (MbtiPagerAdapter) activity.viewPager.getAdapter();
                // Categories are expected to be 0 to 4; index 0 is summed but never read, and any
                // larger category throws ArrayIndexOutOfBoundsException.
                int[] sums = new int[5];
                for (MBTIQuestionModel question : adapter.questions)
                    sums[question.getQuestionCategory()] += question.getResult();
                int typeCode = 0;
                // Example: sums 3, -2, 1, -5 give digits 1, 2, 1, 2 and the code 1212, which
                // ActivityMBTIResult shows as ENTP.
                for (int i = 1; i <= 4; i++)
                    typeCode = typeCode * 10 + (sums[i] > 0 ? 1 : 2);
                // Example of a tie: sums 3, 0, 1, -5 give a product of 0, so the code is 0 rather
                // than 1212.
                adapter.resultFragment.typeCode = sums[1] * sums[2] * sums[3] * sums[4] == 0 ? 0 : typeCode;
            // Case 64 has no break, so after scoring it falls through and fades the image out over
            // 500 ms.
            case 16:
            case 32:
            case 48:
                animator = activity.quizIcon.animate().alpha(0).setDuration(500);
                break;
        }

        // A state not in the switch leaves animator null and starts nothing.
        if (animator != null)
            animator.start();
    }

    /**
     * Scales the drawable so that it covers a box as wide as the screen and 0.4234375 of its
     * height, keeping its left and top edges in place.
     */
    public final void fitImageToStart(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        // getDrawable must not be null; animateBackground sets the image resource before calling
        // either fit method.
        int imageWidth = imageView.getDrawable().getIntrinsicWidth();
        int imageHeight = imageView.getDrawable().getIntrinsicHeight();
        int parentWidth = (int) this.screenSize.getScreenWidth();
        int parentHeight = (int) (this.screenSize.getScreenHeight() * 0.4234375f);

        Matrix imageMatrix = new Matrix();
        float scale;

        // The cross-multiplied comparison chooses the larger of the two scales, so the image
        // covers both sides. Example: a 1080x1920 screen gives a box height of 813, and a 500x400
        // image compares 406500 with 432000, so it takes the width scale 2.16 and becomes
        // 1080x864.
        if (parentHeight * imageWidth > parentWidth * imageHeight)
            scale = (float) parentHeight / (float) imageHeight;
        else
            scale = (float) parentWidth / (float) imageWidth;

        imageMatrix.setScale(scale, scale);
        // A zero translation keeps the scaled image's left edge on the box's left edge, so any
        // overflow is cropped on the right.
        imageMatrix.postTranslate(0, 0);
        imageView.setImageMatrix(imageMatrix);
    }

    public final void fitImageToEnd(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        int imageWidth = imageView.getDrawable().getIntrinsicWidth();
        int imageHeight = imageView.getDrawable().getIntrinsicHeight();
        int parentWidth = (int) this.screenSize.getScreenWidth();
        int parentHeight = (int) (this.screenSize.getScreenHeight() * 0.4234375f);

        Matrix imageMatrix = new Matrix();
        float scale;

        if (parentHeight * imageWidth > parentWidth * imageHeight)
            scale = (float) parentHeight / (float) imageHeight;
        else
            scale = (float) parentWidth / (float) imageWidth;

        imageMatrix.setScale(scale, scale);
        // Shifts the image left so that its right edge meets the box's right edge. Example: an
        // 800x400 image in a 1080x813 box scales by 2.0325 to 1626 wide and moves by 1080 - 1626 =
        // -546.
        imageMatrix.postTranslate(parentWidth - (imageWidth * scale), 0);
        imageView.setImageMatrix(imageMatrix);
    }

    @Override
    public void onBackPressed() {
        // Second press inside the window leaves the test.
        if (this.backPressed) {
            finish();
        } else {
            this.backPressed = true;
            Toast.makeText(this, this.getString(R.string.toast_message_exit_test), Toast.LENGTH_SHORT).show();
            // The no-argument Handler posts to the UI thread's looper. Example: presses at 0 s and
            // 1.5 s exit, while presses at 0 s and 2.5 s show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
    }
}
