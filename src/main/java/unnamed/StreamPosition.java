package unnamed;

/**
 * A place in a stream being read, as PositionedException reports it.
 */
public interface StreamPosition
{
	String getPosition();
}
