package unnamed;

import javax.microedition.lcdui.Canvas;

/* SKELETON (components helper replaces it) */
public final class PointerHandler {
    public PointerHandler(Canvas canvas, InputState state, ComponentList components) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }
}
