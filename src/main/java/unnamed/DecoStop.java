package unnamed;

/**
 * A decompression stop segment. Its type code is fixed at 4.
 */
public final class DecoStop extends DiveSegment{
	
	public DecoStop(double dep,double cons,GasMix gas,double dur){
		this.setDepth(dep);
		this.setGas(gas);
		this.setDuration(dur);
		// segment type 4: deco stop
		this.setType(4);
		consumption = cons;
	}

	public double getGasUsage(){
		if (getDuration()>0) return 0;
		// Ratio of absolute pressure at stop depth to surface pressure.
		double pressure = ((getDepth()+Settings.getAmbientPressure())/
				Settings.getSurfacePressure());
		return pressure*consumption*Settings.getDecoConsumption();
	}

	public DecoStop(){}

}
