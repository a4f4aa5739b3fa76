package unnamed;

public abstract class ColoredMapObject extends BaseMapObject {
    /**
     * -16777216 is 0xFF000000: zero in the low 24 bits, all ones in the top byte.
     */
    private int color = -16777216;

    ColoredMapObject(MapObjectLayer layer) {
        super(layer);
    }

    public void setVisible(boolean visible) {
        // The layer is notified only on an actual change.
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
