/*
 * Styles a post-content text view by its role. applyStyle picks text size, color and margins for
 * the given TextStyle. Size starts from the user's default text size in AppSettings, and margins
 * come from the screen's real pixel size. Headers are black with vertical margins, body text and
 * list items use a resource color, and text is justified where the platform supports it.
 */
package app.postcontent.view;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.prefs.AppSettings;
import app.prefs.AppSettings.SettingsHolder;
import app.welvevio.welvevio.R;

import android.graphics.Color;

public class StyledTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Kept so applyStyle can reach the window service for display metrics.
     */
    public Context context;

    public StyledTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, null, defStyle);
        this.context = context;
    }

    /**
     * Builds fresh LinearLayout params on each call, replacing any layout params the view had
     * before.
     */
    public void applyStyle(TextStyle style){
        float textSize;
        AppSettings settings = SettingsHolder.instance;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        float aspectRatio = (float) width/(float) height;
        int adaptedMargin;

        // Follows the same margin rule as AspectImageView: 0.0203125 × height, scaled down on
        // screens narrower than 9:16. For example, 1080×2400 gives 39 px.
        if(aspectRatio<9f/16f){
            adaptedMargin = (int) (0.0203125f*height*(aspectRatio/(9f/16f)));
        }
        else{
            adaptedMargin = (int) (0.0203125f*height);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int color;
        switch (style) {
            case H1:
                // Level-one headers are 4 units larger than the default size.
                textSize = settings.getDefaultTextSize() + 4.0f;
                color = Color.parseColor("#000000");
                params.setMargins(0,
                        adaptedMargin,
                        0,
                        adaptedMargin);
                break;
            case H2:
                textSize = settings.getDefaultTextSize();
                color = Color.parseColor("#000000");
                params.setMargins(0,
                        adaptedMargin,
                        0,
                        adaptedMargin);
                break;
            case P:
                textSize = settings.getDefaultTextSize();
                color = getResources().getColor(R.color.BaseColor_five);
                params.setMargins(0,
                        0,
                        0,
                        adaptedMargin);
                break;
            case li:
                textSize = settings.getDefaultTextSize();
                color = getResources().getColor(R.color.BaseColor_five);
                // List items get only a right margin and no vertical spacing.
                params.setMargins(0,
                        0,
                        adaptedMargin,
                        0);
                break;
            // Only reached by a style outside the four listed; it leaves all margins at zero.
            default:
                textSize = settings.getDefaultTextSize();
                color = Color.parseColor("#000000");
                break;
        }

        // setJustificationMode exists only from API 26 (O); older devices keep the default
        // alignment.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            this.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        this.setTextColor(color);
        // The size is read as dp.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        this.setLayoutParams(params);

    }
}
