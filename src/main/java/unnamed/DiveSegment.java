package unnamed;

/**
 * A segment of the dive: a depth, a duration and the gas mix breathed there. The type is 0 for a
 * descent ramp, 1 for a constant depth, 2 for an ascent ramp and 4 for a deco stop.
 */
public abstract class DiveSegment
{
	protected double depth;

	protected double duration;

	protected GasMix gas;

	/**
	 * The oxygen setpoint of the segment, 0 for open circuit.
	 */
	protected double setpoint;

	protected int segmentType;

	/**
	 * The stop time of a deco stop.
	 */
	protected double stopTime;

	protected int offset;

	/**
	 * Segments start included, so those read back from XML are planned too.
	 */
	private boolean active = true;

	/**
	 * @return the litres of gas breathed in this segment
	 */
	public abstract double getGasUsage();

	public final double getDepth()
	{
		return depth;
	}

	public final void setDepth(double depth)
	{
		this.depth = depth;
	}

	public final double getDuration()
	{
		return duration;
	}

	public final void setDuration(double duration)
	{
		this.duration = duration;
	}

	public final GasMix getGas()
	{
		return gas;
	}

	/**
	 * A mix taken by a segment is marked enabled and active: it is in use and in the plan.
	 */
	public final void setGas(GasMix gas)
	{
		this.gas = gas;
		// A null mix throws here. The constructors assign the mix directly, so a mix given there
		// is not marked.
		gas.setEnabled(true);
		gas.setActive(true);
	}

	public final int getType()
	{
		return segmentType;
	}

	public final void setType(int type)
	{
		segmentType = type;
	}

	public final double getSetpoint()
	{
		return setpoint;
	}

	public final void setSetpoint(double setpoint)
	{
		this.setpoint = setpoint;
	}

	public final boolean isIncluded()
	{
		return active;
	}

	public final void setActive(boolean active)
	{
		this.active = active;
	}

	public final void setOffset(int offset)
	{
		this.offset = offset;
	}

	public final String getLabel()
	{
		return toString();
	}

	/**
	 * The type's symbol (v descent, - dive, ^ ascent, ~ deco stop), the depth in the selected
	 * units, the time in minutes and the mix's short name.
	 */
	public String toString()
	{
		double factor = 1.0;
		String unit = "m";

		if (Settings.getUnits() == 1)
		{
			// Metres to feet; 12 m shows as 39.4ft.
			factor = 3.2808398950131235;
			unit = "ft";
		}

		// The type indexes "v-^ ~": type 3 gives a blank symbol, and a type above 4 throws
		// StringIndexOutOfBoundsException.
		return new StringBuffer().append("v-^ ~".charAt(segmentType)).append(" ")
				.append(NumberFormat.format(depth * factor, 1)).append(unit).append(" ")
				.append(NumberFormat.format(segmentType == 4 ? stopTime : duration, 1)).append(" min ")
				.append(gas.getGasName()).toString();
	}
}
