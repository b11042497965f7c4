/*
 * Method-free type under which the pages hold their IntroActivityRef.
 */
package app.intro;

public interface IntroCallback {
}
