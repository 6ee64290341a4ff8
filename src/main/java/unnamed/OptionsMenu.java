package unnamed;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Options menu that chooses the video file on the phone's file system: the roots, then folder by
 * folder. The listener gets handle(this, 0) once a file is chosen, handle(this, 1) on Cancel.
 */
public class OptionsMenu implements CommandListener {

    /** The entry that goes up a level. */
    private static final String UP = "..";

    private VideoPlayerMidlet midlet;

    private ResultListener listener;

    private Command cancelCommand = new Command("Cancel", Command.CANCEL, 1);

    /** The folder listed, such as "c/videos/"; "" for the roots. */
    private String folder = "";

    /** The chosen file, such as "/c/videos/clip.mp4". */
    private String path;

    public OptionsMenu(VideoPlayerMidlet midlet) {
        this.midlet = midlet;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Shows the phone's roots. */
    public void showRoots() {
        show("");
    }

    /** The chosen file's path, which PlayerController opens as "file://" + path. */
    public String getFilePath() {
        return path;
    }

    /** Lists the folder ("" for the roots); a listing that fails is shown as an alert. */
    private void show(String dir) {
        try {
            Enumeration names;
            if (dir.length() == 0) {
                names = FileSystemRegistry.listRoots();
            } else {
                FileConnection fc = (FileConnection) Connector.open("file:///" + dir, Connector.READ);
                try {
                    names = fc.list();
                } finally {
                    fc.close();
                }
            }
            List list = new List("/" + dir, List.IMPLICIT);
            if (dir.length() != 0) {
                list.append(UP, null);
            }
            while (names.hasMoreElements()) {
                list.append((String) names.nextElement(), null);
            }
            list.addCommand(cancelCommand);
            list.setCommandListener(this);
            folder = dir;
            Display.getDisplay(midlet).setCurrent(list);
        } catch (Exception e) {
            midlet.showAlert(e.toString());
        }
    }

    public void commandAction(Command command, Displayable d) {
        if (command == cancelCommand) {
            listener.handle(this, 1);
            return;
        }
        List list = (List) d;
        String name = list.getString(list.getSelectedIndex());
        if (name.equals(UP)) {
            show(folder.substring(0, folder.lastIndexOf('/', folder.length() - 2) + 1));
        } else if (name.endsWith("/")) {
            show(folder + name);
        } else {
            path = "/" + folder + name;
            listener.handle(this, 0);
        }
    }
}
