/*
 * Marker interface with no members; implementing it only tags a type.
 */
package app.media.fragment;

public interface TrackMarker {
}
