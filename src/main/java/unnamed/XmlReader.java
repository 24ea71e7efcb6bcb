package unnamed;

import org.kxml2.io.KXmlParser;

/**
 * The XML pull parser XmlSerializer reads with: kXML 2's, which also tells its position.
 */
public final class XmlReader extends KXmlParser implements StreamPosition
{
	public final String getPosition()
	{
		return getPositionDescription();
	}
}
