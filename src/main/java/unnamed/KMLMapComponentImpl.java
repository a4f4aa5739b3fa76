/*
 * Keeps a focus index shared by the result set's parallel features and objects vectors, and moves
 * it on key and pointer events; paint then draws the focused feature's name. Returning true claims
 * an event, and false leaves it to other components and the map. The attached display serves for
 * hit tests, for centring and for placing the label, so attach must come first.
 */
package unnamed;

import com.nokia.maps.kml.Feature;
import com.nokia.maps.kml.component.KMLEventListener;
import com.nokia.maps.kml.component.KMLMapComponent;
import com.nokia.maps.map.MapDisplay;
import com.nokia.maps.map.MapObject;
import com.nokia.maps.map.Point;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * Focuses a result set's objects - the one tapped (a press and release on it without a drag), or
 * the next one, wrapping, on the FIRE key, which also centres the map on it - tells the listener,
 * and shows the focused feature's name at the top of the screen.
 */
public final class KMLMapComponentImpl implements KMLMapComponent {
    private final KMLResultSetImpl results;
    private MapDisplay map;
    private KMLEventListener listener;
    private int focus = -1;
    /**
     * Index of the object under the last press. Any other event resets it to -1, so a drag in
     * between cancels the tap.
     */
    private int pressed = -1;

    KMLMapComponentImpl(KMLResultSetImpl results) {
        this.results = results;
    }

    public String getId() {
        return "KMLMapComponent";
    }

    public void attach(MapDisplay map) {
        this.map = map;
    }

    public void detach(MapDisplay map) {
        this.map = null;
    }

    public void setEventListener(KMLEventListener eventListener) {
        listener = eventListener;
    }

    public void paint(Graphics g) {
        if (focus < 0) {
            return;
        }
        String name = ((Feature) results.features.elementAt(focus)).getName();
        if (name != null) {
            Font font = g.getFont();
            // Three pixels of padding on each side: a 40-pixel name gets a 46-pixel box.
            int w = font.stringWidth(name) + 6;
            int x = (map.getWidth() - w) / 2;
            g.setColor(0xFFFFFF);
            g.fillRect(x, 0, w, font.getHeight() + 2);
            g.setColor(0);
            g.drawRect(x, 0, w - 1, font.getHeight() + 1);
            g.drawString(name, x + 3, 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        if (type != KEY_PRESSED || gameAction != Canvas.FIRE || results.objects.isEmpty()) {
            return false;
        }
        // From -1 the first object is focused; with three objects, index 2 wraps to 0.
        focus((focus + 1) % results.objects.size());
        map.setCenter(((MapObject) results.objects.elementAt(focus)).getBoundingBox().getCenter());
        return true;
    }

    /* The press and drag are left to the map, so it can be dragged from anywhere; a tap's release is taken. */
    public boolean pointerEvent(int type, int x, int y) {
        // The topmost object within touch range, or -1 when it isn't one of this set's objects.
        int hit = type == POINTER_DRAGGED ? -1 : results.objects.indexOf(map.getObjectAt(new Point(x, y)));
        if (type == POINTER_RELEASED && hit >= 0 && hit == pressed) {
            focus(hit);
            pressed = -1;
            return true;
        }
        pressed = type == POINTER_PRESSED ? hit : -1;
        return false;
    }

    private void focus(int index) {
        focus = index;
        if (listener != null) {
            // The feature at the same index as the focused object.
            listener.onFocusChanged((Feature) results.features.elementAt(index));
        }
    }
}
