/*
 * Called by AbstractPlayer.run after playback stops; the return value is ignored.
 */
package unnamed;

public interface CompletionListener {

    int onFinished();

}
