/*
 * Bottom-sheet dialog that shows an error image, a title and up to two buttons, whose clicks go to
 * an ErrorActionListener. The constructors choose the content. One takes both button labels and
 * reveals the first button. One takes only the second label. One shows the server-error title and
 * a retry label, read from resources in onCreateView. onCreate works out the sheet height from the
 * display size before onCreateDialog and onCreateView use it as the peek height and the root view
 * height, so that call order has to hold. Text sizes come from the app's default text size
 * setting.
 */
package app.welvevio.welvevio.ui.error;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.welvevio.welvevio.R;
import app.prefs.AppSettings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ErrorBottomSheet extends BottomSheetDialogFragment {
    public ErrorActionListener listener;
    public float textSize;
    public ImageView errorImage;
    public Button firstButton;
    public Button secondButton;
    public TextView titleView;
    /**
     * The labels and title start empty and are only replaced by a constructor or by the retry
     * branch in onCreateView.
     */
    public String buttonOneLabel = "", buttonTwoLabel = "", titleText = "";
    /**
     * Zero means no image was given, and onCreateView then leaves the layout's own image in place.
     */
    public int imageResId = 0;
    /**
     * showButtonOne reveals the first button; showRetry replaces the second label and the title
     * with resource strings.
     */
    public boolean showButtonOne = false, showRetry = false;
    /**
     * Height in pixels, set in onCreate and used as both the peek height and the root view's
     * height.
     */
    public float sheetHeight;


    public ErrorBottomSheet(String buttonOneLabel, String buttonTwoLabel, String title, int imageResId, ErrorActionListener listener) {
        this.listener = listener;
        this.buttonOneLabel = buttonOneLabel;
        this.buttonTwoLabel = buttonTwoLabel;
        this.titleText = title;
        this.imageResId = imageResId;
        // Only this constructor takes a first-button label, so only it makes that button visible.
        this.showButtonOne = true;
    }

    public ErrorBottomSheet(String buttonTwoLabel, String title, int imageResId, ErrorActionListener listener) {
        this.listener = listener;
        this.buttonTwoLabel = buttonTwoLabel;
        this.titleText = title;
        this.imageResId = imageResId;
    }

    public ErrorBottomSheet(ErrorActionListener listener) {
        this.listener = listener;
        // The title and second label stay empty here; onCreateView fills them from string
        // resources once the activity is available.
        this.showRetry = true;
    }

    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float screenHeight = displayMetrics.heightPixels;
        float aspectRatio = screenWidth / screenHeight;
        float minAspectRatio = 9f / 16f;
        // Screens narrower than 9:16 get a proportionally shorter sheet
        if (aspectRatio < minAspectRatio) {
            // The scaled height equals what a 9:16 screen of the same width would get. Example:
            // 1080x2400 gives a ratio of 0.45 against 0.5625, a scale of 0.8, and a height of
            // 0.796875 × 2400 × 0.8 = 1530 px. A 1080x1920 screen takes the else branch and also
            // gets 0.796875 × 1920 = 1530 px.
            float heightScaleFactor = aspectRatio / minAspectRatio;
            sheetHeight = 0.796875f * screenHeight * heightScaleFactor;
        } else {
            sheetHeight = 0.796875f * screenHeight;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialog);
        BottomSheetBehavior behavior = dialog.getBehavior();
        // The peek height equals the full sheet height, so the collapsed state already shows the
        // whole sheet; the int cast drops fractional pixels.
        behavior.setPeekHeight((int) sheetHeight, false);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setHideable(true);
        // With skipCollapsed set, dragging the hideable sheet down hides it instead of stopping at
        // the collapsed state.
        behavior.setSkipCollapsed(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        // Fixing the root height to sheetHeight keeps the content the same size as the peek height
        // set in onCreateDialog.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) sheetHeight));

        // Color.alpha(0) returns 0, which is the fully transparent color, so the themed dialog
        // background shows through.
        view.setBackgroundColor(Color.alpha(0));
        textSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();

        errorImage = view.findViewById(R.id.fragment_error_iv);

        titleView = view.findViewById(R.id.fragment_error_tv_title);
        firstButton = view.findViewById(R.id.fragment_error_btn_one);
        secondButton = view.findViewById(R.id.fragment_error_btn_two);
        // Otherwise the first button keeps whatever visibility and enabled state the layout gives
        // it.
        if (showButtonOne) {
            firstButton.setEnabled(true);
            firstButton.setVisibility(View.VISIBLE);
        }

        // Both click listeners read this sheet's listener field on each click, so changing that
        // field later changes what the buttons do.
        firstButton.setOnClickListener(new ButtonOneClickListener(this));
        secondButton.setOnClickListener(new ButtonTwoClickListener(this));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        // Buttons use the default size plus 4 dip; for example, a setting of 14 gives 14 for the
        // title and 18 for both buttons.
        firstButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4);
        secondButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 4);

        if (showRetry) {
            // These strings need the host activity, so the retry texts are read here, and they
            // overwrite any labels set earlier.
            buttonTwoLabel = getActivity().getResources().getString(R.string.error_message_button_retry);
            titleText = getActivity().getResources().getString(R.string.error_message_server);
        }
        titleView.setText(titleText);
        firstButton.setText(buttonOneLabel);
        secondButton.setText(buttonTwoLabel);

        if (imageResId != 0)
            errorImage.setImageResource(imageResId);

        return view;
    }


    /**
     * dismissAllowingStateLoss still closes the sheet after the host has saved its state, where a
     * plain dismiss would throw.
     */
    public void dismissSheet() {
        if (this.getDialog() instanceof BottomSheetDialog) {
            BottomSheetBehavior behavior = ((BottomSheetDialog) this.getDialog()).getBehavior();
            boolean isHideable = behavior.isHideable();
        }
        dismissAllowingStateLoss();
    }


}
