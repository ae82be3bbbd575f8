/*
 * Builds exception messages from the shared static message table, picked by an int code and filled
 * in by MessageGenerator with the data array.
 */
package wet.wired.exception;

import wet.wired.stringhelper.MessageGenerator;

public abstract class ExceptionTemplate extends Exception
{
 public static String message[];

 public ExceptionTemplate(int code ,Object data[])
 {super(getMessage(code,data));
 }
 public static String getMessage(int code ,Object data[])
 {if (code<message.length)
   return(MessageGenerator.generateMessage(message[code]
                                          ,data));
  // Codes past the table's end fall back to message[0], given the code itself as its only
  // argument.
  return(MessageGenerator.generateMessage(message[0]
                                         ,new Object[]{ new Integer(code) }
                                         ));
 }//End getMessage( int code , Object data[] )

}//==========================//
