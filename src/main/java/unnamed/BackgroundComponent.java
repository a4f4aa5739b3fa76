/*
 * Acts as the map's backdrop and its fallback input handler. It paints bands above and below the
 * visible world rectangle and turns unclaimed keys and pointer moves into pans, drags and zoom
 * steps on the attached display. Every method uses the map stored by attach, and paint assumes
 * that map is a MapDisplayImpl. Every pointer event that reaches this component is taken.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;
import com.nokia.maps.map.MapDisplay;
import com.nokia.maps.map.Point;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*
 * Paints the screen rows the world doesn't cover and turns the events no other component took
 * into navigation: arrow keys pan, '#' and '*' zoom, a pointer drag drags the map.
 */
public final class BackgroundComponent implements MapComponent {
    /**
     * Pixels moved for each arrow key press or repeat.
     */
    private static final int STEP = 32;
    private MapDisplay map;
    private int lastX;
    private int lastY;

    public String getId() {
        return "BackgroundComponent";
    }

    public void attach(MapDisplay map) {
        this.map = map;
    }

    public void detach(MapDisplay map) {
        this.map = null;
    }

    public void paint(Graphics g) {
        PixelRect visible = ((MapDisplayImpl) map).getCanvas().getVisibleRect();
        g.setColor(0xB4C4D0);
        // Fills from the screen top down to the world's top edge; the next fill covers the world's
        // bottom edge down to the screen's bottom. For example, top 20, bottom 300 and height 320
        // paint rows 0-19 and 300-319.
        g.fillRect(0, 0, visible.right, visible.top);
        g.fillRect(0, visible.bottom, visible.right, map.getHeight() - visible.bottom);
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        // Releases are not taken, so they pass on, while presses and repeats both act, so holding
        // a key keeps panning.
        if (type == KEY_RELEASED) {
            return false;
        }
        if (keyCode == Canvas.KEY_POUND || keyCode == Canvas.KEY_STAR) {
            // '#' zooms in and '*' zooms out through the shared zoom helper, about the screen
            // centre.
            zoom(map, keyCode == Canvas.KEY_POUND ? 1 : -1);
            return true;
        }
        int dx = 0;
        int dy = 0;
        if (gameAction == Canvas.LEFT) {
            dx = -STEP;
        } else if (gameAction == Canvas.RIGHT) {
            dx = STEP;
        } else if (gameAction == Canvas.UP) {
            dy = -STEP;
        } else if (gameAction == Canvas.DOWN) {
            dy = STEP;
        } else {
            return false;
        }
        // Pans from the screen centre to a point STEP pixels away. For example, LEFT on a 240x320
        // screen pans from (120,160) to (88,160).
        int x = map.getWidth() / 2;
        int y = map.getHeight() / 2;
        map.pan(new Point(x, y), new Point(x + dx, y + dy));
        return true;
    }

    public boolean pointerEvent(int type, int x, int y) {
        if (type == POINTER_DRAGGED) {
            // Drags from the last position seen. lastX and lastY are updated for every event type,
            // so a press sets the start point of the next drag.
            map.drag(new Point(lastX, lastY), new Point(x, y));
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /* Zooms one step in or out about the screen centre; a step out of range is ignored. */
    static void zoom(MapDisplay map, int step) {
        // For example, level 5 with step +1 gives 6, which is applied only when it lies within the
        // display's minimum and maximum; otherwise nothing changes and no error is raised.
        int zoom = map.getZoomLevel() + step;
        if (zoom >= map.getMinZoomLevel() && zoom <= map.getMaxZoomLevel()) {
            map.setZoomLevel(zoom, map.getWidth() / 2, map.getHeight() / 2);
        }
    }
}
