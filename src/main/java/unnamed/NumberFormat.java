package unnamed;

/**
 * Rounding for display, which CLDC does not provide.
 */
public final class NumberFormat
{
	/**
	 * @return the value rounded half up to the given number of decimals
	 */
	public static double format(double value, int decimals)
	{
		double scale = 1.0;

		for (int i = 0; i < decimals; i++)
		{
			scale *= 10.0;
		}

		// Negative halves move toward zero: -1.25 gives -1.2.
		return Math.floor(value * scale + 0.5) / scale;
	}
}
