/*
 * Contract for merging two w by h pixel arrays into one returned array.
 */
package wet.wired.grfx;

public interface    CombinationFilter
{
 public int[] process( int dataA[] , int dataB[] , int w , int h );
}
