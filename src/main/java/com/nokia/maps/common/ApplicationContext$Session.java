package com.nokia.maps.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.microedition.io.StreamConnection;

import unnamed.Point2;
import unnamed.TokenReader;

/**
 * Holds the session id together with shared math, geo, parsing and I/O helpers.
 */
public class ApplicationContext$Session {
    /**
     * Expiry in seconds (10 minutes), matching the second-based timestamps below.
     */
    private static final int SESSION_EXPIRY_TIME = 10 * 60;
    
    private String sessionId;
    private long sessionTimestamp;
    
    protected ApplicationContext$Session(ApplicationContext context) {
        this.sessionId = createSessionId();
        this.sessionTimestamp = System.currentTimeMillis() / 1000;
    }
    
    protected final String getSessionId() {
        long walltimeS = System.currentTimeMillis() / 1000;
        
        // Strictly greater: an ID aged exactly 600 s is still returned. At 601 s a new one
        // replaces it and the clock restarts.
        boolean expired = ((walltimeS - this.sessionTimestamp) > SESSION_EXPIRY_TIME);
        if (expired) {
            this.sessionId = createSessionId();
            this.sessionTimestamp = System.currentTimeMillis() / 1000;
        }

        return this.sessionId;
    }
    
    // MD5 of the current time masked with a device seed, formatted like a UUID
    private static String createSessionId() {
        // The digest is 16 bytes, giving 32 hex characters that formatUuid groups 8-4-4-4-12.
        String sID = "";
        // Only time bits that are also set in the seed survive the AND.
        long w = System.currentTimeMillis() & readDeviceSeed();
        String sw = String.valueOf(w);
        byte[] temp = sw.getBytes();
        byte[] digest = new byte[16];

        try {
            MessageDigest md  = MessageDigest.getInstance("MD5");
            md.update(temp, 0, temp.length);
            md.digest(digest, 0, 16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for(byte b : digest) {
            // Maps the signed byte to 0..255, e.g. -1 becomes 255 and prints as "ff". Each nibble
            // is one hex digit, high nibble first, so every byte yields exactly two characters.
            int i = (b+256) % 256;
            int a = i>>4;
            sID += Integer.toHexString(a);
            int c = i & 0x0F;
            sID += Integer.toHexString(c);
        }

        return formatUuid( sID );
    }
    
    private static long readDeviceSeed() {
        long seed;
        try {
            String deviceSpecific = null;
            // Check if system property "com.nokia.imei" is supported
            deviceSpecific  = System.getProperty("com.nokia.imei");
            if(deviceSpecific == null)
                deviceSpecific  = System.getProperty("com.nokia.mid.imei");
            if(deviceSpecific == null)
                deviceSpecific  = System.getProperty("phone.imei");
            
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so a missing property also falls back to the random seed.
            seed = Long.parseLong(deviceSpecific);
        } catch (NumberFormatException e) {
            Random r = new Random();
            seed = r.nextLong();
        }
        return seed;
    }
    
    /**
     * Dashes go before indexes 8, 12, 16 and 20, so 32 characters become the 36-character
     * 8-4-4-4-12 form.
     */
    private static String formatUuid(String str) {
        StringBuffer uuid = new StringBuffer();            
        for (int i = 0; i < str.length(); i++) {
            if (i == 8) uuid.append("-");
            if (i == 12) uuid.append("-");
            if (i == 16) uuid.append("-");
            if (i == 20) uuid.append("-");
            uuid.append(str.charAt(i));
        }
        return uuid.toString();
    }

    // Logging hooks, left empty
    public static void logIf(){}
    public static void logMessage(){}
    public static void logInfo(){}
    public static void logDebug(){}
    public static void logWarning(){}
    public static void logError(){}
    public static void logException(){}
    public static void logTrace(){}
    public static void logValue(){}
    public static void logEvent(){}
    public static void logState(){}
    public static void logDetail(){}
    
    /**
     * Rounds half toward zero: the fraction must exceed 0.5 to round away. 2.5 gives 2, 2.6 gives
     * 3, -2.5 gives -2, -2.6 gives -3. The sign is removed first so negatives mirror positives.
     */
    public static int round(double dbl) {
        int r = 0, iSign = 0;

        if(0 > dbl)
        {
            iSign = 1;
            dbl = -dbl;
        }

        double floor = Math.floor(dbl);
        double s = dbl - floor;
        r = (int) floor;

        if(0.5 < s) {
            r++;
        }

        if(1 == iSign) {
            r = -r;
        }

        return r;
    }
    
    /**
     * Natural logarithm from x = 2^e * m with m in [1,2): ln x = e*ln 2 + ln m. Zero and negatives
     * give NaN. Example: 8 has e = 3 and m = 1, so the result is 3 * 0.693 = 2.079.
     */
    public static double log(double x) {
        if(x <=0)
            return Double.NaN;
        
        long ix = Double.doubleToLongBits(x);
        
        long exponent = ((ix >> 52) & 0x7FF) - 1023;
        long mantisa  = ix & 0x000FFFFFFFFFFFFFL;
        
        // Forcing the biased exponent to 1023 keeps the mantissa bits and yields m in [1,2).
        ix = mantisa | 0x3FF0000000000000L;
        x = Double.longBitsToDouble(ix);
        
        // rational approximation of the logarithm of the mantissa in [1,2)
        double z = (x-1)/(x+1);
        double z2 = z*z;
        double logM = (((z2 * 0.42108737121797973 - 9.637690933686866) * z2 + 30.95729282153765) * z2
                - 24.013917955921052)
                / (((z2 - 8.911109027983123) * z2 + 19.48096607008897) * z2 - 12.006958977960526) * z;
        
        double logE = exponent * /*log(2)*/ 0.6931471805599453;
        return logE + logM;
           
    }
    
    /**
     * Arguments beyond ±10000 return 0 or infinity directly. Otherwise x * log2(e) = k + fraction,
     * and k is written into the exponent bits of an approximation of 2^fraction.
     */
    public static double exp( double x) {
        if(x<-10000)
            return 0;
        
        else if(x>10000) 
            return Double.POSITIVE_INFINITY;       
        
        double       t, n, g, h;
	    long         k;

	    /* split x * log2(e) into integer part k and fraction */
	    t  = x * 1.4426950408889634;         /* log2(e) */
	    n  = Math.floor(t);
	    k  = (long) n;

	    // Centres the fraction on zero; the sqrt(2) factor below multiplies the removed half back
	    // in.
	    g  = t - k - 0.5;
	    h  = g * g;
	    t  = ((h * 60.61485330061081 + 30286.971697440364) * h
	           + 2.080384346694663E06) * g;
	    g  = ((h + 1749.2876890930763) * h
	           + 327725.15180829144) * h + 6.002720360238832E06;

	    /* compute 2**k * 2**fraction */
	    x  = Double.longBitsToDouble(Double.doubleToLongBits(1.4142135623730951 * (g + t) / (g - t)) 
	    		& 0x000FFFFFFFFFFFFFL | (k + 0x3FFL) << 52);            

	    return x;
    }

    /**
     * Odd symmetry: negative input goes through satan on its absolute value.
     */
    public static double atan(double x) {
        if(x > 0)
            return satan(x);
        else
            return -satan(-x);
    }
    
    /**
     * Argument order: x is the numerator and y the denominator. When y is negligible next to x,
     * the result is ±pi/2 by the sign of x. Negative y moves the result into the second or third
     * quadrant.
     */
    public static double atan2(double x, double y) { 
        if(x + y == x) {
          if(x >= 0)
              return Math.PI / 2;
          else
              return -Math.PI / 2;
        } else {
            if(y < 0) {
                if(x>=0) {
                    return Math.PI - satan(-x/y);
                } else {
                    return -Math.PI + satan(x/y);
                }
            }  else {
                if (x>0) {
                    return satan(x/y);
                } else {
                    return -satan(-x/y);
                }
            }
        }
    }
    
    /**
     * Expects x >= 0. The cut points are tan(pi/8) and tan(3pi/8), and each branch keeps the xatan
     * argument within about ±0.4142.
     */
    public static double satan(double x) {
    	// if x < (.4142...) then atan(x) = xatan(x)
	    if (x < .41421356237309503) {
	    	return xatan(x);
	    // if x > (2.414...) then atan(x) = pi/2 - atan(1/x)
	    } else if (x > 2.414213562373095) {
	    	return Math.PI/2 - xatan(1/x);
	    // arctan(x) = pi/4 +arctan((x-1)/(x+1))
	    } else {
	    	return Math.PI/4 + xatan((x-1)/(x+1));
	    }
    }
    
    /**
     * Only accurate for small |x|; callers reach it through satan's range reduction.
     */
    public static double xatan(double x) {
    	// rational approximation of arctan(x) for small x
        double xSquared = x*x;
        double a = ((((xSquared * 16.15364129822302 + 268.42548195503974)*xSquared +
                    1153.029351540485)*xSquared + 1780.406316433197)*xSquared + 896.7859740366387);
        double b = ((xSquared + 58.95697050844462)*xSquared +
                     536.2653740312153)*xSquared + 1666.7838148816338;
        b = ((b*xSquared + 2079.33497444541)*xSquared + 896.7859740366387);
        return (a/b) * x;
    }
    
    /**
     * The sign s handles odd symmetry; |x| > 1 gives NaN. y is cos(asin x).
     */
    public static double asin(double x) {
        double s = 1;
        if(x < 0) {
            s = -1;
            x = -x;
        }

        if (x > 1) {
            return Double.NaN;
        }

        double y = Math.sqrt((1 - (x*x)));

        // Near 1, y approaches 0 and x/y would grow without bound. The complementary form keeps
        // the atan argument at most about 1.02, and x = 1 gives exactly pi/2.
        if ((x)> 0.7) {
            return s * (Math.PI/2 - atan(y/x));
        } else {
            return s * atan(x/y);
        }
    }
         
    /**
     * Mercator y scaled so ±85.05113° maps to about ±1. Latitude is clamped there because the
     * poles go to infinity. The equator gives ln(tan(pi/4)) / pi = 0.
     */
    public static double getYFromLatitude(double latitude) {
        double f = Math.min(85.05113, Math.max(-85.05113, latitude));
        // (f + 90) degrees halved, in radians
        double y = Math.tan((f + 90) * 0.008726646259971648);
        y = log(y);
        y /= Math.PI;
        return y;
    }

    /**
     * Longitude -180..180 becomes -1..1, the same scale as getYFromLatitude.
     */
    public static double getXFromLongitude(double longitude) {
        return longitude / 180.0;
    }

    /**
     * Inverse of getYFromLatitude: y = 0 gives atan(1) = pi/4, then 360 * (pi/4) / pi - 90 = 0.
     */
    public static double getLatitudeFromY(double y) {
        double lat = Math.PI * y;
        double lat2 = exp(lat);
        lat = atan(lat2);
        lat = 360 * lat;
        lat /= Math.PI;
        lat -= 90;
        return lat;
    }

    public static double getLongitudeFromX(double x) {
        return 180 * x;
    }
    
    /**
     * Spherical model with radius 6,371,007.2 m; altitude is ignored. One degree of latitude gives
     * about 111,195 m.
     */
    public static double getDistance(GeoCoordinate coord1, GeoCoordinate coord2) {
        //Compute the haversine distance
        double radLat = Math.toRadians(coord1.getLatitude() - coord2.getLatitude()); //Get radiant difference
        double radLon = Math.toRadians(coord1.getLongitude() - coord2.getLongitude()); //Get radiant difference
        double a =  Math.sin(radLat / 2) * Math.sin(radLat / 2) +
                    Math.cos(Math.toRadians(coord1.getLatitude())) * Math.cos(Math.toRadians(coord2.getLatitude())) *
                    Math.sin(radLon / 2) * Math.sin(radLon / 2);
        
        // Follows this class's atan2 order, numerator first.
        double c = 2 * atan2(Math.sqrt(a), Math.sqrt((1 - a)));
        double d = 6.3710072E06 * c; //distance in metric, earth radius in meters
        return d;
    }

    public static GeoCoordinate getDestinationPoint(GeoCoordinate origin,
                                                    double distanceMeters,
                                                    double bearingDeg) {
        
        // Distance divided by the same radius gives the angle subtended at the centre.
        double radDist = distanceMeters / 6.3710072E06; //angular distance in radians
        double radBearing = Math.toRadians(bearingDeg);
        
        double radLat1 = Math.toRadians(origin.getLatitude());
        double radLon1 = Math.toRadians(origin.getLongitude());
        
        double radLat2 = asin(Math.sin(radLat1) * Math.cos(radDist) + 
                Math.cos(radLat1) * Math.sin(radDist) * Math.cos(radBearing));
        double radLon2 = radLon1 + 
                atan2(Math.sin(radBearing) * Math.sin(radDist) * Math.cos(radLat1),
                      Math.cos(radDist) - Math.sin(radLat1) * Math.sin(radLat2));

        // Wraps longitude into [-pi, pi), e.g. pi + 0.1 becomes -pi + 0.1. The 3pi offset keeps
        // the operand positive, since Java's % keeps the dividend's sign.
        radLon2 = (3*Math.PI + radLon2) % (2*Math.PI) - Math.PI;
        
        // NaN altitude: the result carries no height.
        GeoCoordinate c = new GeoCoordinate(Math.toDegrees(radLat2), Math.toDegrees(radLon2), Float.NaN);
        return c;
    }
    
    /**
     * Convert the GeoCoordinate to Point value in the range of [0.0:1.0]
     *
     * @return point with map x and map y
     */
    public static Point2 geoToPoint(final GeoCoordinate coord) {
        // x runs from 0 at -180° to 1 at 180°. y is 0 toward the north and 1 toward the south,
        // clamped to [0,1]. The equator gives y = 0.5.
        double map_x = coord.getLongitude() / 360 + 0.5;
        double map_y = Math.min(1.0, Math.max(0.0,
                0.5 - log(Math.tan(Math.PI / 4 + coord.getLatitude() * (Math.PI / 2) / 180.0)) / Math.PI / 2));

        return new Point2(map_x, map_y);
    }

    /**
     * Convert the Point value in the range of [0.0:1.0) to GeoCoordinate
     *
     * @param point
     */
    public static GeoCoordinate pointToGeo(Point2 point) {
        double x = point.x,
               y = point.y;
        double latitude;
        // y at or beyond the edges maps to the poles, not to the ±85.05° Mercator limit. Otherwise
        // 57.2958 is 180/pi, and y = 0.5 gives latitude 0.
        if (y <= 0) {
            latitude = 90;
        } else if (y >= 1) {
            latitude = -90;
        } else {
            latitude = 57.29577951308232 * (2 * atan(exp(Math.PI * (1 - 2 * y))) - 0.5 * Math.PI);
        }
        // x wrapped into [0,1), except that values from 1 on map to 1
        double unit = x >= 1 ? 1.0 : modulorizeToUnity(x);
        // unit 0 gives -180, 0.5 gives 0, and x >= 1 gives 180.
        double longitude = unit * 360 - 180;
            
        return new GeoCoordinate(latitude, longitude, Float.NaN);
    }
    
    /**
     * Fractional part, wrapped for negatives: -0.25 gives 0.75, but a negative whole number such
     * as -1 gives 1, not 0.
     */
    public static double modulorizeToUnity(double x) {    	
        boolean s = false;
        if(x < 0) {
            s = true;
            x = -x;
        }
        x -= Math.floor(x);
        
        if(s)
        	return 1 - x;
        else
    	    return x;
    }
    
    public static Address parse( TokenReader reader ) throws IOException, ServiceError{
        Address addr = new Address();
        String fieldName = "", fieldVal = "";
        // Reads until the next token type is '<'. A read token of type '>' starts a nested
        // thoroughfare object, whose closing '<' is read here; anything else is a name/value pair.
        while (reader.nextTokenType() != '<') {
            if ('>' == reader.readTokenType() ) {
                reader.expectTag( "thoroughfare" );
                parseThoroughfare( addr, reader );
                reader.expectChar( '<' );
            } else {
                fieldName = reader.readName();
                fieldVal = reader.readValue();
                parseAddressField( fieldName, fieldVal, addr, reader );
            }
        }
        return addr;
    }
    
    /**
     * Street name and house number come only from the thoroughfare object; other names are
     * reported, not stored.
     */
    public static void parseThoroughfare( Address addr, TokenReader reader ) throws IOException, ServiceError {
        while( reader.nextTokenType() != '<') {
            reader.expectChar( ':' );
            if ( "name".equals( reader.readName() ) ) {
                addr.setStreet( reader.readValue() );
            } else if ( "number".equals( reader.readName() ) ) {             
                addr.setHouseNumber( reader.readValue() );
            } else {
                TokenReader.reportUnknown( reader.readName() );
            }
        }
    }
    
    public static void parseAddressField( String fieldName, String fieldVal, Address addr, TokenReader reader ) throws ServiceError {
        // Country is dropped and countryCode kept; unknown fields are reported as "name:value" and
        // not stored.
        if( "country".equals( fieldName ) ){
            //Country is ignored.
        } else if( "countryCode".equals( fieldName ) ){
            addr.setCountryCode( fieldVal );
        } else if( "state".equals( fieldName ) ){
            addr.setState( fieldVal );
        } else if( "county".equals( fieldName ) ){
            addr.setCounty( fieldVal );
        } else if( "city".equals( fieldName ) ){
            addr.setCity( fieldVal );
        } else if( "district".equals( fieldName ) ){
            addr.setDistrict( fieldVal );
        } else if( "postCode".equals( fieldName ) ){
            addr.setPostalCode( fieldVal );
        } else{
             TokenReader.reportUnknown( fieldName + ":" + fieldVal );    
        }
    }
    
    
    /**
     * Null is accepted, and any IOException from close is discarded.
     */
    public static void closeIgnoreErrors(InputStream s) {
        try {
            if(null != s) {
                s.close();
            }
        } catch (IOException e) {  
            
        }
    }

    public static void closeIgnoreErrors(OutputStream s) {
        try {
            if(null != s) {
                s.close();
            }
        } catch (IOException e) {
            
        }
    }

    public static void closeIgnoreErrors(StreamConnection c) {
        try {
            if(null != c) {
                c.close();
            }
        } catch (IOException e) {  
            
        }
    }

    /**
     * This method validates both the appID and the token; null for either
     * of them makes the result false.
     */
    public static boolean validAppIdAndToken(String appId, String token) {
        // True only if both are 4 to 64 characters from the URL-safe set; token is checked first.
        return isValidUrlParam(token, 4, 64) && isValidUrlParam(appId, 4, 64);
    }

    /**
     * Confirm that the length of the passed String object does not execeed the num of
     * characters allowed, and that all characters are valid URL characters.
     */
    public static boolean isValidUrlParam(String param, int minChars, int maxChars) {
        if (param == null) {
            return false;
        }

        //validate length
        if (0 == param.length()) {
            return false;
        }
        if (param.length() > maxChars) {
            return false;
        }
        if (param.length() < minChars) {
            return false;
        }
        //don't allow nonprintable characters in the url
        if (containsInvalidURLCharacter(param)) {
            return false;
        }

        return true;
    }

    /**
     * Checks the input string to make sure that the only characters include numbers,
     * alphabets and the following characters "%.~-_"
     */
    public static boolean containsInvalidURLCharacter(String s) {
        // Same character set as isValidURLCharacter. An empty string gives false; null throws
        // NullPointerException.
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (!(c >= '0' && c <= '9')
                && !(c >= 'a' && c <= 'z')
                && !(c >= 'A' && c <= 'Z')
                && !(c == '%' || c == '~' || c == '.' || c == '-' || c == '_'))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidURLCharacter(char c) {
        if (c >= '0' && c <= '9') {
            return true;
        }
        if (c >= 'a' && c <= 'z') {
            return true;
        }
        if (c >= 'A' && c <= 'Z') {
            return true;
        }
        if (c == '%' || c == '~' || c == '.' || c == '-' || c == '_') {
            return true;
        }
        return false;
    }

    public static String URLEncode(String str) {
        // Any exception, including NullPointerException for a null str, is rethrown as
        // RuntimeException.
        try {
            StringBuffer encoded = new StringBuffer();
            // Works on UTF-8 bytes: "é" becomes %C3%A9. Bytes up to 15 get a leading zero so every
            // escape has two hex digits, e.g. 10 gives %0A. Unlike the validation set, '%' is
            // escaped to %25.
            byte[] buf = str.getBytes("UTF-8");
            for(int i = 0; i < buf.length; i++) {
                // Java bytes are signed; adding 256 restores 128..255.
                int ch = buf[i];
                if(ch < 0) {
                    ch = ch + 256;
                }
                if(ch <=15) {
                    encoded.append("%0" + Integer.toHexString(ch).toUpperCase());
                } else if( (ch>=48 && ch<=57) ||   //     '0' -    '9'
                        (ch>=97 && ch<=122) ||     //     'a' -    'z'
                        (ch>=65 && ch<=90) ||      //     'A' -    'Z'
                        ch=='~' || ch=='.' || ch=='-' || ch=='_') {
                    encoded.append((char)ch);
                } else {
                    encoded.append("%" + Integer.toHexString(ch).toUpperCase());
                }
            }
            return encoded.toString();
        } catch(Exception e) {
            // This should never happen
            throw new RuntimeException("An unrecovarable error has occured in the encoding. "+e.getMessage());
        }
    }

   /**
    * Convenience method for wait(monitorObj,0). Please see docs of the overloaded method.
    */
    public static boolean wait(Object monitorObj) {
        // True means interrupted. Catching InterruptedException clears the thread's interrupt
        // status, and it is not set again here. Returns after any wakeup, so callers recheck their
        // own condition.
        boolean interrupted = false;
        try {
            synchronized (monitorObj) {
                monitorObj.wait();
            }
        } catch (InterruptedException interruptExc) {
           interrupted = true;
        }        
        return interrupted;
    }

    /**
     * Will wait for the specified monitor to receive a notify call or alternatively the timeout time specified to elapse.
     * This is a convenience wrapper around Object.wait(long timeout) that will prevent the need of having all
     * the try/catch/synch clutter around each wait call.
     * 
     * @param monitorObj The object to wait for notify events from
     * @param timeout Maximum waiting time in millisconds. A timeout of 0 means waiting without a time limit
     * @return True if the the waiting has been interrupted by an InterruptedException that is a side effect of a thread.interrupt call.
     * False if a notify call has been received or the timeout has been reached.
     */
    public static boolean wait(Object monitorObj, long timeout) {
        // Timeout 0 waits without limit. False is returned both for a notify and for an elapsed
        // timeout, so callers cannot tell them apart.
        boolean interrupted = false;
        try {
            synchronized (monitorObj) {
                monitorObj.wait(timeout);
            }
        } catch (InterruptedException interruptExc) {
            interrupted = true;
        }        
        return interrupted;
    }
}
