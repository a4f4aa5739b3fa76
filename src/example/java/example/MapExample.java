/*
 * Shows a map as the whole application: startApp builds a MapCanvas once, zooms and centres it,
 * adds an Exit command, and makes the canvas the current screen.
 */
package example;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapCanvas;

/* The shortest program that shows a map: Berlin at zoom level 5, with an Exit command. */
public class MapExample extends MIDlet implements CommandListener {
    /**
     * Created only on the first startApp and kept afterwards, so a resume after pauseApp shows the
     * same map with its current position.
     */
    private MapCanvas canvas;

    protected void startApp() {
        if (canvas == null) {
            canvas = new MapCanvas(Display.getDisplay(this)) {
                public void onMapContentComplete() {
                }

                public void onMapUpdateError(String message, Throwable t, boolean isFatal) {
                    // Errors are only printed; isFatal is not checked, so the canvas stays on
                    // screen either way.
                    System.out.println("Map update error: " + message + " " + t);
                }
            };
            canvas.getMapDisplay().setZoomLevel(5, 0, 0);
            canvas.getMapDisplay().setCenter(new GeoCoordinate(52.52, 13.40, 0));
            canvas.addCommand(new Command("Exit", Command.EXIT, 1));
            canvas.setCommandListener(this);
        }
        // Runs on every startApp, resumes included, so the canvas comes back to the front after a
        // pause.
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command c, Displayable d) {
        // Every command ends the MIDlet, since Exit is the only command added.
        notifyDestroyed();
    }
}
