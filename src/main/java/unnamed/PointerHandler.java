/*
 * Routes pointer press, drag and release events from a Canvas through the components of a
 * ComponentList, the last one first. A press that a component accepts records that component as
 * owner in the shared InputState. Drags and releases then stop once they reach the owner, so the
 * components below it never see them. The release clears the owner, and every accepted event
 * repaints the canvas.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;

import javax.microedition.lcdui.Canvas;

/*
 * Hands pointer events to the components, the last drawn first, until one takes them; the drag
 * and release after a taken press go no further down than the component that took it.
 */
public final class PointerHandler {
    private final Canvas canvas;
    private final InputState state;
    private final ComponentList components;

    public PointerHandler(Canvas canvas, InputState state, ComponentList components) {
        this.canvas = canvas;
        this.state = state;
        this.components = components;
    }

    public void pointerPressed(int x, int y) {
        // Null when no component accepted the press; later drags then reach every component.
        state.pointerOwner = dispatch(MapComponent.POINTER_PRESSED, x, y);
    }

    public void pointerDragged(int x, int y) {
        dispatch(MapComponent.POINTER_DRAGGED, x, y);
    }

    public void pointerReleased(int x, int y) {
        dispatch(MapComponent.POINTER_RELEASED, x, y);
        // Cleared only after dispatch, so the owner still limits how far the release travels.
        state.pointerOwner = null;
    }

    private MapComponent dispatch(int type, int x, int y) {
        MapComponent[] list = components.getComponents();
        // Example: components [A, B, C] with owner B. C is offered the event first; if it
        // declines, B is offered it; if B declines too, the loop stops, so A never sees it.
        for (int i = list.length - 1; i >= 0; i--) {
            if (list[i].pointerEvent(type, x, y)) {
                canvas.repaint();
                return list[i];
            }
            // Checked after the offer, so the owner itself still receives the event.
            if (list[i] == state.pointerOwner) {
                break;
            }
        }
        return null;
    }
}
