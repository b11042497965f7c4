/*
 * Sends clicks on the error sheet's first button to the sheet's listener as a primary action; the
 * listener field is read on each click.
 */
package app.welvevio.welvevio.ui.error;

import android.view.View;

public class ButtonOneClickListener implements View.OnClickListener {

    public final ErrorBottomSheet errorSheet;

    public ButtonOneClickListener(ErrorBottomSheet errorSheet) {
        this.errorSheet = errorSheet;
    }

    @Override
    public void onClick(View v) {
        errorSheet.listener.onPrimaryAction();
    }
}
