/*
 * Callbacks for one recording session: tip-view setup, variants and teardown, level updates,
 * start, and finished audio path with duration.
 */
package recordutils;

public interface IAudioRecordListener {
    void onAudioDBChanged(int db);

    void setRecordingTipView();

    void setCancelTipView();

    void setTimeoutTipView(int second);

    void setAudioShortTipView();

    void destroyTipView();

    void initTipView();

    void onStartRecord();

    void onFinish(String audioPath, int recordTime);
}
