/*
 * Map component that draws a filled circle of RADIUS pixels at the last pointer position while the
 * pointer is down. pointerEvent records every event it is offered and returns false, so the
 * PointerHandler goes on to the components below it. attach, detach and key events do nothing.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;
import com.nokia.maps.map.MapDisplay;

import javax.microedition.lcdui.Graphics;

/* A small circle where the pointer is down; it watches the pointer but never takes an event. */
public final class PointerIndicatorComponent implements MapComponent {
    private static final int RADIUS = 6;
    private boolean down;
    private int x;
    private int y;

    public String getId() {
        return "PointerIndicatorComponent";
    }

    public void attach(MapDisplay map) {
    }

    public void detach(MapDisplay map) {
    }

    public void paint(Graphics g) {
        if (down) {
            g.setColor(0x2050E0);
            // The 2*RADIUS square is centred on (x, y).
            g.fillArc(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS, 0, 360);
        }
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        return false;
    }

    public boolean pointerEvent(int type, int x, int y) {
        // Any press or drag sets the flag; only a release clears it.
        down = type != POINTER_RELEASED;
        this.x = x;
        this.y = y;
        return false;
    }
}
