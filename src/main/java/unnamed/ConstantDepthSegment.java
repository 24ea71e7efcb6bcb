/*
 * Models a dive segment held at one depth, with segmentType 1 set by the full constructor;
 * getGasUsage scales consumption by duration and pressure ratio, and returns 0 for a segment on a
 * setpoint.
 */
package unnamed;

/**
 * Classe contenente questo segmento dell'immersione con profondita' costante
 * 
 */

public final class ConstantDepthSegment extends DiveSegment{

	public ConstantDepthSegment(double depth, double duration, GasMix gasMix, double setpoint) {
		super();
		this.depth = depth;
		this.gas = gasMix;
		this.setpoint = setpoint;
		segmentType = 1;
		this.duration = duration;
	}
	
	public ConstantDepthSegment() {
		super();
		gas = new GasMix(0,0.21,66.0);
	}

	public final double getGasUsage() {
		if (setpoint > 0.00)
			return 0.0;
		else{
			// Example: depth 20, ambient 10 and surface 10 give (20+10)/10 = 3.
			double absoluteTissuePressureRatio = (this.depth + Settings.getAmbientPressure()) / Settings.getSurfacePressure();
			return duration * absoluteTissuePressureRatio * Settings.getDiveConsumption();
		}
	}

}
