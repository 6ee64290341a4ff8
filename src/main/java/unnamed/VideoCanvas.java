package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The video canvas: the phone draws the video over it, and its keys change the volume.
 */
public class VideoCanvas extends Canvas {

    private VideoPlayerMidlet midlet;

    public VideoCanvas(VideoPlayerMidlet midlet) {
        this.midlet = midlet;
        // Play, Pause and Back reach the midlet's commandAction.
        setCommandListener(midlet);
    }

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /** UP raises the volume a step, DOWN lowers it; other keys give 0, which the midlet ignores. */
    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        midlet.changeVolume(action == UP ? 1 : action == DOWN ? -1 : 0);
    }
}
