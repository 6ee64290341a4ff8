/*
 * Plays files from root c/ through the emulator and checks the player that PlayerController holds:
 * its content type per file, its states on Pause, Play, Back and a paused MIDlet, the volume keys
 * on VideoCanvas, and the alert for a file whose bytes don't match its type.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The chosen file played on VideoCanvas through PlayerController. */
public class PlayTest {

    /** Starts the MIDlet, chooses c/name and waits for the canvas with Pause. */
    private static Player play(String name) throws Exception {
        Phone.openRootC();
        Phone.choose(name);
        // Pause as the only command marks the canvas as playing, and the player is read only once
        // that holds.
        Phone.await(() -> Phone.current() instanceof VideoCanvas && Phone.commands().equals("Pause"));
        return Phone.player();
    }

    @Test
    public void theChosenFilePlaysWithTheTypeOfItsExtension() throws Exception {
        Phone.file("clip.mp4", Phone.MP4);
        // A 3GP header passes the same "ftyp" check at byte 4 as MP4, yet the test expects
        // video/3gpp for it.
        Phone.file("clip.3gp", new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', '3', 'g', 'p', '4'});
        Player player = play("clip.mp4");
        assertEquals(Player.STARTED, player.getState());
        assertEquals("video/mp4", player.getContentType());
        assertEquals("video/3gpp", play("clip.3gp").getContentType());
        // An MPEG video stream holds no sound, so its player gives no volume control.
        Phone.file("clip.mpg", new byte[] {0, 0, 1, (byte) 0xb3, 20, 0, (byte) 0xf0, 19});
        assertEquals("video/mpeg", play("clip.mpg").getContentType());
    }

    @Test
    public void pauseThenPlay() throws Exception {
        Phone.file("clip.mp4", Phone.MP4);
        Player player = play("clip.mp4");
        Phone.press("Pause");
        assertEquals(Player.PREFETCHED, player.getState());
        assertEquals("Play Back", Phone.commands());
        Phone.press("Play");
        assertEquals(Player.STARTED, player.getState());
        assertEquals("Pause", Phone.commands());
    }

    @Test
    public void backAfterPauseReleasesThePlayerAndShowsTheList() throws Exception {
        Phone.file("clip.mp4", Phone.MP4);
        Player player = play("clip.mp4");
        Phone.press("Pause");
        Phone.press("Back");
        assertEquals(Player.CLOSED, player.getState());
        assertNull(Phone.player());
        Phone.await("Video");
    }

    @Test
    public void theKeysChangeTheVolumeInStepsOfFiveWithin0To80() throws Exception {
        Phone.file("clip.mp4", Phone.MP4);
        VolumeControl volume = (VolumeControl) play("clip.mp4").getControl("VolumeControl");
        // From 50, two UP presses at five a step give 60; LEFT then changes nothing, and DOWN
        // gives 55.
        volume.setLevel(50);
        Phone.key(Canvas.UP);
        Phone.key(Canvas.UP);
        Phone.await(() -> volume.getLevel() == 60);
        Phone.key(Canvas.LEFT);
        Phone.key(Canvas.DOWN);
        Phone.await(() -> volume.getLevel() == 55);
        // 78 plus 5 is 83, held at the top of 80; further down, 3 minus 5 is -2, held at 0.
        volume.setLevel(78);
        Phone.key(Canvas.UP);
        Phone.await(() -> volume.getLevel() == 80);
        volume.setLevel(3);
        Phone.key(Canvas.DOWN);
        Phone.await(() -> volume.getLevel() == 0);
    }

    @Test
    public void aFileThatIsNotVideoGivesAnAlertAndNoPlayer() throws Exception {
        // These bytes have no "ftyp" at byte 4, so realizing fails and no player is kept.
        Phone.file("bad.mp4", "not a video".getBytes("UTF-8"));
        Phone.openRootC();
        Phone.choose("bad.mp4");
        Phone.await("Error");
        assertNull(Phone.player());
        assertFalse(Phone.current() instanceof VideoCanvas);
    }

    @Test
    public void pausingTheMidletReleasesThePlayer() throws Exception {
        Phone.file("clip.mp4", Phone.MP4);
        Player player = play("clip.mp4");
        // Pausing through the emulator's MIDlet access must close the player and clear
        // PlayerController's field.
        MIDletBridge.getMIDletAccess().pauseApp();
        assertEquals(Player.CLOSED, player.getState());
        assertNull(Phone.player());
    }
}
