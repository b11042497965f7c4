/*
 * A ConstraintLayout app bar that inflates its own icon-and-title layout when it is built from
 * XML. The hosting screen then sets its title text and icon through setIconAndTitle.
 */
package app.welvevio.welvevio.ui.Component.AppBar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.welvevio.welvevio.R;
import app.prefs.AppSettings.SettingsHolder;

public class Default_AppBar extends ConstraintLayout {
    public ImageView icon;
    public TextView titleView;

    public Default_AppBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.app_bar, this);
        titleView = this.findViewById(R.id.app_bar_tv_title);
        icon = this.findViewById(R.id.app_bar_iv_icon);

        // The title size is the app's default text size plus 4, in dp, so a default of 14 gives
        // 18dp. It is read only once, at construction, so a later settings change does not resize
        // an existing bar.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                SettingsHolder.instance.getDefaultTextSize() + 4);
    }

    public void setIconAndTitle(@NonNull String title, @DrawableRes int iconId) {
        icon.setImageResource(iconId);
        titleView.setText(title);
    }
}
