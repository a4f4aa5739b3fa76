/*
 * Adds a drawing color, opaque black by default, and calls the layer's onObjectChanged whenever
 * the color is set or visibility actually flips.
 */
package unnamed;

public abstract class ColoredMapObject extends BaseMapObject {
    /**
     * Opaque black.
     */
    private int color = 0xFF000000;

    ColoredMapObject(MapObjectLayer layer) {
        super(layer);
    }

    public void setVisible(boolean visible) {
        if (isVisible() != visible) {
            super.setVisible(visible);
            this.layer.onObjectChanged(this);
        }
    }

    public final int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
        this.layer.onObjectChanged(this);
    }
}
