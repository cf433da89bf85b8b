/*
 * Plays engine audio through an Android AudioTrack in streaming mode. init reads engine parameter
 * 7 through the owner and maps its value to a sample rate and encoding. It then sizes the shared
 * read buffer to the track's minimum buffer size and creates the track with four times that
 * capacity at full volume. The inherited run loop then calls start, write, pause and stop on this
 * track. stop releases the track, so each utterance needs a new player, which TtsPlayer.speak
 * creates.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.sinovoice.ejtts.TimeRecord;

public class AudioTrackPlayer extends AbstractPlayer {
    private AudioTrack audioTrack = null;
    private int counter = 0;

    public AudioTrackPlayer(RingBuffer buffer, TtsPlayer owner) {
        super(buffer, owner);
    }

    /**
     * Post-increment: returns the current count and then advances it; the marker callback uses it
     * only for logging.
     */
    final int nextCounter() {
        return counter++;
    }

    @Override
    public int init() {
        // The defaults of 8000 Hz and encoding 4 survive only for value 12 (both) and value 11
        // (encoding kept, rate 6000); values 1, 13 and 14 keep 8000 Hz with encoding 3.
        int encoding = 4;
        int sampleRate = 8000;

        TimeRecord timestamp = new TimeRecord();
        // Uses the session record stored by TtsPlayer.initialize. A non-zero return or an unlisted
        // value falls back to 16000 Hz with encoding 2; for example, a reported 7 gives 22050 Hz
        // with encoding 3.
        if (owner.getParam(7, timestamp, owner.getParams().timestamp) == 0) {
            switch ((int) timestamp.timestamp) {
                case 0:
                case 4:
                    sampleRate = 16000;
                    encoding = 2;
                    break;
                case 1:
                case 13:
                case 14:
                    encoding = 3;
                    break;
                case 3:
                    sampleRate = 16000;
                    encoding = 3;
                    break;
                case 2:
                    encoding = 2;
                    break;
                case 7:
                    sampleRate = 22050;
                    encoding = 3;
                    break;
                case 8:
                    sampleRate = 22050;
                    encoding = 2;
                    break;
                case 6:
                    sampleRate = 11025;
                    encoding = 2;
                    break;
                case 5:
                    sampleRate = 11025;
                    encoding = 3;
                    break;
                case 11:
                    sampleRate = 6000;
                    break;
                case 9:
                    sampleRate = 44100;
                    encoding = 8;
                    break;
                case 10:
                    sampleRate = 44100;
                    encoding = 2;
                    break;
                case 12:
                    break;
                default:
                    sampleRate = 16000;
                    encoding = 2;
                    break;
            }
        } else {
            sampleRate = 16000;
            encoding = 2;
        }

        Log.d(tag, "arg0 : " + AudioManager.STREAM_MUSIC);
        Log.d(tag, "arg1 : " + sampleRate);
        Log.d(tag, "arg2 : 4");
        Log.d(tag, "arg3 : " + encoding);
        Log.d(tag, "arg4 : " + bufferSize * 2);
        Log.d(tag, "arg5 : " + AudioTrack.MODE_STREAM);

        // channel configuration 2 is mono
        final int minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                2, encoding);

        // Each ring-buffer read becomes one minimum-sized AudioTrack chunk, and the 1024-byte
        // array from the base constructor is replaced. If getMinBufferSize reports an error as a
        // negative value, the array allocation throws.
        bufferSize = minBufferSize;
        buffer = new byte[minBufferSize];

        // The track holds four read chunks, so several writes can queue before a streaming write
        // blocks.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                2, encoding, minBufferSize * 4, AudioTrack.MODE_STREAM);

        audioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());

        audioTrack.setPlaybackPositionUpdateListener(new PlaybackListener(this));

        return 0;
    }

    @Override
    public int setListener(CompletionListener listener) {
        return super.setListener(listener);
    }

    @Override
    public int write(byte[] buffer, int offset, int size) {
        // Returns 0 before init; otherwise it returns AudioTrack's count of bytes written or a
        // negative error code, which run does not inspect.
        if (audioTrack != null)
            return audioTrack.write(buffer, offset, size);
        return 0;
    }

    public void setVolume(float volume) {
        if (audioTrack != null) {
            audioTrack.setStereoVolume(volume, volume);
        }
    }

    @Override
    public int start() {
        // play runs only on an initialized track, and IllegalStateException is swallowed, so a
        // track that failed to initialize stays silent without an error; pause below follows the
        // same pattern.
        if (audioTrack != null) {
            try {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.play();
                }
            } catch (IllegalStateException e) {
            }
        }
        return 0;
    }

    @Override
    public int stop() {
        Log.d(tag, " >>> stop start");
        int state = 0;
        if (audioTrack != null) {
            // Returns the play state read after stopping, or 0 if init never ran; after release
            // this player cannot be started again.
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) audioTrack.stop();
            state = audioTrack.getPlayState();
            audioTrack.release();
        }
        return state;
    }

    @Override
    protected int pause() {
        if (audioTrack != null) {
            try {
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.pause();
                }
            } catch (IllegalStateException e) {
            }
        }
        return 0;
    }
}
