/*
 * Base class for a playback thread that drains bytes from a RingBuffer and passes them to a
 * subclass's write method. run first sets the synthesizer state to the owner's resultStopped value
 * and starts output. It then loops while running: it waits out a paused state, checks for an
 * abort, reads one buffer-sized chunk and writes whatever came back. On exit it writes trailing
 * silence unless the last pass had waited through a pause, then stops output, sets the state to
 * resultBusy and notifies the listener. running is read and written under the object lock because
 * another thread clears it to end the loop.
 */
package unnamed;

import java.util.Arrays;

public abstract class AbstractPlayer implements Runnable {

    final String tag = "TTSCommonPlayer";

    protected RingBuffer input;
    protected CompletionListener listener;
    protected TtsPlayer owner;
    /**
     * Defaults to 1024; a subclass init may replace both bufferSize and buffer, and
     * AudioTrackPlayer does.
     */
    public int bufferSize = 1024;
    protected boolean running;
    protected byte[] buffer;

    public AbstractPlayer(RingBuffer inputBuffer, TtsPlayer owner) {
        this.input = inputBuffer;
        this.running = true;
        this.owner = owner;
        // Field initializers run before this body, so the array is always 1024 bytes here;
        // changing bufferSize later means reallocating buffer as well.
        buffer = new byte[bufferSize];
    }

    public int init() {
        return 0;
    }

    public int setListener(CompletionListener listener) {
        this.listener = listener;
        return 0;
    }

    public synchronized int setRunning(boolean isRunning) {
        this.running = isRunning;
        return 0;
    }

    protected abstract int write(byte[] buffer, int offset, int size);

    protected abstract int start();

    protected abstract int stop();

    protected abstract int pause();

    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        owner.synthesizer.setState(owner.resultStopped, owner.resultOk);
        start();
        boolean paused = false;
        playback:
        while (isRunning()) {
            paused = false;
            // Polls every 300 ms while the synthesizer reports the owner's resultPaused value (4),
            // calling pause on each pass; clearing running breaks out before paused is set.
            while (owner.synthesizer.getState() == owner.resultPaused) {
                pause();
                if (!isRunning()) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                paused = true;
            }
            // Output restarts only after an actual pause wait, not on every pass.
            if (paused) {
                start();
            }
            Arrays.fill(buffer, 0, buffer.length, (byte) 0);
            int filledBytes;

            // On abort the ring buffer is finished, and reads repeat every 500 ms while they
            // return -1 (active but empty); the first other result ends the wait and the whole
            // playback loop.
            if (owner.synthesizer.getState() == owner.synthesizer.stateAborted) {
                input.finish();
                while (input.read(buffer, buffer.length) != -1) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
                setRunning(false);
                break;
            }
            filledBytes = input.read(buffer, buffer.length);
            // -4 (buffer inactive) ends playback; -3 (error flag) and -1 (empty) write nothing and
            // go straight to the next pass; any count is written as is.
            switch (filledBytes) {
                case -4:
                    break playback;
                case -3: // error
                case -1:
                    break;
                default:
                    write(buffer, 0, filledBytes);
                    break;
            }
        }
        Arrays.fill(buffer, 0, buffer.length, (byte) 0);
        // Four full buffers of zero bytes follow the audio; with AudioTrackPlayer's sizing that is
        // four minimum AudioTrack buffers.
        if (!paused) {
            // trailing silence
            for (int i = 0; i < 4; i++) {
                write(buffer, 0, buffer.length);
            }
        }
        stop();
        owner.synthesizer.setState(owner.resultBusy, owner.resultOk);

        if (listener != null) {
            listener.onFinished();
        }
    }

}
