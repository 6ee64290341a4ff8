package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Starts the MIDlet the way a phone does, under MicroEmulator's Headless, and works its screens. */
final class Phone {

    /** The first bytes of an MP4 file: a box size, then "ftyp" and the brand. */
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    /** The emulator's home: its file system is .microemulator/filesystem beneath it. */
    static final Path HOME;

    static {
        try {
            HOME = Files.createTempDirectory("phone");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("user.home", HOME.toString());
    }

    /** Starts the MIDlet with the shipped JAD, its IOF set as given, and an empty memory store. */
    static void start(String iof) throws Exception {
        String jad = new String(Files.readAllBytes(new File("src/main/jad/VideoPlayer.jad").toPath()), "UTF-8");
        Path copy = HOME.resolve("VideoPlayer.jad");
        Files.write(copy, jad.replace("IOF: Yes", "IOF: " + iof).getBytes("UTF-8"));
        Headless.main(new String[] {"--appclassloader", "system", "--impl",
                "org.microemu.cldc.file.FileSystem", "unnamed.VideoPlayerMidlet", "--propertiesjad",
                copy.toString()});
        await(() -> current() != null);
    }

    /** Starts the MIDlet and goes through Start into the root c/. */
    static void openRootC() throws Exception {
        start("Yes");
        choose("Start");
        await("/");
        choose("c/");
        await("/c/");
    }

    /** Starts the MIDlet again in the same emulator, which keeps its record store. */
    static void restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        await(() -> current() != null);
    }

    static VideoPlayerMidlet midlet() {
        return (VideoPlayerMidlet) MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** The labels of the commands on the current screen. */
    static String commands() throws Exception {
        String labels = "";
        for (Object command : commandsOf(current())) {
            labels += ((Command) command).getLabel() + " ";
        }
        return labels.trim();
    }

    /** Chooses the command with this label on the current screen. */
    static void press(String label) throws Exception {
        Displayable screen = current();
        for (Object command : commandsOf(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) command, screen);
                return;
            }
        }
        throw new AssertionError("no " + label + " on " + screen.getTitle() + ": " + commands());
    }

    /** Chooses the entry with this text on the current list, with the select key. */
    static void choose(String entry) throws Exception {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                list.setSelectedIndex(i, true);
                key(Canvas.FIRE);
                return;
            }
        }
        throw new AssertionError("no " + entry + " on " + entries());
    }

    /** Presses the phone key of this game action; the emulator hands it on to the current screen. */
    static void key(int gameAction) {
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(canvas.getKeyCode(gameAction));
    }

    /** Waits for the screen with this title. */
    static void await(String title) throws Exception {
        await(() -> current() != null && title.equals(current().getTitle()));
    }

    /** The entries of the current list. */
    static String entries() {
        List list = (List) current();
        String entries = "";
        for (int i = 0; i < list.size(); i++) {
            entries += list.getString(i) + " ";
        }
        return list.getTitle() + ": " + entries.trim();
    }

    /** The player that the midlet's PlayerController holds, or null. */
    static Player player() throws Exception {
        return (Player) field(controller(), "player");
    }

    static PlayerController controller() throws Exception {
        return (PlayerController) field(midlet(), "playerController");
    }

    /** Makes a file under the phone's root c/, such as "videos/clip.mp4". */
    static void file(String path, byte[] bytes) throws Exception {
        Path file = HOME.resolve(".microemulator/filesystem/c/" + path);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    private static Vector<?> commandsOf(Displayable screen) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector<?>) getCommands.invoke(screen);
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
