package unnamed;

/**
 * Classe contenente questo segmento dell'immersione con profondita' costante
 * 
 */

public final class ConstantDepthCompartment extends DiveSegment{

	public ConstantDepthCompartment(double depth, double duration, GasMix gasMix, double tElapsed) {
		super();
		this.depth = depth;
		this.gas = gasMix;
		this.startTime = tElapsed;
		segmentType = 1;
		this.duration = duration;
	}
	
	public ConstantDepthCompartment() {
		super();
		// The default segment carries a mix with fraction 0.21 and value 66.0.
		gas = new GasMix(0,0.21,66.0);
	}

	public final double getGasUsage() {
		if (startTime > 0.00)
			return 0.0;
		else{
			// Absolute pressure divided by surface pressure.
			double absoluteTissuePressureRatio = (this.depth + Settings.getAmbientPressure()) / Settings.getSurfacePressure();
			return duration * absoluteTissuePressureRatio * Settings.getDiveConsumption();
		}
	}

}
