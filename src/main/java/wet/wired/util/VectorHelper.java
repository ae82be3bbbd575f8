package wet.wired.util;

/**
*		A group of methods that will help with the use of a Vector class object.
*/

  public class VectorHelper {
  /**
   * Elements are appended in order and vA is left unchanged.
   */
  public static void addVectors(java.util.Vector vA,java.util.Vector vB) {
		// will add the content of vA to vB.
		for (int loop=0;loop<vA.size();loop++) {
			vB.addElement(vA.elementAt(loop));
			}
		}
	}
