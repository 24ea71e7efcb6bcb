package unnamed;

/**
 * Classe contenente il segmento dell'immersione con profondita' in rampa
 * 
 */

public final class RampSegment extends DiveSegment{

	private double step;
		
	public RampSegment(double initialDepth, double finalDepth, double step, GasMix gasMix, double setpoint) {
		super();
		// Only the final depth is stored; getGasUsage rebuilds the start from step and duration.
		this.depth = finalDepth;
		this.gas = gasMix;
		this.setpoint = setpoint;
		this.step = step;
		// Duration is depth change over step; a descent from 0 to 30 at step 10 gives 3, and an
		// ascent gives a negative value.
		this.duration = (finalDepth - initialDepth) / step;
		// With a negative step, 12 to 0 at -10 gives 1.2 minutes. Equal depths count as an ascent,
		// with duration 0.
		if(initialDepth < finalDepth)
			segmentType = 0;
		else segmentType = 2;
	}

	public final double getGasUsage() {
			// Only open circuit segments use gas; a segment on a setpoint returns 0.
			if (this.setpoint > 0.0)
				return 0.0;
			// Rebuilds the start depth from the stored fields, so depth, step and duration must
			// stay consistent.
			double initialDepth = this.depth - this.step * this.duration;
			// The average depth is used, so 0 to 30 evaluates at 15.
			double averageDepth = initialDepth + (this.depth - initialDepth) / 2.0;
			// Example: 0 to 30 m adds the ambient pressure to 15.
			double averageAbsolutePressure = averageDepth + Settings.getAmbientPressure();
			double hRatio = averageAbsolutePressure / Settings.getSurfacePressure();
		return this.duration * hRatio * (Settings.getDiveConsumption());	
	}

	/**
	 * Step, depth and duration stay 0, and the type stays 0.
	 */
	public RampSegment() {
	}
}
