/*
 * Contract for list entries that report an integer view type.
 */
package app.welvevio.welvevio.ui.Home.sections;

public interface ViewTyped {
    int getViewType();
}
