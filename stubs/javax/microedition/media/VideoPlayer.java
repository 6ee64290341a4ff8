/*
 * Stand-in for the phone's video player, a device: it keeps the MMAPI player states, checks that
 * the stream holds the container its type names, tells its listeners of start, stop and close,
 * and keeps a volume level when the stream can hold sound. It draws nothing.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * Keeps MMAPI player states but decodes and draws nothing: realize reads at most twelve bytes of
 * the stream and accepts them when they fit the type.
 */
final class VideoPlayer implements Player, VolumeControl, VideoControl {

    private final InputStream stream;
    private final String type;
    private final Vector listeners = new Vector();
    private int state = UNREALIZED;
    private int level = 50;
    private boolean muted;
    private boolean sound;

    VideoPlayer(InputStream stream, String type) {
        this.stream = stream;
        this.type = type;
    }

    public void realize() throws MediaException {
        checkOpen();
        if (state != UNREALIZED) {
            return;
        }
        String header;
        try {
            byte[] bytes = new byte[12];
            int length = 0;
            for (int n; length < bytes.length
                    && (n = stream.read(bytes, length, bytes.length - length)) > 0;) {
                length += n;
            }
            header = new String(bytes, 0, length, "ISO-8859-1");
        } catch (IOException e) {
            throw new MediaException(e.toString());
        }
        boolean matches;
        if (type.equals("video/mp4") || type.equals("video/3gpp")) {
            matches = header.startsWith("ftyp", 4);
        } else if (type.equals("video/avi")) {
            matches = header.startsWith("RIFF") && header.startsWith("AVI ", 8);
        } else if (type.equals("video/mpeg")) {
            matches = header.startsWith("\0\0\1");
        } else {
            throw new MediaException("Unsupported type " + type);
        }
        if (!matches) {
            throw new MediaException("Not a " + type + " stream");
        }
        // An MPEG video stream, which starts with its sequence header, holds no sound.
        sound = !header.startsWith("\0\0\1\u00b3");
        state = REALIZED;
    }

    public void prefetch() throws MediaException {
        realize();
        if (state == REALIZED) {
            state = PREFETCHED;
        }
    }

    public void start() throws MediaException {
        prefetch();
        if (state != STARTED) {
            state = STARTED;
            notify(PlayerListener.STARTED);
        }
    }

    public void stop() {
        checkOpen();
        if (state == STARTED) {
            state = PREFETCHED;
            notify(PlayerListener.STOPPED);
        }
    }

    public void deallocate() {
        stop();
        if (state == PREFETCHED) {
            state = REALIZED;
        }
    }

    public void close() {
        if (state == CLOSED) {
            return;
        }
        state = CLOSED;
        try {
            stream.close();
        } catch (IOException e) {
            // The player is closed whatever the stream says.
        }
        notify(PlayerListener.CLOSED);
    }

    private void checkOpen() {
        if (state == CLOSED) {
            throw new IllegalStateException("Player is closed");
        }
    }

    /**
     * STARTED and STOPPED go out with null event data, unlike MMAPI, where they carry the media
     * time as a Long.
     */
    private void notify(String event) {
        for (int i = 0; i < listeners.size(); i++) {
            ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, null);
        }
    }

    /**
     * The time asked for is ignored and 0 returned, unlike MMAPI, which moves to it and returns
     * the time actually set.
     */
    public long setMediaTime(long now) {
        return 0;
    }

    public long getMediaTime() {
        return TIME_UNKNOWN;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return type;
    }

    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
        listeners.addElement(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.removeElement(listener);
    }

    public Control[] getControls() {
        return new Control[] {this};
    }

    public Control getControl(String name) {
        return name.equals("VideoControl") || name.equals("VolumeControl") && sound ? this : null;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public int setLevel(int newLevel) {
        level = Math.max(0, Math.min(100, newLevel));
        return level;
    }

    public int getLevel() {
        return level;
    }

    public Object initDisplayMode(int mode, Object arg) {
        return null;
    }

    public void setDisplayFullScreen(boolean fullScreenMode) {
    }

    public void setVisible(boolean visible) {
    }
}
