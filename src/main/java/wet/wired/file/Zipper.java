package wet.wired.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

//=== CLASS ===
public class Zipper
{private FileOutputStream    out;
 private ZipOutputStream     zOut;

 /**
  * Creates or truncates zipFile at once; entries default to deflate at best compression.
  */
 public Zipper(String zipFile)
               throws java.io.IOException
 {out =new FileOutputStream(zipFile);
  zOut=new ZipOutputStream(out);
  zOut.setLevel(Deflater.BEST_COMPRESSION);
  zOut.setMethod(ZipOutputStream.DEFLATED);
 }//----------------------------------------------------//
 public void addEntry(String zipEntryName,String sourceFile)
               throws java.io.IOException
 {addEntry(zipEntryName,sourceFile,true);
 }//----------------------------------------------------//
 public void addEntry(String zipEntryName,String sourceFile,boolean compress)
               throws java.io.IOException
 {ZipEntry zEntry;
  
  // Zip entry names use forward slashes, so backslashes are converted.
  zipEntryName=zipEntryName.replace('\\','/');
  
  // A null source writes a directory entry, whose name must end in a slash.
  if (sourceFile==null) //Add Directory (Just Name with No Source)
  {//Make Sure We End With A Slash...
   if ( (zipEntryName.length()<1)
       || (zipEntryName.charAt(zipEntryName.length()-1)!='/'))
   {zipEntryName=zipEntryName+"/";
   }//End if
   // This entry is left open; the next putNextEntry or close ends it.
   zEntry=new ZipEntry(zipEntryName);
   // Failures are swallowed, so adding an existing directory name again does not stop the caller.
   try{zOut.putNextEntry(zEntry);
      } catch(Exception e)
      { //Ignore failures, e.g. a duplicate directory entry
      }
   return;
  }//End if.
  
  //If Source Are Directory Make Sure Name Has Slash
  //And create a zipEntry for Directory Only...
  File source=new File(sourceFile);
  // A directory source only records its name; its contents are not added.
  if (source.isDirectory())
  {if ( (zipEntryName.length()<1)
       || (zipEntryName.charAt(zipEntryName.length()-1)!='/'))
   {zipEntryName=zipEntryName+"/";
   }//End if
   zEntry=new ZipEntry(zipEntryName);
   try{zOut.putNextEntry(zEntry);
      } catch(Exception e)
      { //Ignore failures, e.g. a duplicate directory entry
      }
   return;
  }//End if.
  // Opened only after the directory checks, so directory sources never open a stream.
  FileInputStream in   =new FileInputStream(sourceFile);
  byte data[];
  int  inByte;

  try
  {zEntry=new ZipEntry(zipEntryName);
   if (compress)
       zEntry.setMethod(ZipEntry.DEFLATED);
   else
   {// A stored entry must carry its size and CRC-32 before it is written.
    byte whole[]=java.nio.file.Files.readAllBytes(source.toPath());
    CRC32 crc=new CRC32();
    crc.update(whole);
    zEntry.setMethod(ZipEntry.STORED);
    zEntry.setSize(whole.length);
    zEntry.setCompressedSize(whole.length);
    zEntry.setCrc(crc.getValue());
   }

   zOut.putNextEntry(zEntry);
   // Copies in 10000-byte chunks; read returns -1 at end of file.
   data=new byte[10000];
   inByte=in.read(data);
   while (inByte !=-1)
   {zOut.write(data,0,inByte);
    inByte=in.read(data);
   }//End while
   zOut.closeEntry();
  }
  finally
  {in.close();
  }
 }//----------------------------------------------------//

 /**
  * Must be called, or the archive is left without its central directory.
  */
 public void close()
               throws java.io.IOException
 {zOut.close();
  out.close();
 }//----------------------------------------------------//

 /**
  * Writes a one-entry archive, replacing any existing zipFile.
  */
 public static void zip(String sourceFile,String zipFile,String zipEntryName)
               throws java.io.IOException
 {FileInputStream in=new FileInputStream(sourceFile);
  byte data[];
  int  inByte;

  try
  {FileOutputStream out =new FileOutputStream(zipFile);
   ZipOutputStream zOut =new ZipOutputStream(out);
   try
   {zOut.setLevel(Deflater.BEST_COMPRESSION);
    zOut.setMethod(ZipOutputStream.DEFLATED);
  
    ZipEntry zEntry=new ZipEntry(zipEntryName);
    zOut.putNextEntry(zEntry);
    data=new byte[10000];
    inByte=in.read(data);
    while (inByte !=-1)
    {zOut.write(data,0,inByte);
     inByte=in.read(data);
    }//End while
    zOut.closeEntry();
   }
   finally
   {zOut.close();
   }
  }
  finally
  {in.close();
  }
 }//----------------------------------------------------//

}//=====================//
