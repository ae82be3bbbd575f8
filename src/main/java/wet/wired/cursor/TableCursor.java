/*
 * Mutable pair of public ints, row and field; note the constructor takes field before row.
 */
package wet.wired.cursor;

public class TableCursor
{public int row;
 public int field;

 public TableCursor( int field , int row )
 {this.field=field;
  this.row  =row;
 }//- TableCursor -//

}//---------------//
