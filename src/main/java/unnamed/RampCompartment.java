package unnamed;

/**
 * Classe contenente il segmento dell'immersione con profondita' in rampa
 * 
 */

public final class RampCompartment extends DiveSegment{

	private double step;
		
	public RampCompartment(double initialDepth, double finalDepth, double step, GasMix gasMix, double tElapsed) {
		super();
		this.depth = finalDepth;
		this.gas = gasMix;
		this.startTime = tElapsed;
		this.step = step;
		// Duration is depth change over step; a descent from 0 to 30 at step 10 gives 3, and an
		// ascent gives a negative value.
		this.duration = (finalDepth - initialDepth) / step;
		if(initialDepth < finalDepth)
			segmentType = 0;
		else segmentType = 2;
	}

	public final double getGasUsage() {
			// Only segments starting at time zero contribute a load; later ones return 0.
			if (this.startTime > 0.0)
				return 0.0;
			// Rebuilds the start depth from the stored fields, so depth, step and duration must
			// stay consistent.
			double initialDepth = this.depth - this.step * this.duration;
			// The average depth is used, so 0 to 30 evaluates at 15.
			double averageDepth = initialDepth + (this.depth - initialDepth) / 2.0;
			double averageAbsolutePressure = averageDepth + Settings.getAmbientPressure();
			double hRatio = averageAbsolutePressure / Settings.getSurfacePressure();
		return this.duration * hRatio * (Settings.getDiveConsumption());	
	}

	public RampCompartment() {
	}
}
