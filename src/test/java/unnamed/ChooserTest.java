/*
 * Works OptionsMenu through the emulator's screens: the roots list, folders entered and left again
 * with "..", a file chosen and passed on to PlayerController, Cancel, and a folder that vanishes
 * after it was listed.
 */
package unnamed;

import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the video on the phone's file system with OptionsMenu. */
public class ChooserTest {

    @Test
    public void aFileChosenThroughFoldersIsOpened() throws Exception {
        Phone.file("videos/clip.mp4", Phone.MP4);
        Phone.start("Yes");
        Phone.choose("Start");
        Phone.await("/");
        assertTrue(Phone.entries().startsWith("/: c/"));
        Phone.choose("c/");
        Phone.await("/c/");
        Phone.choose("videos/");
        Phone.await("/c/videos/");
        // Going up from "c/videos/" searches for '/' from index 7, finds it at 1, and so lists
        // "c/", titled "/c/".
        Phone.choose("..");
        Phone.await("/c/");
        Phone.choose("videos/");
        Phone.await("/c/videos/");
        assertEquals("/c/videos/: .. clip.mp4", Phone.entries());
        Phone.choose("clip.mp4");
        Phone.await(() -> Phone.player() != null);
        assertEquals("/c/videos/clip.mp4", Phone.field(Phone.controller(), "filePath"));
    }

    @Test
    public void cancelBringsBackTheList() throws Exception {
        Phone.start("Yes");
        Phone.choose("Start");
        Phone.await("/");
        Phone.press("Cancel");
        Phone.await("Video");
    }

    @Test
    public void aFolderThatCannotBeListedGivesAnAlert() throws Exception {
        Phone.file("gone/clip.mp4", Phone.MP4);
        Phone.openRootC();
        // Removing the folder after /c/ was listed makes its listing in show fail, which gives the
        // Error alert and leaves folder at "c/".
        Files.delete(Phone.HOME.resolve(".microemulator/filesystem/c/gone/clip.mp4"));
        Files.delete(Phone.HOME.resolve(".microemulator/filesystem/c/gone"));
        Phone.choose("gone/");
        Phone.await("Error");
        Phone.await("/c/");
    }
}
