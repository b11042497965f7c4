/*
 * Marker type with no methods; the Next handler casts it to MbtiBetweenHolder.
 */
package app.mbti.between;

public interface BetweenQuizListener {}
