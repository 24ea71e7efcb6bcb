package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * An abstract subclass of Form that maintains a handle to the calling
 * MIDlet.
 */
public abstract class BaseForm extends Form
{
	/**
	 * Kept so subclasses can switch screens through Display.getDisplay(midlet).
	 */
	public MIDlet midlet;
  
	/**
	 * Initializes the parent class and saves a handle to the calling
	 * MIDlet.
	 * 
	 * @param title
	 *            The form title
	 * @param callingMidlet
	 *            Handle to the main calling MIDlet
	 */
  
	public BaseForm(final String title, final MIDlet callingMidlet)
	{
		super(title);
		midlet = callingMidlet;
	}
	
	
}
