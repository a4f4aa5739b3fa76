package unnamed;

import java.util.Vector;

/* SKELETON (objects helper replaces it) */
public final class PixelPolygon {
    public Vector points = new Vector();
    public boolean crossesDateLine;

    public void addPoint(PixelPoint p) {
        points.addElement(p);
    }

    public PixelPoint getPoint(int i) {
        return (PixelPoint) points.elementAt(i);
    }

    public void setWorldSize(int worldSize) {
    }

    public PixelPolygon clip(PixelRect rect) {
        return this;
    }
}
