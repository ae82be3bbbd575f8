/*
 * Contract for turning one w by h pixel array into a returned pixel array.
 */
package wet.wired.grfx;

public interface    Filter
{public int[] process( int data[] , int w , int h );
}
