/*
 * Callbacks for the error sheet's buttons: primary for the first button, secondary for the second.
 */
package app.welvevio.welvevio.ui.error;

public interface ErrorActionListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
