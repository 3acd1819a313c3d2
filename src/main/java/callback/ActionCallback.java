/*
 * A one-method callback that hands a single untyped value to its listener.
 */
package callback;

public interface ActionCallback {
    void onAction(Object obj);
}
