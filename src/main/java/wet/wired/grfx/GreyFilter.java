/*
 * Turns each pixel of a w by h array grey, keeping its alpha and setting red, green and blue to
 * their integer mean.
 */
package wet.wired.grfx;

//=== CLASS ===
public class    GreyFilter
       implements Filter
{public int[] process( int data[] , int w , int h )
 {Pixel pixel   =new Pixel();
  Pixel newPixel=new Pixel();
  int newData[] =new int[data.length];
  int pointer   =0;
  int grey      =0;

  for ( int loopY=0 ;loopY<h;loopY++)
  {for ( int loopX=0; loopX<w; loopX++ )
   {pointer=loopX + loopY*w;
    pixel.setRGB(data[pointer]);
    newPixel.alpha=
    pixel   .alpha;
    // Example: red 200, green 100 and blue 31 sum to 331, and 331/3 gives 110.
    grey   =(pixel.red+pixel.green+pixel.blue)/3;
    newPixel.red   =grey;
    newPixel.green =grey;
    newPixel.blue  =grey;
    newData[pointer]=newPixel.getRGB();
   }//End for loopX
  }//End for loopY
  return(newData);
 }//--- Process -------------------//
}//=====================//
