/*
 * Audio state base: subclasses must handle messages; enter does nothing unless overridden.
 */
package recordutils;

public abstract class IAudioState {
    abstract void handleMessage(AudioStateMessage message);
    void enter(){

    };
}
