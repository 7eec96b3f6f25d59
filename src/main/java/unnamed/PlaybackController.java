/*
 * Stand-in for a media player's playback controller: only its handler, on whose thread scheduled
 * playback tasks run, is used.
 */
package unnamed;

import android.os.Handler;

public final class PlaybackController {

    public final Handler handler;

    public PlaybackController(Handler handler) {
        this.handler = handler;
    }
}
