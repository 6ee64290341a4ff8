/*
 * Checks how the start picks its path from the IOF property and the CheckADD value in the record
 * store, and that the main list reads "Video: Start Exit" either way.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start, and the "CheckADD" flag that Settings and SettingsReader keep. */
public class StartTest {

    @Test
    public void iofNoStoresTheFlagAndStartsTheAdServiceFirst() throws Exception {
        Phone.start("No");
        assertEquals("Yes", Settings.get("CheckADD"));
        assertEquals("Yes", VideoPlayerMidlet.isRFWP);
        assertEquals("Video: Start Exit", Phone.entries());
    }

    @Test
    public void iofYesWithNothingStoredShowsTheListAndExitEnds() throws Exception {
        Phone.start("Yes");
        assertEquals("Video: Start Exit", Phone.entries());
        // With IOF Yes and an empty store the flag stays unstored, so Settings.get gives "".
        assertEquals("", Settings.get("CheckADD"));
        Phone.choose("Exit");
        Phone.await(() -> !(MIDletBridge.getCurrentMIDlet() instanceof VideoPlayerMidlet));
    }

    @Test
    public void theAdServiceSettingStoresTheFlagAtTheNextStart() throws Exception {
        Phone.start("Yes");
        // A value under the ad service's key, stored before a restart, turns into CheckADD Yes at
        // the next start.
        Settings.set(smapps.f.a_9, "Yes");
        Phone.restart();
        assertEquals("Yes", Settings.get("CheckADD"));
        assertEquals("Video: Start Exit", Phone.entries());
    }

    @Test
    public void theStoredFlagNotIofPicksTheAdPath() throws Exception {
        Phone.start("Yes");
        // CheckADD Yes in the store gives isRFWP Yes even with IOF Yes.
        Settings.set("CheckADD", "Yes");
        Phone.restart();
        assertEquals("Yes", VideoPlayerMidlet.isRFWP);
        assertEquals("Video: Start Exit", Phone.entries());
    }
}
