/*
 * Marker interface that extends BaseMarker and declares nothing of its own.
 */
package unnamed;

public interface LiteMarker extends BaseMarker {}
