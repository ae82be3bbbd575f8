/*
 * Holds a node object with an int branch position, both public and mutable; the one-argument
 * constructor starts the position at zero.
 */
package wet.wired.cursor;

//=== CLASS ===
public class TreeCursor
{public Object node;
 public int branchCursor;

 public TreeCursor( int    cursor , Object node )
 {this.node=node;
  branchCursor=cursor;
 }//----------------------------------------------//
 public TreeCursor( Object node )
 {this.node=node;
  branchCursor=0;
 }//----------------------------------------------//

}//=====================//
