/*
 * Empty marker; the adapter builds its real pages only when the controller is an MbtiHostHolder.
 */
package app.mbti.flow;

public interface MbtiController {
}
