/*
 * Runs one utterance for TtsPlayer's mode 0 off the caller's thread. It starts the synthesizer and
 * the owner's audio player on two new threads, joins the synthesizer, then blocks in waitForData
 * until a player read finds the ring buffer empty. Only then does it clear the player's running
 * flag, join the player and, if a context exists, send the completion broadcast. speak must have
 * set up the synthesizer, player and buffer before start.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

class PlayerThread extends Thread {
    private final String threadName = "TTSPlayerThread";

    private Context context;
    private TtsPlayer player;

    public PlayerThread() {
    }

    public PlayerThread(TtsPlayer player, Context context) {
        super();
        this.player = player;
        this.context = context;
    }

    private void sendCompleteBroadcast() {
        Intent intent = new Intent("com.sinovoice.action.OnTTSCompleteBroadcast");
        context.sendBroadcast(intent);
    }

    @Override
    public void run() {
        super.run();

        final Synthesizer synthesizer = player.getSynthesizer();
        final AudioTrackPlayer audioPlayer = player.getAudioPlayer();
        RingBuffer inputBuffer = player.getInputBuffer();

        final Thread synthesizerThread = new Thread(synthesizer);
        final Thread playerThread = new Thread(audioPlayer);
        audioPlayer.setRunning(true);

        synthesizerThread.start();
        playerThread.start();

        try {
            synthesizerThread.join();
        } catch (InterruptedException e) {
        }
        inputBuffer.waitForData();

        audioPlayer.setRunning(false);

        try {
            playerThread.join();
        } catch (InterruptedException e) {
        }

        if (context != null)
            sendCompleteBroadcast();
    }
}
