/*
 * Derives pixel sizes from the system display metrics, which are read once at construction.
 * Heights are scaled down on screens whose width-to-height ratio is below 0.5625.
 */
package app.welvevio.welvevio.screen;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DimensionRatio {

    public DisplayMetrics metrics;

    public DimensionRatio() {
        metrics = Resources.getSystem().getDisplayMetrics();
    }

    public int bottomOffsetPixels(float scale) {
        // This simplifies to screen height minus scaleHeight(scale); on a 1080x1920 screen with
        // scale 0.25, that is 1920 - 480 = 1440.
        return (int) (getScreenHeight() * (1 - (scaleHeight(scale) / getScreenHeight())));
    }

    public float toHeightRatio(float ratio) {
        return scaleHeight(ratio) / getScreenHeight();
    }

    public float getScreenHeight() {
        return metrics.heightPixels;
    }

    public float getScreenWidth() {
        return metrics.widthPixels;
    }

    public float scaleHeight(float ratio) {
        float wrh16n9 = 0.5625f;
        float aspect = (float) (metrics.widthPixels) / (float) (metrics.heightPixels);
        // On a 1080x2400 screen the aspect is 0.45 and the factor is 0.45 / 0.5625 = 0.8, so a
        // ratio of 0.25 gives 0.25 x 2400 x 0.8 = 480, the same as on 1080x1920.
        if (aspect < wrh16n9) {
            return ratio * (metrics.heightPixels) * (aspect / wrh16n9);
        } else {
            return ratio * metrics.heightPixels;
        }
    }

    public float scaleByAspect(float current, float ratio) {
        float wrh16n9 = 0.5625f;
        float aspect = (float) (metrics.widthPixels) / (float) (metrics.heightPixels);
        if (aspect < wrh16n9) {
            return current * bottomOffsetPixels(ratio) * (aspect / wrh16n9);
        } else {
            return current * bottomOffsetPixels(ratio);
        }
    }

}
