/*
 * Mutable holder whose pointerOwner stays null until a handler sets it.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;

/* What the key and pointer handlers share: the component that took the pointer press. */
public final class InputState {
    public MapComponent pointerOwner;
}
