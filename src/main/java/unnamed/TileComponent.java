/*
 * Paints each rectangle that the attached map display reports as a missing tile with a light grey
 * fill and a darker grey outline, and never takes key or pointer events. attach keeps the display
 * that paint asks, so paint needs attach to have been called with a MapDisplayImpl.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;
import com.nokia.maps.map.MapDisplay;

import javax.microedition.lcdui.Graphics;

/* Marks the places of base-map tiles still loading with a grey placeholder. */
public final class TileComponent implements MapComponent {
    private MapDisplay map;

    public String getId() {
        return "TileComponent";
    }

    public void attach(MapDisplay map) {
        this.map = map;
    }

    public void detach(MapDisplay map) {
        this.map = null;
    }

    public void paint(Graphics g) {
        PixelRect[] tiles = ((MapDisplayImpl) map).getMissingTiles();
        for (int i = 0; i < tiles.length; i++) {
            PixelRect r = tiles[i];
            g.setColor(0xE0E0E0);
            // Width and height come from the edges: left 256 and right 512 give a width of 256.
            g.fillRect(r.left, r.top, r.right - r.left, r.bottom - r.top);
            g.setColor(0xC0C0C0);
            g.drawRect(r.left, r.top, r.right - r.left, r.bottom - r.top);
        }
    }

    public boolean keyEvent(int type, int keyCode, int gameAction) {
        return false;
    }

    public boolean pointerEvent(int type, int x, int y) {
        return false;
    }
}
