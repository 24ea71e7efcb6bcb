package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Plans one dive from the included segments and active gas mixes, feeding a DecoPlanner and
 * building the profile entries that buildReport prints.
 */
public final class DivePlanner
{
	private Vector activeSegments = new Vector();
	
	private Vector profileEntries = new Vector();
	
	private Vector gasMixes = new Vector();

	private int mixIndex;
	
	private double currentDepth;
	
	private GasMix currentMix;

	private DecoPlanner decoModel;
	
	private double accumulatedRuntime;

	private double setpoint;
	
	private boolean firstRun;
	
	// set once the ascent phase has started
	private boolean ready;

	// true when an external decompression model was supplied
	private boolean plusEnabled;
	
	// Surface time
	private int duration;
	
	// Log messages
	private String logText;


	/**
	 * A null model starts a fresh local DecoPlanner. A non-null one is continued, its status
	 * prefixes the log and plusEnabled turns on the surface-time line in the report.
	 */
	public DivePlanner (Vector segments, Vector gasMixes, DecoPlanner neoDecoModel)
	{
		if (neoDecoModel == null)
		{
			// no shared model: use a local one
			this.plusEnabled = false;

			this.decoModel = new DecoPlanner();
			this.decoModel.initialize(); 

			this.logText = "";
		}
		else
		{
			// continue with the supplied model
			this.decoModel = neoDecoModel;
			this.logText = this.decoModel.getStatus() + " *PLUS* ";
			
			this.plusEnabled = true;

			decoModel.createGas(); 
		}
		
		// exclude segments that aren't actually part of the dive
		Enumeration e = segments.elements();
		
		while (e.hasMoreElements())
		{			
			DiveSegment ds = (DiveSegment)e.nextElement();
			
			if (ds.isIncluded()) activeSegments.addElement(ds);
		}
		
		// reset the gas mixes and keep the active ones
		Enumeration e1 = gasMixes.elements();
		
		while (e1.hasMoreElements())
		{
			GasMix mix = (GasMix)e1.nextElement();
			
			// Every passed mix has its gas usage cleared, inactive ones too, so updateGasUsage starts
			// from zero. Only active mixes are kept for ascent gas switching.
			mix.setGasUsage(0.0);
			
			if (mix.isActive()) this.gasMixes.addElement(mix);
		}
	}

	
	public final DecoPlanner getModel ()
	{
		return this.decoModel;
	}

	/**
	 * @return true when an external decompression model was supplied
	 */
	public final boolean isPlusEnabled()
	{
		return plusEnabled;
	}


	public final int getDuration ()
	{
		return this.duration;
	}
	
	
	/**
	 * Adds a surface stage (depth 0, no helium, 0.79 nitrogen) of newRuntime minutes to the model.
	 * Returns 3 on model failure, leaving duration unchanged, otherwise 0.
	 */
	public final int applyRuntime (int newRuntime)
	{		
		try
		{
			this.decoModel.addStage(0.0, newRuntime, 0.0, 0.79, 0.0);			
		}
		catch (CalcException e)
		{

			return 3;
		}
		
		this.duration = newRuntime;
		
		return 0;
	}
	
	// Calculates the dive profile
	public final int calculate ()
	{
		// When true, the first timed segment's time counts from the start of the dive rather than
		// being an interval.
		boolean firstBottom = Settings.isRuntimeMode();
		
		// return error if nothing to actually calculate
		if (!(this.activeSegments.size() != 0))
		{
			return 2;
		}
		
		DiveSegment firstDs = (DiveSegment)this.activeSegments.elementAt(0);
		
		this.currentMix = firstDs.getGas();
		
		// Mixes are sorted before the ascent because advanceMixIndex walks them in order and stops
		// at the first one whose MOD is too shallow.
		try
		{	VectorSorter.quickSort(this.gasMixes, 0, this.gasMixes.size(), true);		
		}	
		catch (PlainException e) 
		{	e.printStackTrace();	
		}
		
		this.currentDepth = 0.0;
		
		this.setpoint = firstDs.getSetpoint();
		
		if (this.setpoint == 0.0)
		{			
			this.firstRun = false;	
		}
		else
		{			
			this.firstRun = true;			
		}
		
		this.ready = false;
		
		Enumeration e = this.activeSegments.elements();
		
		while (e.hasMoreElements())
		{			
			DiveSegment ds = (DiveSegment)e.nextElement();
						
			// Only type 1 segments are used, and they are cast to ConstantDepthSegment.
			if (ds.getType() == 1)
			{				
				ConstantDepthSegment cdc = (ConstantDepthSegment)ds;				
				double depthDifference = cdc.getDepth()-this.currentDepth;				
				
				// dive segment represents a descend
				//=================================================================== 
				if (depthDifference > 0)
				{					
					try
					{						
						this.decoModel.addRamp(this.currentDepth, cdc.getDepth(), Settings.getDescentRate(),
																this.currentMix.getHeliumFraction(), this.currentMix.getNitrogenFraction(),
																this.setpoint);					
					}

					catch (CalcException e1)
					{	
						return 3;
					}

					this.profileEntries.addElement(new RampSegment(this.currentDepth, cdc.getDepth(), 
							Settings.getDescentRate(), this.currentMix, this.setpoint));
					
					// The descent rate is in depth per minute, for example 30 m at 20 adds 1.5
					// minutes.
					this.accumulatedRuntime += depthDifference/Settings.getDescentRate();					
				}
				
				// dive segment represents an ascend
				//=================================================================== 
				else if (depthDifference < 0)
				{					
					// Any return code from this intermediate ascent is dropped.
					computeAscent(cdc.getDepth());					
				}
				
				this.currentDepth = cdc.getDepth();
				this.setpoint = cdc.getSetpoint();
				
				this.currentMix = ds.getGas();
				
				if (cdc.getDuration() > 0)
				{
					/* first bottom time at selected depth:
					 * calculate interval: (bottom time - accumulated runtime)							
					 */
					if (firstBottom)
					{	
						firstBottom = false;

						try
						{
							// Descent time already counts toward the bottom time, for example 20
							// minutes at 30 m after a 1.5-minute descent adds an 18.5-minute
							// stage.
							this.decoModel.addStage(cdc.getDepth(), (cdc.getDuration() - this.accumulatedRuntime), 
								this.currentMix.getHeliumFraction(), this.currentMix.getNitrogenFraction(), this.setpoint);
						}
						catch (CalcException e1)
						{						
							return 3;
						}

						this.profileEntries.addElement(new ConstantDepthSegment(cdc.getDepth(),
								cdc.getDuration() - this.accumulatedRuntime, this.currentMix, this.setpoint));

						this.accumulatedRuntime = cdc.getDuration();

						this.logText = this.logText + "Dive to " + cdc.getDepth()
								+ " for " + cdc.getDuration();

					} // subsequent bottom times at selected depth: bottom time is interval
					else
					{
						try
						{
							this.decoModel.addStage(cdc.getDepth(), cdc.getDuration(), this.currentMix.getHeliumFraction(),
								this.currentMix.getNitrogenFraction(), this.setpoint);
						}
						catch (CalcException e1)
						{

							return 3;
						}

						this.profileEntries.addElement(new ConstantDepthSegment(cdc.getDepth(), 
								cdc.getDuration(), this.currentMix, this.setpoint));

						this.accumulatedRuntime += cdc.getDuration();							
					}
				} // just add compartment
				else
				{
					this.profileEntries.addElement(new ConstantDepthSegment(cdc.getDepth(), 
						cdc.getDuration(), this.currentMix, this.setpoint));
				}				
			}			
		}
		
		// start calculating ascent
		this.ready = true;
		
		// ready is set first so that advanceMixIndex allows gas switches during the final ascent.
		int errorCode = computeAscent(0.0);

		if (errorCode != 0)
		{

			return errorCode;
		}
		
		Enumeration e2 = this.profileEntries.elements();
		
		while (e2.hasMoreElements())
		{
			e2.nextElement();
		}
		
		decoModel.setStatus(this.logText);
		
		return 0;
	}
	
	
	/**
	 * Ascends from currentDepth to targetDepth in steps of the stop depth interval. At each step
	 * it either ramps up, or adds stages of the stop time increment until the model's ceiling allows the
	 * next step.
	 */
	private int computeAscent (double targetDepth)
	{		
		double targetThreshold;
		// set while stop time is being collected at the current depth
		boolean isDeco = false;
		// forces one more stop at the next depth
		boolean pierced = false;
		double timeAtADepthCumulated = 0;
		
		if (this.ready)
		{
			// Rescans the mixes from the start so the one used is the first that fits the current
			// depth.
			if (Settings.isDecoEnabled())
			{
				this.mixIndex = -1;
				advanceMixIndex(this.currentDepth);
			}
		}		
		
		if (this.currentDepth < targetDepth)
		{
			return 3;
		}

		// Rounds down to the next step, for example step 3 gives 30 from 31 and 27 from 30.
		if ((this.currentDepth%((int)Settings.getStopDepthInterval())) > 0)
		{
			targetThreshold = (int)(this.currentDepth/Settings.getStopDepthInterval())*((int)Settings.getStopDepthInterval());								
		}
		else
		{
			targetThreshold = ((int)(this.currentDepth-Settings.getStopDepthInterval()));
		}
		
		// From the last stop depth, or shallower, go straight
		// to the target, and a step that would pass above it is clamped to it, for example 3
		// becomes 6.
		if (((targetThreshold < targetDepth) || (this.currentDepth < Settings.getLastStopDepth())))
		{
			targetThreshold = targetDepth;
		}
		else if (this.currentDepth == Settings.getLastStopDepth())
		{
			targetThreshold = targetDepth;
		}
		else if (targetThreshold < Settings.getLastStopDepth())
		{
			targetThreshold = Settings.getLastStopDepth();
		}
		
		double depthMarker = this.currentDepth;
		
		boolean shouldAdd = true;
				
		this.decoModel.getGas().setNextStopDepth(targetThreshold);
		

		
		while (this.currentDepth > targetDepth)
		{
			double stageTime;

			// ascend to the next threshold when the model allows it
			//=================================================================== 
			if (!pierced && !(targetThreshold < this.decoModel.getMaxSupersaturation()))
			{					
				// A stop just ended, so its collected time goes to the runtime and into the
				// profile as a DecoStop.
				if (isDeco)
				{
					
					this.accumulatedRuntime += timeAtADepthCumulated; 
					
					if (Settings.isAllStopsEnabled())
					{	
						// With all stops enabled, the next depth must get at least one stage before
						// ascending further.
						pierced = true;
					}
					
					DecoStop ds = new DecoStop(this.currentDepth, timeAtADepthCumulated,
						this.currentMix, this.setpoint);						
					
					// add Stop
					//==========================================================
					this.profileEntries.addElement(ds);						
					
					isDeco = false;
					timeAtADepthCumulated = 0;
				}
				else
				{						
					if (shouldAdd)
					{					
						try
						{								
							this.decoModel.addRamp(this.currentDepth, targetThreshold,
									Settings.getAscentRate(), this.currentMix.getHeliumFraction(),
									this.currentMix.getNitrogenFraction(), this.setpoint);
						}

						catch (CalcException e)
						{							
							return 3;
						}
	
						// The ascent rate is stored negative, for example 30 to
						// 27 m at -9 adds 0.33 minutes.
						this.accumulatedRuntime += ((this.currentDepth - targetThreshold)/(-1 * Settings.getAscentRate()));
					}
				}
				

				this.currentDepth = targetThreshold;
		
				// add marker

				GasMix markerMix = this.currentMix;
				
				boolean mixChanged = advanceMixIndex(this.currentDepth);						
				
				if (mixChanged)
				{
					// Ramp entries are recorded only before the first stop. A gas switch closes
					// the current ramp so each entry keeps one mix.
					if (shouldAdd)
					{					
						RampSegment rc = new RampSegment(depthMarker, this.currentDepth, Settings.getAscentRate(),
										markerMix, this.setpoint);						
						
						this.profileEntries.addElement(rc);
						
						depthMarker = this.currentDepth;					
					}
				}
				
				// next threshold

				double marginThresh =  (int)this.currentDepth;
				
				targetThreshold = marginThresh - (int)Settings.getStopDepthInterval();				

				if ((targetThreshold < targetDepth) || (this.currentDepth < Settings.getLastStopDepth()))
				{									
					targetThreshold = targetDepth;
				}
				else if (this.currentDepth == Settings.getLastStopDepth())
				{										
					targetThreshold = targetDepth;
				}
				else if (targetThreshold < Settings.getLastStopDepth())
				{					
					targetThreshold = Settings.getLastStopDepth();
				}
				
				if (this.decoModel.getGas().isGfSet())
				{		
					this.decoModel.getGas().setNextStopDepth(targetThreshold);
				}
				continue;
			}
			

			
			isDeco = true;
			pierced = false;
			
			if (shouldAdd)
			{				
				if (depthMarker > this.currentDepth)
				{					
					RampSegment rc = new RampSegment(depthMarker, this.currentDepth, Settings.getAscentRate(),
											this.currentMix, this.setpoint);		
					
					this.profileEntries.addElement(rc);																
				}
				
				// From the first stop on, ramps are neither added to the model nor recorded.
				shouldAdd = false;
			}
							
			if ((!Settings.isMultilevelMode() || this.ready) && !(this.decoModel.getGas().isGfSet()))
			{				
				this.decoModel.getGas().setFirstStopDepth(this.currentDepth);
				this.decoModel.getGas().setNextStopDepth(targetThreshold);
			}

			if (timeAtADepthCumulated == 0)
			{
				// The first stage at a depth rounds the runtime up to a multiple of the stop time
				// increment, for example 1 at runtime 12.4 gives 0.6.
				if ((this.accumulatedRuntime%Settings.getStopTimeIncrement()) > 0)
				{	
					stageTime = (int)(this.accumulatedRuntime/Settings.getStopTimeIncrement())*Settings.getStopTimeIncrement()+Settings.getStopTimeIncrement()-this.accumulatedRuntime;
				}
				else
				{	
					stageTime = Settings.getStopTimeIncrement();
				}
			}
			else
			{				
				stageTime = Settings.getStopTimeIncrement();
			}

			if (stageTime == 0)
			{				
				stageTime = Settings.getStopTimeIncrement();
			}
			
			
 			try
			{
				this.decoModel.addStage(this.currentDepth, stageTime,
					this.currentMix.getHeliumFraction(), this.currentMix.getNitrogenFraction(), this.setpoint);

				
			}
			catch (CalcException e)
			{				
				return 3;
			}

			timeAtADepthCumulated += stageTime;		
			
			
			// Guards against a ceiling that never clears, returning 4.
			if (timeAtADepthCumulated > 5000)
			{
				 return 4;
			}		
			
		}
		
		if (shouldAdd)
		{					
			this.profileEntries.addElement(new RampSegment(depthMarker, this.currentDepth, Settings.getAscentRate(),
									this.currentMix, this.setpoint));
		}
		
		return 0;
	}
	
	
	/**
	 * Adds each entry's gas usage to its mix's total. It is not reset here, so repeated calls keep
	 * adding.
	 */
	public final void updateGasUsage ()
	{
		Enumeration e = this.profileEntries.elements();
		
		while (e.hasMoreElements())
		{
			DiveSegment ds = (DiveSegment)e.nextElement();
			
			double oldValue = ds.getGas().getGasUsage();
			
			ds.getGas().setGasUsage(oldValue+ds.getGasUsage());
		}
	}
	
	
	/**
	 * Switches forward through the sorted mixes while the next one's MOD is at least threshold,
	 * possibly several at once. It works only during the ascent with the lock setting on.
	 */
	private boolean advanceMixIndex (double threshold)
	{
		boolean hasChanged = false;
		boolean done = false;	
		
		// abort if not in ascent phase
		if (this.ready == false)
		{			
			return false;
		}
		
		if (!(Settings.isDecoEnabled()))
		{			
			return false;
		}
		
		if (this.gasMixes.size() == 0)
		{			
			return false;
		}
		
		// set first mix if needed
		if (this.firstRun)
		{
			// On the first switch the gas list replaces the segment mix and the setpoint
			// becomes 0.
			this.firstRun = false;
			this.setpoint = 0;
			this.currentMix = (GasMix)this.gasMixes.elementAt(0);
			this.mixIndex = 0;
		}
		
		while ((!done) & ((this.mixIndex+1) < this.gasMixes.size()))
		{			
			GasMix mix = (GasMix)this.gasMixes.elementAt(this.mixIndex+1);
			
			double mixMod = mix.computeOwnMod();
						
			if (mixMod >= threshold)
			{
				this.mixIndex++;
				this.currentMix = mix;
				
				hasChanged = true;
			}
			else
			{				
				done = true;
			}			
		}
		return hasChanged;
	}
	
	
	public final String buildReport (int language)
	{
		Vector ds = this.profileEntries;
		
		StringBuffer sb = new StringBuffer();

		double convertionFactor = 1.0;
		String lms = "m";
				
		if (Settings.getUnits() == 1)
		{
			// Feet per metre.
			convertionFactor = 3.2808398950131235;
			lms = "ft";
		}
		
		double altitude = Settings.getAltitude();

		if (this.plusEnabled)
    {
        sb.append(Messages.texts[5][language]);
        sb.append(":").append(this.duration).append(" min\n");
    }
				
		sb.append(Messages.texts[126][language]).append(":");
		
        // Rounds up to one decimal, for example 1.23 becomes 1.3.
        altitude = (Math.ceil(altitude * convertionFactor * 10.0)) / 10.0;

		sb.append(altitude).append(" ").append(lms).append("\n");
		
		int sz = ds.size();
    for (int i = 0; i < sz; i++)
    {
        DiveSegment segment = (DiveSegment)ds.elementAt(i);
        sb.append(segment.toString());
        sb.append("\n");
    }
		
		sb.append("\n\n");
		
		sb.append(Messages.texts[120][language])
          .append(":").append(Settings.getDecoConsumption())
          .append("l/min \n");

		sb.append(Messages.texts[9][language])
          .append(":").append(Settings.getDiveConsumption())
          .append("l/min \n");

		sz = this.gasMixes.size();

    for (int i = 0; i < sz; i++)
    {
        GasMix gasMix = (GasMix)this.gasMixes.elementAt(i);

        if (gasMix.isEnabled())
        {
            if (Settings.getOutputType() != 1)
            {
                sb.append(gasMix.getGasName())
                  .append(": ")
                  .append(Math.ceil(gasMix.getGasUsage()));
            }
            else
            {
                sb.append(gasMix)
                  .append(": ")
                  .append(Math.ceil(gasMix.getGasUsage()));
            }

            sb.append("\n");
        }
    }

		sb.append("\n");

		sb.append(Messages.texts[149][language]).append(" ")
		  .append((int)decoModel.getProfile().getOtu()).append(" ")
		  .append(Messages.texts[150][language])
		  .append((int)(decoModel.getProfile().getCns()*100.00)).append("%")
		  .append('\n');

		if (decoModel.getProfile().getMaxOx() >  Settings.getDecoPpO2())
		{
			sb.append(Messages.texts[151][language])
			  .append((int)(decoModel.getProfile().getMaxOx()*100.00)/100.00).append(Messages.texts[152][language])
			  .append('\n');
		}
				
		return sb.toString();
	}

    /**
     * Set the surface interval in minutes
     */
    public final void setDuration(int duration)
    {
        this.duration = duration;
    }


}
