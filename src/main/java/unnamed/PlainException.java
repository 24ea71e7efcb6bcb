/*
 * Checked exception with an optional message and no added state.
 */
package unnamed;

public final class PlainException extends Exception
{
	public PlainException()
	{
		super();
	}

	public PlainException(final String message)
	{
		super(message);
	}
}
