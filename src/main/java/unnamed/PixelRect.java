/*
 * Integer rectangle whose right column and bottom row are inside it, so a one-pixel rectangle has
 * left == right. It is used for world-pixel areas at one zoom, such as query areas, icon bounds
 * and boxes.
 */
package unnamed;

import com.nokia.maps.map.Point;

/* Rectangle in pixels; left/top and right/bottom both belong to it. */
public final class PixelRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public PixelRect() {
    }

    public PixelRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean contains(int x, int y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public boolean contains(Point p) {
        return contains(p.getX(), p.getY());
    }

    public boolean intersects(PixelRect r) {
        // Example: columns 0..9 and 9..20 share column 9 and intersect, while 0..9 and 10..20 do
        // not.
        return left <= r.right && r.left <= right && top <= r.bottom && r.top <= bottom;
    }

    /**
     * Sets right and bottom from the size; right may run past the world's edge, which x wraps
     * around, while bottom stops at it.
     */
    public void setSize(int width, int height, int worldSize) {
        right = left + width;
        // Example: top 900, height 200 and worldSize 1024 give bottom 1024.
        bottom = Math.min(top + height, worldSize);
    }
}
