/*
 * Marker interface that declares no methods; implementing it adds no behavior.
 */
package app.welvevio.welvevio.ui.Home.sections;

public interface Section {
}
