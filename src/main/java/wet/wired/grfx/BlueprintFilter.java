package wet.wired.grfx;

//=== CLASS ===
public class    BlueprintFilter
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
    // Alpha is kept as is.
    newPixel.alpha=
    pixel   .alpha;
    // Unweighted channel mean, 0 to 255.
    grey   =(pixel.red+pixel.green+pixel.blue)/3;
    // Inverts grey and tints toward blue: grey 128 gives red and green 127, blue 191.
    newPixel.red   =255-grey;
    newPixel.green =255-grey;
    newPixel.blue  =128+(255-grey)/2;
    newData[pointer]=newPixel.getRGB();
   }//End for loopX
  }//End for loopY
  return(newData);
 }//--- Process -------------------//
}//=====================//
