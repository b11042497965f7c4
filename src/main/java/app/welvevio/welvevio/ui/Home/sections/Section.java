package app.welvevio.welvevio.ui.home.sections;

/**
 * Marker type for home page sections; it declares no members.
 */
public interface Section {
}
