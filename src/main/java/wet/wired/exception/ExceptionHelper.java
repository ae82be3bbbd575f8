/*
 * Turns an exception's stack trace into text: the buffer form prints it into a StringOutputStream
 * and appends that, and the array form splits the result on newlines.
 */
package wet.wired.exception;

import java.io.PrintWriter;

import wet.wired.stringhelper.StringArrayHelper;
import wet.wired.stringhelper.StringOutputStream;

public class ExceptionHelper
{private ExceptionHelper()
 {//Do nothing
 }

 public  static String[] getStackTrace(Exception e)
 {StringBuffer buffer=new StringBuffer();
  getStackTrace(buffer,e);
  return StringArrayHelper.parseFields(buffer.toString(),'\n');
 }

 public  static void getStackTrace(StringBuffer trace,Exception e)
 {StringOutputStream oStream=new StringOutputStream();
  PrintWriter writer=new PrintWriter(oStream);
  e.printStackTrace(writer);
  // Flushing before reading the stream makes sure text still held in the PrintWriter reaches it.
  writer.flush();
  trace.append(oStream.getData());
 }//End getStackTrace( StringBuffer trace , Exception e )

}//==============================================//
