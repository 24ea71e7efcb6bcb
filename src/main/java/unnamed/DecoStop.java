package unnamed;

/**
 * A decompression stop segment. Its type code is fixed at 4.
 */
public final class DecoStop extends DiveSegment{
	
	public DecoStop(double dep,double stopTime,GasMix gas,double setpoint){
		this.setDepth(dep);
		this.setGas(gas);
		// A stop keeps the setpoint as its duration, so getGasUsage finds it there; its time is
		// in stopTime.
		this.setDuration(setpoint);
		// segment type 4: deco stop
		this.setType(4);
		this.stopTime = stopTime;
	}

	public double getGasUsage(){
		if (getDuration()>0) return 0;
		// Ratio of absolute pressure at stop depth to surface pressure.
		double pressure = ((getDepth()+Settings.getAmbientPressure())/
				Settings.getSurfacePressure());
		return pressure*stopTime*Settings.getDecoConsumption();
	}

	public DecoStop(){}

}
