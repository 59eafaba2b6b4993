/*
 * Mutable message pairing an integer code with any payload; obtain always allocates anew.
 */
package recordutils;

public class AudioStateMessage {
    public int what;
    public Object obj;

    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }
}
