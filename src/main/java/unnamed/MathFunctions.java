/*
 * Supplies exp and power, with a private natural log, because the CLDC Math class lacks them.
 * power handles trivial cases directly and integer exponents by repeated multiplication. It sends
 * fractional exponents with a positive base through exp(exp * ln(base)). Both series stop after a
 * fixed number of terms.
 */
package unnamed;

/**
 * Libreria con i metodi matematici non contenuti 
 * nella libreria Math di J2ME (CLDC)
 * 
 */

public final class MathFunctions {

	private static double naturalLog(double num) {
                    if(num <= 0) return Double.NaN;
                    double outVal = 0.0;
                    int powerVal = 0;
                    // Doubling into (1,2], then halving once, leaves num in (0.5,1] and gives
                    // ln(x) = ln(num) - powerVal*ln2. Example: 0.25 leaves num 1 and powerVal 2,
                    // so the series is 0 and the result is -2ln2. power passes only arguments up
                    // to 1.
                    while(num > 0 && num <= 1) {
                      num*=2; 
                      powerVal++;
                    }
                    num/=2; powerVal--; num--;
                    num/=(num+2);  // (num-1)/(num+1)
                    double num1 = num; 
                    num1*=num1;
                    int n=1;
                    while(n<50)  {
                      outVal+=num/(double)n;
                      num*=num1;
                      n+=2;
                    }
                    outVal*=2;
                    for(int j=0;j<powerVal;j++) 
                      outVal+=-0.6931471805599453d;
                    return outVal;
	    }	
	
	
	public static double exp(double v) {
          if(v == 0) return 1;
          double expVal = 1;
          boolean inv = false;
          if(v<0) {
            v = -v;
            inv = true;
          }            
          double v2 = v;
          long n = 2;
          // Adds the Taylor terms v, v²/2!, … up to v^48/48!. A negative input uses e^-v = 1/e^v,
          // so every summed term stays positive.
          while(n<50) {
            expVal+=v;
            v*=v2;
            v/=n;
            n++;
          }
          if(inv) return 1/expVal;
            else return expVal; 
	}
	
        public static double power(double base,double exp) {
          if(exp == 0) return 1;
          else if(exp == 1) return base;
          else if(base == 0) return 0;
          else if(base == 1) return 1;
          else {
            long floorExp = (long)Math.floor(exp);
            // An exponent equal to its floor takes the loop. Example: power(2,-3) multiplies 2 up
            // to 8 and returns 1/8.
            boolean isLong = (exp == floorExp);
            if(isLong) {
              boolean neg = exp<0;
              double res = (double)base;
              long n = 1;
              if(neg) floorExp = -floorExp;
              while(n<floorExp) {
                res*=base;
                n++;
              }                
              if(neg) res = 1/res;
              return res;
            } else if(base > 0) {
              // per basi maggiori di 1 si usa ln(x) = -ln(1/x)
              return exp(exp*(base > 1 ? -naturalLog(1/base) : naturalLog(base)));
            }
              else return Double.NaN;
          }
        }
}
