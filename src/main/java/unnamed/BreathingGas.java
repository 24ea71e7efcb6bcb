package unnamed;

/**
 * The gradient factor of the ascent: gfLow at the first stop, rising on a straight line to
 * gfHigh at the surface.
 */
public final class BreathingGas
{
	private double gf;

	private double gfHigh;

	private double gfLow;

	/**
	 * True once the first stop depth has fixed the line.
	 */
	private boolean gfSet = false;

	private double firstStopDepth;

	public BreathingGas(double gfLow, double gfHigh)
	{
		this.gfLow = gfLow;
		this.gfHigh = gfHigh;
		// The factor starts at gfLow and keeps it until a first stop fixes the line.
		gf = gfLow;
	}

	public final void setFirstStopDepth(double depth)
	{
		firstStopDepth = depth;
		gfSet = true;
	}

	/**
	 * Moves gf along the line to its value at the given depth; before a first stop it stays.
	 */
	public final void setNextStopDepth(double depth)
	{
		if (gfSet)
		{
			// With 0.3 and 0.8 and a first stop at 9: 0.3 at 9, about 0.467 at 6, 0.8 at 0.
			// firstStopDepth must not be 0.
			gf = gfHigh + (gfLow - gfHigh) * depth / firstStopDepth;
		}
	}

	public final double getGf()
	{
		return gf;
	}

	public final void setGf(double gf)
	{
		this.gf = gf;
	}

	public final double getGfHigh()
	{
		return gfHigh;
	}

	public final void setGfHigh(double gfHigh)
	{
		this.gfHigh = gfHigh;
	}

	public final double getGfLow()
	{
		return gfLow;
	}

	public final void setGfLow(double gfLow)
	{
		this.gfLow = gfLow;
	}

	public final boolean isGfSet()
	{
		return gfSet;
	}

	public final void setGfSet(boolean gfSet)
	{
		this.gfSet = gfSet;
	}
}
