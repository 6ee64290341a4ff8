/*
 * Stand-in for the phone's media Manager. MicroEmulator's Manager gives no player for video, so
 * this one, found first on the class path, hands out the stand-in video player.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type)
            throws IOException, MediaException {
        return new VideoPlayer(stream, type);
    }
}
