package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* SKELETON (objects helper replaces it): the surface that map objects draw on, and the display's projection. */
public final class MapCanvas extends MapProjection {
    public int referenceZoom;
    public int size;

    public MapCanvas(int tileSize) {
        super(tileSize);
        this.referenceZoom = maxZoom;
    }

    /* Sets the Graphics that finishDrawing blends onto; call before the objects are drawn. */
    public void setGraphics(Graphics g) {
    }

    public int getWorldWidth() {
        return worldSize;
    }

    public void setColor(int argb) {
    }

    public void fillEllipse(int x, int y, int width, int height) {
    }

    public void fillPolygon(PixelPolygon outline, int originX, int offsetX, int offsetY, int zoomLevel) {
    }

    public void drawImage(Image image, int x, int y) {
    }

    public void finishDrawing() {
    }
}
