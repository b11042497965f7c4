/*
 * Marker interface with no methods, passed to the related-content adapter.
 */
package app.related.model;

public interface RelatedContentListener {
}
