/*
 * Callbacks for video size changes and rendered frames.
 */
package app.media.fragment;

public interface FrameListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    void onFrameRendered();
}
