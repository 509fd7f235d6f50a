/*
 * Single-method callback reporting a boolean on or off change.
 */
package ba;

public interface ToggleListener {
    void onToggled(boolean enabled);
}
