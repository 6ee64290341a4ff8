/*
 * Stand-in for the ad service's library (not rebuilt): its settings key.
 */
package smapps;

public final class f {

    /** The key under which the ad service keeps its setting in the MIDlet's store. */
    public static final String a_9 = "smapps.setting";
}
