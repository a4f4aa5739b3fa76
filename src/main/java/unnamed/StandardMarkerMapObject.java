/*
 * Standard marker whose shape is kept as polygon corners in box coordinates, computed by
 * setShapeType; the constructor calls it, so xs and ys always exist. Position and hit area come
 * from a MarkerGeometry with the box size and the anchor. Every setter updates its state and then
 * notifies the layer. redraw fills the shape at the box's top-left on screen, adds a circle for
 * the balloon, and then draws the text over it.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapStandardMarker;
import com.nokia.maps.map.Point;

import java.util.Vector;

/**
 * Marker of a predefined shape in a box of SIZE x SIZE pixels, filled in its colour, with its text
 * centred on the box. The anchor defaults to the box's bottom centre, where the balloon's point
 * is. Selectable, so it is drawn over the other objects.
 */
public final class StandardMarkerMapObject extends ColoredMapObject implements MapStandardMarker {
    static final int SIZE = 24;
    private final MarkerGeometry layout;
    private GeoCoordinate coordinate;
    private int shape;
    private String text;
    private int textColor = 0xFFFFFFFF;
    // The shape's corners in the box.
    private double[] xs;
    private double[] ys;

    public StandardMarkerMapObject(GeoCoordinate coordinate, int shape, String text, int color, MapObjectLayer layer) {
        super(layer);
        this.selectable = true;
        this.coordinate = coordinate;
        this.text = text;
        // With SIZE 24 the default anchor is (12, 24), the bottom centre of the box.
        this.layout = new MarkerGeometry(coordinate, new Point(SIZE / 2, SIZE), SIZE, SIZE);
        // A box around the single coordinate.
        this.boundingBox = new GeoBoundingBox(coordinate);
        // Must come before the object can be drawn, since it is the only place xs and ys are set.
        setShapeType(shape);
        super.setColor(color);
    }

    public int getShapeType() {
        return shape;
    }

    public void setShapeType(int type) {
        shape = type;
        // c is the centre of the box, 12 for SIZE 24.
        double c = SIZE / 2.0;
        if (type == RECTANGLE) {
            xs = new double[] {0, SIZE, SIZE, 0};
            // Full width, and 14 pixels tall between y 5 and y 19.
            ys = new double[] {5, 5, SIZE - 5, SIZE - 5};
        } else if (type == BALLOON) {
            // The point below the circle that redraw adds.
            xs = new double[] {c - 5, c + 5, c};
            ys = new double[] {c, c, SIZE};
        } else {
            // Any type not matched here gets 10 corners, the same count STAR uses.
            int n = type == TRIANGLE ? 3 : type == SQUARE ? 4 : type == PENTAGON ? 5 : type == HEXAGON ? 6 : type == OCTAGON ? 8 : 10;
            // Even polygons stand on a side, odd ones on a corner; the star alternates two radii.
            double start = -Math.PI / 2 + (n % 2 == 0 && type != STAR ? Math.PI / n : 0);
            xs = new double[n];
            ys = new double[n];
            for (int i = 0; i < n; i++) {
                // For the star, odd corners sit at radius 4.8 and even ones at 12, so ten corners
                // make five points.
                double r = type == STAR && i % 2 == 1 ? c * 0.4 : c;
                xs[i] = c + r * Math.cos(start + 2 * Math.PI * i / n);
                ys[i] = c + r * Math.sin(start + 2 * Math.PI * i / n);
            }
        }
        // Runs from the constructor too; the layer is already set by then, because super(layer)
        // came first.
        layer.onObjectChanged(this);
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
        // The layout, the bounding box and the coordinate are updated together.
        layout.setCoordinate(coordinate);
        boundingBox = new GeoBoundingBox(coordinate);
        layer.onObjectChanged(this);
    }

    public Point getAnchor() {
        return layout.anchor;
    }

    public void setAnchor(Point anchor) {
        layout.setAnchor(anchor);
        layer.onObjectChanged(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        layer.onObjectChanged(this);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        layer.onObjectChanged(this);
    }

    public void collectInRect(PixelRect r, Vector objects, int zoomLevel) {
        // The hit area is the whole box, whatever the shape.
        if (r.intersects(layout.getBounds(zoomLevel))) {
            objects.addElement(this);
        }
    }

    public void redraw(MapCanvas canvas, Vector selectableObjects) {
        if (collectIfSelectable(selectableObjects)) {
            canvas.setColor(getColor());
            PixelRect box = layout.getBounds(canvas.zoomLevel);
            int x = box.left - canvas.offsetX;
            int y = box.top - canvas.offsetY;
            if (shape == BALLOON) {
                // A circle 18 pixels wide from x + 3 is centred at x + 12; the triangle below it
                // runs from y + 12 down to the box's bottom.
                canvas.fillEllipse(x + 3, y, SIZE - 6, SIZE - 6);
            }
            // xs and ys are in box coordinates, so x and y move them to the screen.
            canvas.fill(xs, ys, xs.length, x, y);
            canvas.finishDrawing();
            if (text != null) {
                // The balloon's text is centred on its circle at y + 9; every other shape's text
                // is centred on the box at y + 12.
                canvas.drawText(text, textColor, x + SIZE / 2, y + (shape == BALLOON ? (SIZE - 6) / 2 : SIZE / 2));
            }
        }
    }
}
