package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Global, static configuration shared by every form and the planner; all state lives in static
 * fields.
 */
public final class Settings {
	
	public static int language = 0;
	public static boolean initialized = false;
	//globali
	private static double surfacePressure,ambientPressure,altitude,maxAltitude = 5000, waterVapourPressure;
	
	private static int units;
	
	 	
	private static double startDepth = 0,
						  lastStopDepth, 
						  stopDepthInterval, 
						  stopTimeIncrement, 
						  ascentRate,
						  descentRate,
						  gfHigh, 
						  gfLow,
						  gfMax,
						  offset,
						  decoConsumption,
						  diveConsumption;
						  
	
	private static boolean decoEnabled, verbose, allStopsEnabled, runtimeMode, multilevelMode;
	
	private static int outputType;
	
	private static double maxPpO2, decoPpO2;
	
	private static Vector gases,segments;
	
	
	/**
	 * Must run before validateSettings, which reads gases and segments and would fail on null
	 * lists.
	 */
	public static void initDefaults()
	{
		units = 0;
		lastStopDepth = 3;
		stopDepthInterval = 3;
		stopTimeIncrement = 1;
		decoEnabled = false;
		ascentRate = -10;
		descentRate = 20;
		gfHigh = 0.80;
		gfLow = 0.3;
		offset = 0;
		gfMax = 0.95;
		diveConsumption = 17.0;
		decoConsumption = 12.0;
		// Pressures are kept on a scale where 10 means surface pressure at sea level.
		ambientPressure = 10.0;
		surfacePressure = 10.0;
		altitude = 0;
		waterVapourPressure = 0.627;
		verbose = false;
		allStopsEnabled = true;
		runtimeMode = true;
		outputType = 0;
		multilevelMode = false;
		
		gases = new Vector();
		segments = new Vector();
		
		gases.addElement( new GasMix(0, 0.21, 66));
	
		// The default segment uses the first gas, so gases must be filled before segments.
		segments.addElement( new ConstantDepthSegment(30,20, (GasMix)gases.elementAt(0),1.3));
		
		maxPpO2 = 1.4;
		decoPpO2 = 1.4;
		
		int stopDepths[] = new int[5];
		stopDepths[1] = 2;
		stopDepths[2] = 4;
		stopDepths[3] = 6;
		stopDepths[4] = 8;
	}
	 
	/**
	 * Resets every setting that is outside its allowed range to its default
	 * value and makes sure that the gas and segment lists are not empty.
	 */
	 
	public final static void validateSettings()
	{
			// This branch is never taken, so gfMax is always reset to 0.95 and maxPpO2 is not
			// changed here.
			if (false)
			{
				gfMax = 1.0;
				maxPpO2 = 2.0;
			}
			else
				gfMax = 0.95;
			
			
			offset = 0;
		
		//    Apply generic settings (not model specific).
		    if(!((lastStopDepth > 1) && (lastStopDepth<=10)))
		    	lastStopDepth = 3;
		    if(!((stopDepthInterval > 1) && (stopDepthInterval<=10)))
		      stopDepthInterval = 3;
		    if(!((stopTimeIncrement > 0) && (stopTimeIncrement < 5)))
		      stopTimeIncrement = 1;
		    if(!((ascentRate >= -10) && (ascentRate <= -1)))
		      ascentRate = -10;
		    if(!((descentRate >= 5) && (descentRate <= 50)))
		      descentRate = 20;
		      if(!((ambientPressure > 5) && (ambientPressure < 10.5)))
		        ambientPressure = 10;
		     
		      // An out of range altitude also resets ambient pressure, keeping the two consistent.
		      if(altitude<0 || altitude>maxAltitude)
		      {  
		    	  altitude = 0;
		    	  ambientPressure = 10;
		      }
		    // Surface pressure is always forced to 10 regardless of altitude.
		    surfacePressure = 10;
		      if(!((waterVapourPressure >= 0) && (waterVapourPressure < 0.7)))
		        waterVapourPressure = 0.627;
		      if(!((stopTimeIncrement > 0) && (stopTimeIncrement < 5)))
		        stopTimeIncrement = 1;
		    // gfHigh and gfLow are checked against gfMax, which must be set first above.
		    if(!((gfHigh >= 0) && (gfHigh <= gfMax)))
		      gfHigh = 0.8;
		    if(!((gfLow >= 0) && (gfLow <= gfMax)))
		      gfLow = 0.3;
		    if(!((diveConsumption > 0) && (diveConsumption < 100)))
		    	diveConsumption = 17.0;
		    if(!((decoConsumption > 0) && (decoConsumption < 100)))
		    	decoConsumption = 12.0;
		    
	    // Restores the default air mix so that elementAt(0) below cannot fail on an empty list.
	    if(gases.isEmpty())
	    {
	      gases.addElement(new GasMix(0, 0.21, 66));
	      
	    }
	    
	    if (segments.isEmpty())
	    {
	    	segments.addElement( new ConstantDepthSegment(30,20, (GasMix)gases.elementAt(0),1.3));
	    }
	    
	    //Segments without a gas get the first gas of the list
	    
	    for (Enumeration e = segments.elements(); e.hasMoreElements();)
	    {
	    	
	    	DiveSegment seg = (DiveSegment)e.nextElement();
	    	
	    	// Segments with no gas take the first gas in the list, which the step above guarantees
	    	// exists.
	    	if (seg.getGas()==null)
	    		seg.setGas((GasMix)gases.elementAt(0));
	    	
	    }
	    
	}
	
	/**
	   * @param units The units to set; 0 for meters, 1 for feet.
	   */
	  public final static void setUnits(int units)
	  {
	    // Returns early when units are unchanged, so pressures are only reset on a real change.
	    if(Settings.units == units)
	      return;
	    Settings.units = units;
	    ambientPressure = 10;
	    surfacePressure = 10;
	    waterVapourPressure = 0.627;
	    validateSettings();
	  }
	  
	  /**
	   * @param altitude The altitude to set (meters).
	   */
	  public final static void setAltitude(double altitude)
	  {
		  // altitude is defined as altitude above sea level, but less than max defined
		  if(altitude < 0 || altitude > maxAltitude)
			  { altitude = 0;  }
		// compute ambient pressure for altitude (assuming surface pressure is 10 bar/mt/ata).
		  ambientPressure = (altitude == 0)?10:(altitude>0)?MathFunctions.power(((44330.8-altitude)/4946.54),5.25588)/10131.0:0;
	      //Then set elevation
		  Settings.altitude = altitude;
	  }
	  
	  /**
	   * @return Returns the ambientPressure.
	   */
	  public final static double getAmbientPressure()
	  {
	     
	    return ambientPressure;
	  }
	  /**
	   * @return Returns the altitude.
	   */
	  public final static double getAltitude()
	  {
	    return altitude;
	  }
	  

	  
	  /**
	   * @return Returns the lastStopDepth.
	   */
	  public final static double getLastStopDepth()
	  {
	    return lastStopDepth;
	  }
	  
	  /**
	   * @return Returns the maxPpO2.
	   */
	  public final static double getMaxPpO2()
	  {
	    return maxPpO2;
	  }

	  /**
	   * @return Returns the decoPpO2.
	   */
	  public final static double getDecoPpO2()
	  {
	    return decoPpO2;
	  }
	  /**
	   * @param ppO2 The value to set for both maxPpO2 and decoPpO2.
	   */
	  public final static void setMaxPpO2(double ppO2)
	  {
		// Both limits are always set to the same value.
		decoPpO2 = ppO2;
	    maxPpO2 = ppO2;
	  }


	  /**
	   * @param lastStopDepth The lastStopDepth to set.
	   */
	  public final static void setLastStopDepth(double lastStopDepth)
	  {
	    Settings.lastStopDepth = lastStopDepth;
	  }


	  /**
	   * @param stopDepthInterval The stopDepthInterval to set.
	   */
	  public final static void setStopDepthInterval(double stopDepthInterval)
	  {
	    Settings.stopDepthInterval = stopDepthInterval;
	  }


	  /**
	   * @param stopTimeIncrement The stopTimeIncrement to set.
	   */
	  public final static void setStopTimeIncrement(double stopTimeIncrement)
	  {
	    Settings.stopTimeIncrement = stopTimeIncrement;
	  }


	  /**
	   * @param ascentRate The ascentRate to set.
	   */
	  public final static void setAscentRate(double ascentRate)
	  {
	    Settings.ascentRate = ascentRate;
	  }


	  /**
	   * @param descentRate The descentRate to set.
	   */
	  public final static void setDescentRate(double descentRate)
	  {
	    Settings.descentRate = descentRate;
	  }


	  /**
	   * @param gfHigh The gfHigh to set.
	   */
	  public final static void setGfHigh(double gfHigh)
	  {
	    Settings.gfHigh = gfHigh;
	  }


	  /**
	   * @param gfLow The gfLow to set.
	   */
	  public final static void setGfLow(double gfLow)
	  {
	    Settings.gfLow = gfLow;
	  }


	 
	  /**
	   * @param decoConsumption The decoConsumption to set.
	   */
	  public final static void setDecoConsumption(double decoConsumption)
	  {
		  Settings.decoConsumption = decoConsumption;
	  }


	  /**
	   * @param diveConsumption The diveConsumption to set.
	   */
	  public final static void setDiveConsumption(double diveConsumption)
	  {
	    Settings.diveConsumption = diveConsumption;
	  }


	 
	  /**
	   * @param ambientPressure The ambientPressure to set.
	   */
	  public final static void setAmbientPressure(double ambientPressure)
	  {
	    Settings.ambientPressure = ambientPressure;
	  }
	  
	 
	  /**
	   * @param waterVapourPressure The waterVapourPressure to set.
	   */
	  public final static void setWaterVapourPressure(double waterVapourPressure)
	  {
	    Settings.waterVapourPressure = waterVapourPressure;
	  }


	  /**
	   * @return Returns the ascentRate.
	   */
	  public final static double getAscentRate()
	  {
	    return ascentRate;
	  }


	  /**
	   * @return Returns the stopDepthInterval.
	   */
	  public final static double getStopDepthInterval()
	  {
	    return stopDepthInterval;
	  }

	  /**
	   * @return Returns the gfHigh.
	   */
	  public final static double getGfHigh()
	  {
	    return gfHigh;
	  }


	  /**
	   * @return Returns the gfLow.
	   */
	  public final static double getGfLow()
	  {
	    return gfLow;
	  }


	  /**
	   * @return Returns the decoConsumption.
	   */
	  public final static double getDecoConsumption()
	  {
	    return decoConsumption;
	  }


	  /**
	   * @return Returns the stopTimeIncrement.
	   */
	  public final static double getStopTimeIncrement()
	  {
	    return stopTimeIncrement;
	  }


	  /**
	   * @return Returns the surfacePressure.
	   */
	  public final static double getSurfacePressure()
	  {
	    return surfacePressure;
	  }


	  /**
	   * @return Returns the descentRate.
	   */
	  public final static double getDescentRate()
	  {
	    return descentRate;
	  }


	  /**
	   * @return Returns the diveConsumption.
	   */
	  public final static double getDiveConsumption()
	  {
	    return diveConsumption;
	  }


	  /**
	   * @return Returns the waterVapourPressure.
	   */
	  public final static double getWaterVapourPressure()
	  {
	    return waterVapourPressure;
	  }


	 /**
	  * @return Returns the units.
	  */
	 public final static int getUnits()
	 {
		 return units;
	 }


	 /**
	  * @return Returns the initialized.
	  */
	 public final static boolean isInitialized()
	 {
	    return initialized;
	 }


	 /**
	  * Marks the settings as initialized.
	  */
	 public final static void setInitialized(boolean initialized)
	 {
	    // Always stores true, whatever argument is passed.
	    Settings.initialized = true;
	 }


	/**
	 * Always returns false; the decoEnabled field is not read.
	 */
	public static boolean isDecoEnabled() {
		return false;
	}
	  
	public static boolean isAllStopsEnabled() {
		return allStopsEnabled;
	}
	
	public static void setAllStopsEnabled(boolean allStopsEnabled) {
		Settings.allStopsEnabled = allStopsEnabled;
	}
	
	public static boolean isRuntimeMode() {
		return runtimeMode;
	}
	
	public static void setRuntimeMode(boolean runtimeMode) {
		Settings.runtimeMode = runtimeMode;
	}
	
	public static int getLanguage() {
		return language;
	}
	
	public static void setLanguage(int language) {
		Settings.language = language;
	}
	
	public static int getOutputType() {
		return outputType;
	}
	
	public static void setOutputType(int outputType) {
		Settings.outputType = outputType;
	}
	
	public static boolean isMultilevelMode() {
		return multilevelMode;
	}

	public static void setMultilevelMode(boolean multilevelMode) {
		Settings.multilevelMode = multilevelMode;
	}
	
}
