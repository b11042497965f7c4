/*
 * Holds four float edge coordinates as public, mutable fields.
 */
package app.geometry;

public class Bounds {
    public float left, top, right, bottom;
}
