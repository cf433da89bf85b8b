/*
 * Front end for one engine session. initialize creates the Synthesizer and keeps the session
 * record. speak builds a fresh 16384-byte RingBuffer and AudioTrackPlayer for each utterance and
 * runs synthesis and playback. stop ends the session and drops all three references. In mode 1 the
 * whole utterance runs on the caller's thread, which blocks until playback ends; in mode 0 the
 * same steps are handed to a PlayerThread and speak returns at once. The player reads synthesizer,
 * result codes and params from this object, so initialize must succeed first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.util.Log;

import com.sinovoice.ejtts.TimeRecord;

public class TtsPlayer {
    private final String tag = "TTSPlayer";

    /**
     * resultOk and resultAborted are both 0; AbstractPlayer writes 3 and 1 into the synthesizer
     * state and compares it against 4.
     */
    public final int resultOk = 0;
    public final int resultAborted = 0;
    public final int resultBusy = 1;
    public final int resultWait = 2;
    public final int resultStopped = 3;
    public final int resultPaused = 4;
    public final int resultEnded = 5;

    /**
     * Read once when the class loads; setAudible reads the same platform value again directly.
     */
    private static final float MAX_VOLUME =
            AudioTrack.getMaxVolume();

    RingBuffer inputBuffer = null;
    Synthesizer synthesizer = null;
    AudioTrackPlayer audioPlayer = null;

    private TimeRecord params;
    private Context context;
    private float volume = MAX_VOLUME;
    /**
     * Defaults to 0, so speak takes the PlayerThread path unless setMode(1) is called.
     */
    private int mode;

    private void sendCompleteBroadcast() {
        Intent intent = new Intent("com.sinovoice.action.OnTTSCompleteBroadcast");
        context.sendBroadcast(intent);
    }

    /**
     * Without a synthesizer this returns 0, the same value as success.
     */
    public int stopSynthesis(int forceExit, long session) {
        if (synthesizer == null) return 0;
        return synthesizer.stopSynthesis(forceExit, session);
    }

    public int setParam(int param, long value, long session) {
        if (synthesizer == null) return 0;
        return synthesizer.setParam(param, value, session);
    }

    /**
     * Precondition: initialize has succeeded and stop has not run, because synthesizer is used
     * without a null guard.
     */
    public int getParam(int parameter, TimeRecord value, long session) {
        return synthesizer.getParam(parameter, value, session);
    }

    /**
     * Returns 5 when there is no session and 53 while the state is 3 (synthesizing). Otherwise it
     * ends the engine session and clears the synthesizer, player and params, so initialize must
     * run again before speak.
     */
    public int stop(long session) {
        if (synthesizer == null)
            return 5;
        int state = synthesizer.getState();
        if (state == 3) {
            return 53;
        } else {
            int res = synthesizer.endSynthesis(session);
            synthesizer = null;
            audioPlayer = null;
            params = null;
            return res;
        }
    }

    /**
     * Without a synthesizer the record is left unchanged and 0 is returned.
     */
    public int fillState(TimeRecord state, long session) {
        if (synthesizer == null) return 0;
        return synthesizer.fillState(state, session);
    }

    public int speak(final String text, CompletionListener listener, long session) {
        Log.d(tag, "speech = " + text);
        final long server_sess = session;

        TimeRecord state = new TimeRecord();
        fillState(state, session);

        // State 4 resumes the paused synthesis (moving it to 3), ignoring the new text and
        // listener; states 3 and 5 are refused with 53.
        if (state.timestamp == 4) {
            resume(session);
        } else if (state.timestamp == 3) {
            return 53;
        } else if (state.timestamp == 5) {
            return 53;
        } else {
            // A new buffer for each utterance, handed to both the synthesizer and the player so
            // that they share it.
            inputBuffer = new RingBuffer();
            inputBuffer.allocate(16384);
            inputBuffer.reset();

            // Without a synthesizer, the buffer is discarded and speak still returns resultOk.
            if (synthesizer != null) {
                synthesizer.setAudioBuffer(inputBuffer);
                synthesizer.setTextInput(new TextInputCallback());
                audioPlayer = new AudioTrackPlayer(inputBuffer, this);
                // init reads engine parameter 7 through getParam using params, so a successful
                // initialize must come first.
                audioPlayer.init();
                audioPlayer.setVolume(volume);
                audioPlayer.setListener(listener);

                if (mode == 1) {
                    synthesizer.setInputText(text);
                    final Thread synthesizerThread = new Thread(synthesizer);
                    // Setting 3 before the threads start makes a concurrent speak or stop see
                    // synthesis in progress and return 53.
                    synthesizer.setState(3, server_sess);

                    final Thread playerThread = new Thread(audioPlayer);
                    audioPlayer.setRunning(true);

                    synthesizerThread.start();
                    playerThread.start();

                    try {
                        synthesizerThread.join();
                    } catch (InterruptedException e) {
                    }

                    // Blocks until a player read finds the buffer empty, so clearing running next
                    // does not cut off queued audio.
                    inputBuffer.waitForData();

                    audioPlayer.setRunning(false);

                    try {
                        playerThread.join();
                    } catch (InterruptedException e) {
                    }

                    audioPlayer.stop();
                    inputBuffer.deactivate();

                    if (context != null)
                        sendCompleteBroadcast();
                } else if (mode == 0) {
                    synthesizer.setInputText(text);
                    // PlayerThread fetches the synthesizer, player and buffer through the getters
                    // when it runs, so they must stay assigned until then.
                    final PlayerThread playerThread = new PlayerThread(this, context);
                    synthesizer.setState(3, server_sess);
                    playerThread.start();
                }
            } else {
                inputBuffer.deactivate();
                inputBuffer.flush();
                inputBuffer = null;
            }
        }
        return resultOk;
    }

    /**
     * Volume is reset to maximum, and params is kept only when the result is 0.
     */
    public int initialize(String initParameters, String configParam, String synthesizerParams, TimeRecord session) {
        volume = MAX_VOLUME;
        synthesizer = new Synthesizer();
        int res = synthesizer.initSynthesizer(initParameters, configParam, synthesizerParams, session);
        if (res == resultOk) {
            params = session;
        }
        return res;
    }

    public Synthesizer getSynthesizer() {
        return synthesizer;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Muting uses a tiny non-zero gain instead of zero. The value is applied at once if a player
     * exists, and every player that speak creates later picks it up.
     */
    public void setAudible(boolean isAudible) {
        if (isAudible) {
            volume = AudioTrack.getMaxVolume();
        } else {
            volume = 0.00001f;
        }
        if (audioPlayer != null) {
            audioPlayer.setVolume(volume);
        }
    }

    public int resume(long session) {
        if (synthesizer == null) return 0;
        return synthesizer.resumeSynthesis(session);
    }

    public AudioTrackPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public TimeRecord getParams() {
        return params;
    }

    public RingBuffer getInputBuffer() {
        return inputBuffer;
    }
}
