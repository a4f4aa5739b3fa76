/*
 * Draws a fixed attribution line at the map's bottom-left and handles no input. It returns false
 * for every event, so all events pass on to other components.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;
import com.nokia.maps.map.MapDisplay;

import javax.microedition.lcdui.Graphics;

/* The copyright line at the bottom of the map. */
public final class CopyrightComponent implements MapComponent {
    private MapDisplay map;

    public String getId() {
        return "CopyrightComponent";
    }

    public void attach(MapDisplay map) {
        this.map = map;
    }

    public void detach(MapDisplay map) {
        this.map = null;
    }

    public void paint(Graphics g) {
        g.setColor(0x404040);
        // Anchored at its bottom-left corner at height minus 1, so the text ends on the last pixel
        // row, 2 pixels in from the left edge.
        g.drawString("\u00a9 map data", 2, map.getHeight() - 1, Graphics.LEFT | Graphics.BOTTOM);
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        return false;
    }

    public boolean pointerEvent(int type, int x, int y) {
        return false;
    }
}
