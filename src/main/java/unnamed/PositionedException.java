package unnamed;

public final class PositionedException extends Exception
{
	/**
	 * The cause is kept here so that printStackTrace can print it after this exception's message.
	 */
	private Throwable cause = null;

	public PositionedException(final String message, final StreamPosition position, final Throwable cause)
	{
		// The message is followed by "(position:N) " when a position is given, and an empty
		// message adds nothing.
		super((message == null ? "" : message + " ") + (position == null ? "" : "(position:" + position.getPosition() + ") ") + "");

		this.cause = cause;
	}

	public final void printStackTrace()
	{
		if (this.cause == null)
		{
			super.printStackTrace();
		}
		else
		{
			// Holding the lock on System.err keeps the header and the nested trace together for
			// other writers that also lock it.
			synchronized (java.lang.System.err)
			{
				java.lang.System.err.println(super.getMessage() + "; nested exception is:");

				this.cause.printStackTrace();
			}
		}
	}
}
