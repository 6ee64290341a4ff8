package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * Encapsulating the Midlet and Video specific methods to control the player
 * components.
 *
 */
public final class PlayerController implements Runnable {

    /** File mime type, kept from the previous file when the extension is unknown. */
    private static String mimeType = "video/3gpp";

    /** Stores the Midlet object. */
    private VideoPlayerMidlet midlet;

    /** Stores the Video Canvas object. */
    private VideoCanvas videoCanvas;

    /** The active player. */
    private Player player;

    /** The player control. */
    private VolumeControl volumeControl;

    /**
     * The absolute file path of the current media file.
     */
    private String filePath;


    /**
     * Constructor.
     *
     * @param midletP Midlet object.
     * @param videoCanvasP The canvas object containing the items.
     */
    public PlayerController(
            final VideoPlayerMidlet midletP, 
            final VideoCanvas videoCanvasP) {
        midlet = midletP;
        videoCanvas = videoCanvasP;
    }
    
    /**
     * Opens the selected file.
     * @param filePathP File path.
     */
    public final void open(final String filePathP) { 
        filePath = filePathP;

        // Opening runs on its own thread so file I/O, realize and prefetch do not block the
        // calling UI thread.
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Opens the media for playback.
     *
     *
     * {@inheritDoc}
     */
    public final void run() {
        InputStream inputStream = null;
        FileConnection fc=null;
        try {
              fc = (FileConnection) Connector.open("file://"+filePath);
              inputStream = fc.openInputStream();
              System.out.println("filen:"+filePath);  
            
            // Matching is case-sensitive; ".MP4" or any other extension keeps the static mimeType
            // left by the previous file.
            if(filePath.endsWith(".mp4")) {
                mimeType = "video/mp4";
            }else{
                if(filePath.endsWith(".3gp")) {
                    mimeType = "video/3gpp";
                }else{
                    if(filePath.endsWith(".avi")) {
                        mimeType = "video/avi";
                    }else{
                        if(filePath.endsWith(".mpg")) {
                            mimeType = "video/mpeg";
                        }
                    }
                }
            }
                
                player = Manager.createPlayer(inputStream, mimeType);
                
                // Registered before start so the STARTED event reaches the midlet and sets up the
                // canvas commands.
                player.addPlayerListener(midlet);
                
                // realize then prefetch, as the Player states require, before controls are
                // requested and playback starts.
                player.realize();
                player.prefetch();

        VideoControl videoControl = (VideoControl) player.getControl("VideoControl");
            // Without a video control, an alert is shown and playback is not started.
            if(videoControl == null) {
                midlet.showAlert("Exp in player");
                return;
            }
        volumeControl = (VolumeControl) player.getControl("VolumeControl");
        // A player may give no volume control; changeVolume then does nothing.
        if (volumeControl != null) {
            System.out.println("volumeControl = " + volumeControl.getLevel());
        }
        
        videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO,videoCanvas);
        videoControl.setDisplayFullScreen(true);
        videoControl.setVisible(true);
        
            // start player
            this.start();
        } catch (IOException ioe) {
            // After each failure close() clears player and volumeControl, so later start, stop and
            // changeVolume calls do nothing.
            midlet.showAlert("\u00b2\u00bb\u00c4\u00dc\u00c1\u00ac\u00bd\u00d3\u00b5\u00bd\u00ce\u00c4\u00bc\u00fe\"" + filePath + "\"\u00a3\u00a1" + "\n" + ioe);
            close();
        } catch (MediaException me) {
            midlet.showAlert("\u00b2\u00bb\u00c4\u00dc\u00b4\u00b4\u00bd\u00a8\u00b2\u00a5\u00b7\u00c5\u00c6\u00f7\u00a3\u00a1" + "\n" + me);
            close();
        } catch (SecurityException se) {
            midlet.showAlert("SecurityExc" + "\n" + se);
            close();
        } finally {
            // The open stream outlives its connection; it is the player's to close, or is closed
            // here when no player holds it.
            try {
                if (player == null && inputStream != null) {
                    inputStream.close();
                }
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException ioe) {
            }
        }
    }


    /**
     * Starts the player.
     * User can use the player start and stop command to start and stop the
     * video player.
     */
    public final void start() throws MediaException {
        if (player != null) {
            player.start();
        }
    }

    /**
     * Stops the player execution.
     */
    public final void stop() throws MediaException {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Closes the player and clean-up.
     */
    public final void close() {
        // Fields are nulled, so a second call does nothing.
        if (player != null) {
            player.close();
        }
        // cleanup file and player variables
        player = null;
        volumeControl = null;
    }
    
    public final void changeVolume(int volume) {
        if(volumeControl==null)
            return;
        // Clamped to 0..80. For example, 75 + 10 gives 80, and 3 - 10 gives 0.
        int level=volumeControl.getLevel()+volume;
        if(level<0)
            volumeControl.setLevel(0);
        else if(level>80)
        {
            volumeControl.setLevel(80);
        }else
        {
            volumeControl.setLevel(level);
        }
    }

}
