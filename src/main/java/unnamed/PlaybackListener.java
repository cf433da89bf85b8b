/*
 * AudioTrack position callbacks for an AudioTrackPlayer that only log. Each marker advances the
 * player's counter and logs counter × bufferSize × 4; for example, the third marker with a
 * 2048-byte buffer logs 16384.
 */
package unnamed;

import android.media.AudioTrack;
import android.util.Log;

class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {

    final AudioTrackPlayer owner;

    PlaybackListener(AudioTrackPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        Log.d("TTSCommonPlayer", ">>> marker reached " + (long) (owner.nextCounter() * owner.bufferSize * 4));
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
        Log.d("TTSCommonPlayer", ">>> period read");
    }

}
