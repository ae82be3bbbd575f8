/*
 * Builds an AWT Font from text settings, falling back to face Serif, plain style and size 12 for
 * each null argument.
 */
package wet.wired.grfx;

import java.awt.Font;

//=== CLASS ===
public class FontHelper
{private FontHelper()
 {//Do nothing
 }

 public static Font getFont(String face,String style,String size)
 {int     styleV;
  int     sizeV;
  Font    font;

  if (face==null)
      face="Serif";
  styleV=Font.PLAIN;
  // Only the exact strings BOLD, ITALIC and BOLD-ITALIC change the style; any other text stays
  // plain.
  if (style!=null)
  {if (style.equals("BOLD"))
       styleV=java.awt.Font.BOLD;
   else
   {if (style.equals("ITALIC"))
       styleV=java.awt.Font.ITALIC;
    else
    {if (style.equals("BOLD-ITALIC"))
         styleV= java.awt.Font.BOLD|java.awt.Font.ITALIC;
    }//End else
   }//End else
  }//End if
  sizeV=12;
  if (size!=null)
     sizeV=Integer.parseInt(size);
  font=new Font(face,styleV,sizeV);
  return(font);
 }//----------------------------------//


}//=================================//
