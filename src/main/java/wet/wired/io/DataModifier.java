/*
 * TappedWire passes each read chunk and its valid length here.
 */
package wet.wired.io;

public interface DataModifier {
	
    public byte[] modifyData(byte[] data, int size);

}
