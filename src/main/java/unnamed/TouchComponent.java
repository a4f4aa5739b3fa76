/*
 * Draws two 24-pixel square buttons at the right edge, 4 pixels in from it, and turns a press
 * inside one into a zoom step through BackgroundComponent.zoom. pressed remembers whether the last
 * press hit a button. The drags and release that follow are then reported as taken too, so they
 * don't move the map. Any other event type clears it.
 */
package unnamed;

import com.nokia.maps.map.MapCanvas;
import com.nokia.maps.map.MapComponent;
import com.nokia.maps.map.MapDisplay;

import javax.microedition.lcdui.Graphics;

/*
 * On-screen zoom buttons in the canvas's bottom-right corner, + above -; a press on one zooms and
 * the whole gesture is taken.
 */
public final class TouchComponent implements MapComponent {
    private static final int SIZE = 24;
    private static final int MARGIN = 4;
    private final MapCanvas canvas;
    private boolean pressed;

    public TouchComponent(MapCanvas canvas) {
        this.canvas = canvas;
    }

    public String getId() {
        return "TouchComponent";
    }

    public void attach(MapDisplay map) {
    }

    public void detach(MapDisplay map) {
    }

    public void paint(Graphics g) {
        int left = canvas.getWidth() - SIZE - MARGIN;
        for (int i = 0; i < 2; i++) {
            int top = buttonTop(i);
            g.setColor(0xFFFFFF);
            g.fillRect(left, top, SIZE, SIZE);
            g.setColor(0x404040);
            g.drawRect(left, top, SIZE, SIZE);
            // Both buttons get a horizontal bar; the zoom-in button (i 1) adds a vertical bar to
            // make a plus.
            g.fillRect(left + 6, top + SIZE / 2 - 1, SIZE - 11, 3);
            if (i == 1) {
                g.fillRect(left + SIZE / 2 - 1, top + 6, 3, SIZE - 11);
            }
        }
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        return false;
    }

    public boolean pointerEvent(int type, int x, int y) {
        if (type == POINTER_PRESSED) {
            int left = canvas.getWidth() - SIZE - MARGIN;
            pressed = false;
            for (int i = 0; i < 2; i++) {
                if (new PixelRect(left, buttonTop(i), left + SIZE, buttonTop(i) + SIZE).contains(x, y)) {
                    BackgroundComponent.zoom(canvas.getMapDisplay(), i == 1 ? 1 : -1);
                    pressed = true;
                }
            }
            return pressed;
        }
        boolean taken = pressed;
        // Only drags keep pressed set. The release that ends a button gesture is still reported as
        // taken, and after it nothing more is absorbed.
        pressed = type == POINTER_DRAGGED && pressed;
        return taken;
    }

    /* Top of button i: 0 is the zoom-out button at the bottom, 1 the zoom-in button above it. */
    private int buttonTop(int i) {
        // On a 176 by 176 canvas left is 176 - 28 = 148, the zoom-out button spans y 148 to 172
        // and the zoom-in button y 120 to 144.
        return canvas.getHeight() - (i + 1) * (SIZE + MARGIN);
    }
}
