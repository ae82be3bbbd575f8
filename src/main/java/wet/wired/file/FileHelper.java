package wet.wired.file;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

//=== CLASS ===
public class FileHelper
{private FileHelper()
 {//Do nothing
 }

 /**
  * Reads the stream to its end and returns all its bytes.
  */
 public static byte[] readFile(InputStream in)
               throws IOException
 {ByteArrayOutputStream out=new ByteArrayOutputStream();
  copy(in,out,null);
  return(out.toByteArray());
 }//----------------------------------------------------//

 /**
  * Writes the stream to fileName, closing both; a non-null listener hears
  * the bytes copied so far after each chunk, then finished().
  */
 public static void copy(InputStream in,String fileName,ProgressListener listener)
               throws IOException
 {FileOutputStream out=new FileOutputStream(fileName);
  try
  {copy(in,out,listener);
  }
  finally
  {out.close();
   in.close();
  }
  if (listener!=null)
      listener.finished();
 }//----------------------------------------------------//

 private static void copy(InputStream in,java.io.OutputStream out,ProgressListener listener)
               throws IOException
 {byte data[]=new byte[10000];
  long total=0;
  int  inByte=in.read(data);
  while (inByte !=-1)
  {out.write(data,0,inByte);
   total+=inByte;
   if (listener!=null)
       listener.progress(total,total);
   inByte=in.read(data);
  }//End while
 }//----------------------------------------------------//

}//=====================//
