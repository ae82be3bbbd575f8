package wet.wired.math;

import java.util.Random;

/**
 * Integer trigonometry in whole degrees, using tables scaled by 1024 (FACTOR, undone by >> SHIFT).
 */
public final class IntMath {

    public static final double FACTOR = 1024.0;
    public static final int SHIFT = 10 ; // <<
    public static final double A_TO_R = 0.017453277;
    public static final double R_TO_A = 57.29583046209603;
    private static int[] intCos = new int[ 360 ];
    private static int[] intSin = new int[ 360 ];
    private static int[] intTan = new int[ 360 ];
    private static Random random = new Random( );

    static {
        // Each entry is the ratio times 1024, truncated toward zero. intCos[0] is 1024.
        for( int loop=0; loop<360; loop++ ) {
            intSin[ loop ] = (int)( Math.sin( loop*A_TO_R ) * FACTOR );
            intCos[ loop ] = (int)( Math.cos( loop*A_TO_R ) * FACTOR );
            intTan[ loop ] = (int)( Math.tan( loop*A_TO_R ) * FACTOR );
        }
    }
    /**
     * Byte Sin
     * @param angle angle
     * @param scalar scalar
     */
    public static int sin( int angle, int scalar ) {
        // Any angle wraps into 0..359 first, so -90 becomes 270. The result is scalar times the
        // ratio: cos(0, 50) is (1024*50)>>10 = 50. Keep |scalar| below 2^21 or the int product
        // overflows.
        angle = boundAngle( angle );
        return ( intSin[ angle ] * scalar ) >> SHIFT ;
    }
    /**
     * Byte Cos
     * @param angle angle
     * @param scalar scalar
     */
    public static int cos( int angle, int scalar ) {
        angle = boundAngle( angle );
        return ( intCos[ angle ] * scalar ) >> SHIFT ;
    }
    /**
     * Byte Tan
     * @param angle angle
     * @param scalar scalar
     */
    public static int tan( int angle, int scalar ) {
        angle = boundAngle( angle );
        return ( intTan[ angle ] * scalar ) >> SHIFT ;
    }
    /**
     * AcosAngle - This is the angle of two points and a base, where the
     * angle returned is the angle left after the base.  Think of angle()
     * @param base base
     * @param hyp line between point 1 and 2 ( this must be the longest line )
     * @return angle
     */
    public static int acos( int base, int hyp ) {
        // Returns whole degrees 0..180, truncated. If |base| exceeds hyp, or hyp is 0, acos gives
        // NaN and the cast turns it into 0.
        return (int)( Math.acos( (double)base / hyp ) / A_TO_R );
    }
    /**
     * AsinAngle - This is the angle of two points and an arbitrary
     * @param opp opposite side
     * @param hyp line between point 1 and 2 ( this must be the longest line )
     * @return angle
     */
    public static int asin( int opp, int hyp ) {
        // Returns whole degrees -90..90, truncated toward zero. Out-of-range ratios give 0 through
        // the NaN cast.
        return (int)( Math.asin( (double)opp / hyp ) / A_TO_R );
    }
    /**
     * AtanAngle - This is the angle of two points and an arbitrary
     * @param opp opposite side
     * @param adj adjacent side
     * @return angle
     */
    public static int atan( int opp, int adj ) {
        // An adj of 0 gives 90 or -90, or 0 when opp is also 0.
        return (int)( Math.atan( (double)opp / adj ) / A_TO_R );
    }
    /**
     * Byte Sin
     * @param a angle
     */
    public static double dsin( int a ) {
        return Math.sin( a*A_TO_R )  ;
    }
    /**
     * Byte Cos
     * @param a angle
     */
    public static double dcos( int a ) {
        return Math.cos( a*A_TO_R );
    }
    /**
     * Distance - Finds the magnitude of a vector
     * @param rise delta y
     * @param run delta x
     * @return int distance
     */
    public static int distance( int run, int rise ) {
        // Squares are taken in double so large ints do not overflow. (3, 4) gives 5.
        double len = (double)rise*rise+(double)run*run;
        return (int)Math.pow( len, 0.5 );
    }
    /**
     * Distance - Finds the magnitude of a 3d vector
     * @param x
     * @param y
     * @param z
     * @return int distance
     */
    public static int distance( int x, int y, int z ) {
        double len = (double)y*y+(double)x*x;
        len = Math.pow( len, 0.5 );
        double len2 = (double)z*z;
        len2 = Math.pow( len2, 0.5 );
        double total_len = len2 * len2;
        total_len += len * len;
        return (int)Math.pow( total_len, 0.5 ); 
    }
    /**
     * Angle - Turns a point into the angle in towards origin
     * @param x delta x
     * @param y delta y
     * @return int angle
     */
    public static int angle( int x, int y ) {
        // acos uses x alone and gives 0..180. A negative y mirrors it, so results span 0..360 with
        // 360 possible. (0, -5) gives hyp 5, acos 90, result 270. (0, 0) gives 0. The hypotenuse
        // is not truncated, so (1, 1) gives 45.
        double hyp = Math.sqrt( (double)x*x + (double)y*y );
        int angle = (int)( Math.acos( x / hyp ) / A_TO_R );
        if( y < 0 )
            angle = 360 - angle;
        return angle;
    }
    /**
     * Random number generator
     * @param peak ( max random number )
     * @return int random number
     */
    public static int random ( int peak ) {
        // Returns 0..|peak|-1 for either sign of peak. A peak of 0 is handled here to avoid
        // division by zero.
        if( peak == 0 ) return 0;
        int value = random.nextInt() % peak;
        if( value < 0 ) value *= -1;
        return value;
    }

    /**
     * Adds or subtracts 360 one step at a time, so the cost grows with distance from 0..359.
     */
    private static int boundAngle( int a ) {
        while( a < 0 ) a += 360;
        while( a > 359 ) a -= 360;
        return a;
    }

}
