/*
 * Callbacks for audio playback start, stop and completion events.
 */
package recordutils;

public interface IAudioPlayListener {
    void onComplete();

    void onStop();

    void onStart();
}
