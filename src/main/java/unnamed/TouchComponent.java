package unnamed;

import com.nokia.maps.map.MapComponent;
import com.nokia.maps.map.MapDisplay;

import javax.microedition.lcdui.Graphics;

/* SKELETON (components helper replaces it) */
public final class TouchComponent implements MapComponent {
    public TouchComponent(com.nokia.maps.map.MapCanvas canvas) {
    }

    public String getId() {
        return "TouchComponent";
    }

    public void attach(MapDisplay map) {
    }

    public void detach(MapDisplay map) {
    }

    public void paint(Graphics g) {
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        return false;
    }

    public boolean pointerEvent(int type, int x, int y) {
        return false;
    }
}
