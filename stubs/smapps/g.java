/*
 * Stand-in for the ad service's library (not rebuilt): the callback interface that the MIDlet
 * implements.
 */
package smapps;

public interface g {

    void startMainApp();

    void ExisMainApp();

    void callMainCanvas();

    void iOpenUrl(String url);
}
