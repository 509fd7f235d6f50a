/*
 * Callback pair that receives a boolean status and an untyped result.
 */
package k0;

public interface Callback {

    void onStatus(boolean status);

    void onResult(Object object);
}
