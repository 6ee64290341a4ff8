/*
 * Stand-in for the ad service's library (not rebuilt): it shows no ad and hands straight back to
 * the MIDlet, through its g callbacks, on start and on exit.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class a {

    private final g listener;

    public a(MIDlet midlet, int smid, String stats, g listener) {
        this.listener = listener;
    }

    /** Start, first kind: no ad, the MIDlet's main screen. */
    public void a() {
        listener.startMainApp();
    }

    /** Start, second kind: no ad, the MIDlet's main screen. */
    public void b() {
        listener.startMainApp();
    }

    /** Exit: no ad, the MIDlet's exit. */
    public void c() {
        listener.ExisMainApp();
    }
}
