package unnamed;

/**
 * Thrown when a compartment is given arguments it cannot compute with.
 */
public final class CalcException extends Exception
{
	/**
	 * Checked, so every caller has to catch or declare it.
	 */
	public CalcException(final String message)
	{
		super(message);
	}
}
