/*
 * Callback that Cable.disconnect invokes before ending its wires.
 */
package wet.wired.io;

public interface CableListener {

    public void disconnected();

}
