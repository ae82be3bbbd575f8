/*
 * Blends an image onto the same-sized canvas region at (x,y): filter grabs both pixel sets,
 * process mixes them by factor, and the owner's toolkit makes the new Image. The static Pixel
 * objects are scratch space shared by every call.
 */
package wet.wired.grfx;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//=== CLASS ===
public class    ImageCombiner
{private static Pixel        pixelA   =new Pixel();
 private static Pixel        pixelB   =new Pixel();
 private static Pixel        pixelC   =new Pixel();
 private static ColorModel   color    =ColorModel.getRGBdefault();

 public  static Image filter(Image  canvas,int x,int y,Image image,
                       float factor  , Component owner )
 {if (canvas==null) return(image);
  int    w         =image.getWidth(owner);
  int    h         =image.getHeight(owner);
  int    scan      =w;
  int    size      =w*h;

  int    cData[]   =new int[size];
  int    data [  ] =new int[size];

  PixelGrabber cGrab=new PixelGrabber(canvas,x,y,w,h,cData,0,scan);
                 // A failed grab is swallowed, leaving the array's unfilled entries at zero.
                 try{cGrab.grabPixels();
                    }catch(Exception e){}

  PixelGrabber pGrab=new PixelGrabber(image,0,0,w,h,data,0,scan);
                 try{pGrab.grabPixels();
                    }catch(Exception e){}

  int    newData[]=process(cData,data,w,h,factor);

  MemoryImageSource mis=new MemoryImageSource(w,h,newData,0,scan);

  return(owner.getToolkit().createImage(mis));
 }

  public  static int[] process(int cData[],int  data [] ,int w,int h,float factor)
  {int result[]=new int[data.length];
   int fA;
   int fB;

   // factor is the overlay's share in whole percent: 0.25 gives fA 75 for the canvas and fB 25 for
   // the overlay.
   fA=(int)((1.0f-factor)*100.0f);
   fB=(int)( factor      *100.0f);

   for ( int loop=0; loop<data.length; loop++ )
   {pixelA.setRGB(cData[loop]);
    pixelB.setRGB(data [loop]);
    // A fully transparent overlay pixel is copied as it is instead of blended.
    if (pixelB.alpha==0)   result[loop]=data[loop];
    else
    {
     pixelC.alpha=(pixelA.alpha + pixelB.alpha)  /2 ;

     // With factor 0.25, canvas red 200 and overlay red 100 give (200*75+100*25)/100 = 175; alpha
     // above is a plain average whatever the factor.
     pixelC.red  =(pixelA.red*fA + pixelB.red*fB)/100;

     pixelC.green=(pixelA.green*fA + pixelB.green*fB)/100;

     pixelC.blue =(pixelA.blue*fA + pixelB.blue*fB)/100;

     result[loop]=pixelC.getRGB();
    }//End else
   }//End for loop
   return(result);
  }//------- process ---------------------//
}//=====================//
