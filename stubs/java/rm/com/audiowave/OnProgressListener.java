// Stand-in for the audiowave library's OnProgressListener (not served by any registry):
// told of AudioWaveView progress changes (0-100) and of the start and end of a drag.
package rm.com.audiowave;

public interface OnProgressListener {
    void onProgressChanged(float progress, boolean byUser);

    void onStartTracking(float progress);

    void onStopTracking(float progress);
}
