/*
 * Marker type with no methods; both intro click handlers cast it to MbtiAdvanceAction.
 */
package app.mbti.intro;

public interface IntroContinueListener {}
