/*
 * Builds a new w by h array in which each pixel is the channel values PixelHelper.sumPixels
 * gathers over the 3x3 window around it in the input, divided by the count it returns.
 */
package wet.wired.grfx;

//=== CLASS ===
public class    BrightnessFilter
       implements Filter
{public int[] process( int data[] , int w , int h )
 {Pixel pixel   =new Pixel();
  Pixel newPixel=new Pixel();
  int newData[] =new int[data.length];
  int pointer   =0;
  int count     =0;

  for ( int loopY=0 ;loopY<h;loopY++)
  {for ( int loopX=0; loopX<w; loopX++ )
   {pointer=loopX + loopY*w;
    pixel.setRGB(data[pointer]);
    count=PixelHelper.sumPixels(loopX-1
                               ,loopY-1
                               ,loopX+1
                               ,loopY+1
                               ,newPixel,data,w);
    // Integer division: a red total of 905 over a count of 9 gives 100; with a count of zero the
    // gathered values are used undivided.
    if (count>0)
    {newPixel.alpha/=count;
     newPixel.red  /=count;
     newPixel.green/=count;
     newPixel.blue /=count;
    } //End if
    newData[pointer]=newPixel.getRGB();
   }//End for loopX
  }//End for loopY
  return(newData);
 }//--- Process -------------------//
}//=====================//
