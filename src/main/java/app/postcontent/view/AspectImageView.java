/*
 * Builds a rounded image view whose size comes from the physical screen. It fills the width, and
 * its height and vertical margins scale with the display. All four corners are rounded in
 * proportion to that height. Sizing happens once in the constructor through LinearLayout params.
 */
package app.postcontent.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;

public class AspectImageView extends ShapeableImageView {

    public AspectImageView(Context context){
        super(context, null, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        float aspectRatio = (float) width/(float) height;
        int adaptedHeight;

        // Screens narrower than 9:16 scale by their ratio to 9:16, which makes the height 0.33125
        // × width × 16/9. For example, 1080×2400 gives 0.33125 × 2400 × 0.8 = 636 px, the same as
        // a 1080×1920 screen in the else branch.
        if(aspectRatio<9f/16f){
            adaptedHeight = (int) (0.33125f*height*(aspectRatio/(9f/16f)));
        }
        else{
            adaptedHeight = (int) (0.33125f*height);
        }

        int adaptedBottomMargin;

        // The margin uses the same scaling: 1080×2400 gives 0.0203125 × 2400 × 0.8 = 39 px above
        // and below.
        if(aspectRatio<9f/16f){
            adaptedBottomMargin = (int) (0.0203125f*height*(aspectRatio/(9f/16f)));
        }
        else{
            adaptedBottomMargin = (int) (0.0203125f*height);
        }

        // The corner radius tracks the final height, about 90 px for a 636 px height.
        float cornerSize = 0.1415f * adaptedHeight;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                adaptedHeight
        );
        params.setMargins(0,
                adaptedBottomMargin,
                0,
                adaptedBottomMargin);
        this.setLayoutParams(params);

        this.setShapeAppearanceModel(
                this.getShapeAppearanceModel().toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                        .setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
                        .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
                        .setBottomRightCorner(CornerFamily.ROUNDED, cornerSize)
                        .build()
        );

    }
}
