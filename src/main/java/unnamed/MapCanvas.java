/*
 * Serves as the surface map objects draw on between setGraphics and finishDrawing. fillEllipse,
 * fillPolygon, drawLine and drawImage all rasterise by pixel centres into span, which wraps and
 * clips the columns and widens the touched rectangle. finishDrawing then flushes only that
 * rectangle. drawText bypasses the buffer, so it belongs after finishDrawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The display's projection and the surface that map objects draw on. An object's shapes go into
 * an ARGB buffer of the viewport's size, which finishDrawing blends onto the target Graphics, as
 * MIDP's Graphics ignores the alpha of its colour. Shapes repeat round the world in x, like the
 * tiles; an object's own copy one world away lands on the same pixels of the buffer.
 */
public final class MapCanvas extends MapProjection {
    /**
     * The zoom level at which PixelPolygon outlines are measured; it starts at maxZoom.
     */
    public int referenceZoom;
    /**
     * The longer side of the viewport, refreshed on every setGraphics.
     */
    public int size;
    private Graphics graphics;
    /**
     * Row-major ARGB pixels, width * height. Between draws it is zero outside the touched
     * rectangle, because finishDrawing clears what it copies.
     */
    private int[] buffer = new int[0];
    private int width;
    private int height;
    /**
     * The ARGB used by the fills; drawImage passes each pixel's own value instead.
     */
    private int color;
    // The touched part of the buffer; none while maxX < 0.
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = -1;
    private int maxY = -1;

    public MapCanvas(int tileSize) {
        super(tileSize);
        this.referenceZoom = maxZoom;
    }

    /* Sets the Graphics that finishDrawing blends onto; call before the objects are drawn. */
    public void setGraphics(Graphics g) {
        graphics = g;
        size = Math.max(viewportWidth, viewportHeight);
        // The buffer is reallocated only when the viewport size has changed. A fresh array is all
        // zero, so the bounds are reset as well.
        if (width != viewportWidth || height != viewportHeight) {
            width = viewportWidth;
            height = viewportHeight;
            buffer = new int[width * height];
            untouch();
        }
    }

    public int getWorldWidth() {
        return worldSize;
    }

    public void setColor(int argb) {
        color = argb;
    }

    public void fillEllipse(int x, int y, int w, int h) {
        double a = w / 2.0;
        double b = h / 2.0;
        double cx = x + a;
        double cy = y + b;
        // Rows are clipped here because span never checks its row. A pixel is set where its centre
        // lies inside the ellipse: for x=0 and w=h=4, row 0 (t=-0.75) gives half=1.32 and fills
        // columns 1..2, and row 1 fills columns 0..3.
        for (int row = Math.max(0, y); row < Math.min(height, y + h); row++) {
            double t = (row + 0.5 - cy) / b;
            if (t * t < 1) {
                double half = a * Math.sqrt(1 - t * t);
                // Columns are left to span, which clips and wraps them. ceil(v - 0.5) is the first
                // pixel whose centre is at or right of v.
                span(row, (int) Math.ceil(cx - half - 0.5), (int) Math.ceil(cx + half - 0.5) - 1, color);
            }
        }
    }

    /**
     * Fills an outline of referenceZoom pixels scaled to zoomLevel, at screen x = x + originX -
     * offsetX and y = y - offsetY.
     */
    public void fillPolygon(PixelPolygon outline, int originX, int offsetX, int offsetY, int zoomLevel) {
        int n = outline.points.size();
        // Each level below referenceZoom halves the outline: referenceZoom 20 at zoom 18 gives
        // 0.25, so x 400 becomes 100.
        double scale = 1.0 / (1 << (referenceZoom - zoomLevel));
        double[] xs = new double[n];
        double[] ys = new double[n];
        for (int i = 0; i < n; i++) {
            xs[i] = outline.getPoint(i).getX() * scale;
            ys[i] = outline.getPoint(i).getY() * scale;
        }
        fill(xs, ys, n, originX - offsetX, -offsetY);
    }

    /* Fills the polygon (xs[i] + dx, ys[i] + dy) in screen pixels, by the even-odd rule. */
    void fill(double[] xs, double[] ys, int n, double dx, double dy) {
        double top = Double.MAX_VALUE;
        double bottom = -Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            top = Math.min(top, ys[i] + dy);
            bottom = Math.max(bottom, ys[i] + dy);
        }
        double[] cross = new double[n];
        // Covers the rows whose centres lie in [top, bottom), clipped to the buffer: for ys
        // spanning 0..2 that is rows 0 and 1.
        int last = Math.min(height - 1, (int) Math.ceil(bottom - 0.5) - 1);
        for (int row = Math.max(0, (int) Math.ceil(top - 0.5)); row <= last; row++) {
            double y = row + 0.5 - dy;
            int count = 0;
            for (int i = 0, j = n - 1; i < n; j = i++) {
                // Half-open test: a vertex shared by two edges is counted once and a horizontal
                // edge never, so ys[j] - ys[i] below is never zero.
                if ((ys[i] <= y) != (ys[j] <= y)) {
                    double x = xs[i] + (y - ys[i]) * (xs[j] - xs[i]) / (ys[j] - ys[i]) + dx;
                    // Insertion sort keeps the crossings ascending; at most n edges cross a row,
                    // so cross has room for them.
                    int k = count++;
                    for (; k > 0 && cross[k - 1] > x; k--) {
                        cross[k] = cross[k - 1];
                    }
                    cross[k] = x;
                }
            }
            // Even-odd rule: the pixels between crossings 0 and 1, 2 and 3, and so on are set. An
            // unpaired last crossing is skipped.
            for (int k = 0; k + 1 < count; k += 2) {
                span(row, (int) Math.ceil(cross[k] - 0.5), (int) Math.ceil(cross[k + 1] - 0.5) - 1, color);
            }
        }
    }

    /* A line of three pixels' width from (x1, y1) to (x2, y2), as a filled quad. */
    void drawLine(double x1, double y1, double x2, double y2) {
        double length = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        if (length > 0) {
            // The unit normal times 1.5, half the width: (0,0)-(10,0) gives ny = 1.5 and fills
            // rows -2..0, three rows before clipping. A zero-length line draws nothing.
            double nx = (y1 - y2) * 1.5 / length;
            double ny = (x2 - x1) * 1.5 / length;
            fill(new double[] {x1 + nx, x2 + nx, x2 - nx, x1 - nx}, new double[] {y1 + ny, y2 + ny, y2 - ny, y1 - ny}, 4, 0, 0);
        }
    }

    /* Copies the image's pixels into the buffer, so its alpha is blended too. */
    public void drawImage(Image image, int x, int y) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, 0, 0, w, h);
        // Rows are clipped to the buffer and columns left to span. A pixel with alpha 0 is skipped
        // so it keeps what is under it; any other pixel replaces the buffer pixel as it is.
        for (int row = Math.max(0, -y); row < Math.min(h, height - y); row++) {
            for (int col = 0; col < w; col++) {
                int p = pixels[row * w + col];
                if (p >>> 24 != 0) {
                    span(y + row, x + col, x + col, p);
                }
            }
        }
    }

    /* Text centred on (x, y) in the target's font, drawn straight onto it: call after finishDrawing. */
    void drawText(String text, int rgb, int x, int y) {
        graphics.setColor(rgb);
        graphics.drawString(text, x, y - graphics.getFont().getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Blends the touched part of the buffer onto the target and clears it. It goes through an
     * image with alpha, as MicroEmulator's drawRGB overwrites pixels instead of blending them.
     */
    public void finishDrawing() {
        // When nothing has been touched since the last call, no image is made.
        if (maxX >= 0) {
            int w = maxX - minX + 1;
            int h = maxY - minY + 1;
            int[] pixels = new int[w * h];
            for (int row = 0; row < h; row++) {
                for (int col = 0, i = (minY + row) * width + minX; col < w; col++, i++) {
                    pixels[row * w + col] = buffer[i];
                    // This zeroing keeps the buffer zero outside the touched rectangle for the
                    // next object.
                    buffer[i] = 0;
                }
            }
            graphics.drawImage(Image.createRGBImage(pixels, w, h, true), minX, minY, Graphics.TOP | Graphics.LEFT);
            untouch();
        }
    }

    private void untouch() {
        minX = Integer.MAX_VALUE;
        minY = Integer.MAX_VALUE;
        maxX = -1;
        maxY = -1;
    }

    /* Sets pixels x0..x1 of a row, and their copies one or more world widths away. */
    private void span(int row, int x0, int x1, int argb) {
        // Moved by whole worlds so that x0 lies in -worldSize..-1.
        int shift = (x0 % worldSize + worldSize) % worldSize - worldSize - x0;
        // With worldSize 1024, an x0 of 1500 is shifted by -2048 to -548 and then tried at -548,
        // 476 and 1500 while below width; a negative x0 such as -100 is left as it is. Callers
        // must pass a row inside 0..height-1.
        for (x0 += shift, x1 += shift; x0 < width; x0 += worldSize, x1 += worldSize) {
            int from = Math.max(0, x0);
            int to = Math.min(width - 1, x1);
            if (from <= to) {
                minX = Math.min(minX, from);
                maxX = Math.max(maxX, to);
                minY = Math.min(minY, row);
                maxY = Math.max(maxY, row);
                // Overwrites rather than blends: a later shape in the same pass replaces an
                // earlier one's pixel.
                for (int i = row * width + from; i <= row * width + to; i++) {
                    buffer[i] = argb;
                }
            }
        }
    }
}
