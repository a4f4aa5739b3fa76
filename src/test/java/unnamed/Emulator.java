/*
 * Starts the headless emulator with this class as its MIDlet, then waits for startApp to publish
 * the Display. start and startApp both lock the class object. start's wait releases that lock, so
 * the emulator's thread can enter startApp, set display and notify. Later calls return the same
 * Display without starting anything.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

/* Test helper: starts MicroEmulator's headless device once, with this MIDlet, and gives its Display. */
public class Emulator extends MIDlet {
    private static Display display;

    protected void startApp() {
        synchronized (Emulator.class) {
            display = Display.getDisplay(this);
            Emulator.class.notifyAll();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public static synchronized Display start() throws InterruptedException {
        if (display == null) {
            // Headless AWT lets the emulator run without a screen.
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", Emulator.class.getName()});
            // display is checked again after each wake-up or 100 ms timeout, so a spurious wake-up
            // doesn't end the wait early.
            while (display == null) {
                Emulator.class.wait(100);
            }
        }
        return display;
    }
}
