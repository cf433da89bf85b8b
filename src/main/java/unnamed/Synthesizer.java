/*
 * Wraps a native engine session. initSynthesizer opens the session, makes two TTSEngine.a calls
 * and sets up a default ring buffer. setParam, getParam and endSynthesis pass straight through to
 * TTSEngine. run registers voice, progress and text callbacks, then blocks in jtTTSSynthesize
 * until the engine returns. A synchronized state integer is shared with the player and TtsPlayer.
 * Several constant names share values (stateInitialized and stateReady are both 1), so states are
 * clearer read by number: 2 paused, 3 synthesizing, 4 done, 5 aborted. run depends on
 * initSynthesizer having filled synthParams.
 */
package unnamed;

import com.sinovoice.ejtts.*;

public class Synthesizer implements Runnable {

    final String tag = "AndroidSynthesizer";

    public final int bufferSize = 1024 * 4;

    /**
     * Holds the last engine result; run overwrites it after every call, so only the synthesize
     * result remains.
     */
    int result = 0;

    /**
     * Holds the session value from initSynthesizer in its timestamp field, which run passes to
     * every engine call.
     */
    private TimeRecord synthParams;

    ProgressCallback progressCallback;
    VoiceCallback voiceCallback = null;
    NullCallback nullCallback = null;

    public final int stateInitialized = 1;
    public final int stateIdle = 0;

    public final int stateReady = 1;
    public final int stateStopped = 0;

    public final int stateNotStarted = 0;
    public final int stateRunning = 1;
    public final int statePaused = 2;

    public final int stateSynthesizing = 3;
    public final int stateDone = 4;
    public final int stateAborted = 5;

    RingBuffer audioBuffer = null;
    TextInputCallback textInput = null;

    public Synthesizer() {
        textInput = new TextInputCallback();
    }

    /**
     * Accessed under the object lock by getState, setState and fillState; initSynthesizer and
     * endSynthesis assign it directly.
     */
    private int state = stateIdle;

    public synchronized int getState() {
        return state;
    }

    /**
     * From 3 (synthesizing), the engine is told to stop and the state becomes 5, which the
     * player's run loop detects and drains on. With flag 1, the caller then polls every few
     * milliseconds until the state is 1, which the end of AbstractPlayer.run sets. From 4, the
     * state becomes 5 and the engine's stop result is returned. Any other state returns 52 without
     * calling the engine.
     */
    public int stopSynthesis(int flag, long session) {
        if (getState() == stateSynthesizing) {
            TTSEngine.jtTTSSynthStop(session);
            setState(stateAborted, session);
            if (flag == 1) {
                while (getState() != stateReady) {
                    try {
                        Thread.yield();
                        Thread.sleep(2);
                    } catch (java.lang.InterruptedException doNothing) {
                    }
                }
            }
            return 0;
        } else if (getState() == stateDone) {
            setState(stateAborted, session);
            return TTSEngine.jtTTSSynthStop(session);
        } else {
            return 52;
        }
    }

    public int setParam(int index, long value, long session) {
        return TTSEngine.jtTTSSetParam(session, index, value);
    }

    public int getParam(int index, TimeRecord value, long session) {
        return TTSEngine.jtTTSGetParam(session, index, value);
    }

    public int endSynthesis(long session) {
        int res = TTSEngine.jtTTSEnd(session);
        state = stateIdle;
        return res;
    }

    public synchronized int setState(long newState, long session) {
        state = (int) newState;
        return 0;
    }

    /**
     * Copies the state into time.timestamp; TtsPlayer.speak branches on the copied value.
     */
    public synchronized int fillState(TimeRecord time, long session) {
        time.timestamp = state;
        return 0;
    }

    /**
     * Recreates textInput when run has cleared it, then splits the new text into chunks.
     */
    public int setInputText(String text) {
        if (textInput == null) {
            textInput = new TextInputCallback();
        }
        textInput.splitText(text);
        return 0;
    }

    /**
     * Engine init exceptions are rethrown unchecked. The two TTSEngine.a calls with (3, 65001) and
     * (9, 1) return immediately on a non-zero result, leaving the state at 0 if the first fails
     * and at 1 if the second fails.
     */
    public int initSynthesizer(String initParameters, String configParam, String synthesizerParams, TimeRecord session) {
        try {
            TTSEngine.jtTTSInit(initParameters, configParam, synthesizerParams, session);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        this.synthParams = new TimeRecord();
        this.synthParams.timestamp = session.timestamp;

        result = TTSEngine.a(session.timestamp, 3, 65001);
        if (result != 0)
            return result;

        state = stateInitialized;

        result = TTSEngine.a(session.timestamp, 9, 1);
        if (result != 0)
            return result;

        // A default 16384-byte buffer is made only when none is set; TtsPlayer.speak installs its
        // own through setAudioBuffer before each utterance.
        if (audioBuffer == null) {
            audioBuffer = new RingBuffer();
            audioBuffer.allocate(16384);
            audioBuffer.reset();
        }

        return result;
    }

    public void setAudioBuffer(RingBuffer buffer) {
        this.audioBuffer = buffer;
    }

    public void setTextInput(TextInputCallback textInput) {
        this.textInput = textInput;
    }

    class NullCallback implements VoiceOutputCallback {
    }


    class VoiceCallback implements VoiceOutputCallback {
        RingBuffer buffer = null;
        VoiceOutput output = null;
        Synthesizer synthesizer = null;

        public int setBuffer(RingBuffer outputBuffer) {
            this.buffer = outputBuffer;
            return 0;
        }

    }

    /**
     * Only state 4 can resume, moving to 3; any other state returns 52 and stays unchanged.
     */
    public int resumeSynthesis(long session) {
        if (getState() != stateDone) {
            return 52;
        } else {
            setState(stateSynthesizing, session);
            return 0;
        }
    }

    @Override
    public void run() {
        // The callback receives whichever buffer audioBuffer holds when run starts, so
        // setAudioBuffer must come before the thread starts.
        voiceCallback = new VoiceCallback();
        voiceCallback.setBuffer(audioBuffer);

        result = TTSEngine.jtTTSSetOutputVoiceCB(synthParams.timestamp, voiceCallback);
        result = TTSEngine.jtTTSSetProgessCB(synthParams.timestamp, progressCallback);
        result = TTSEngine.jtTTSSetInputTextCB(synthParams.timestamp, textInput);

        TimeRecord paramValue = new TimeRecord();
        result = TTSEngine.jtTTSGetParam(synthParams.timestamp, 0, paramValue);

        result = TTSEngine.jtTTSSynthesize(synthParams.timestamp);

        // Clearing textInput after each run is why setInputText recreates it when it is null.
        voiceCallback = null;
        textInput = null;
    }

}
