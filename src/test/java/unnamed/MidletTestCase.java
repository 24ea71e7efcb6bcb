package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in MicroEmulator and drives its screens as a user would.
 */
public abstract class MidletTestCase
{
	protected MobiDecoProDemo midlet;

	/**
	 * Starts the MIDlet as on a phone it was never run on, with record stores kept as given.
	 */
	protected Displayable start(String rms) throws Exception
	{
		Settings.initialized = false;
		Settings.diveMode = 0;
		MobiDecoProDemo.logBuffer.setLength(0);
		Headless.main(new String[] {"--usesystemclassloader", "--rms", rms, MobiDecoProDemo.class.getName()});
		midlet = (MobiDecoProDemo)MIDletBridge.getCurrentMIDlet();
		return next(null, Displayable.class);
	}

	/**
	 * A first start: English chosen, the disclaimer accepted.
	 */
	protected MenuForm startAtMenu() throws Exception
	{
		Form language = (Form)start("memory");
		((ChoiceGroup)language.get(0)).setSelectedIndex(1, true);
		return (MenuForm)press(press(language, Command.OK, 1, DisclaimerForm.class), Command.OK, 1, MenuForm.class);
	}

	protected Displayable open(MenuForm menu, int entry, Class screen) throws Exception
	{
		menu.setSelectedIndex(entry, true);
		return press(menu, Command.OK, 1, screen);
	}

	protected Displayable press(Displayable screen, int type, int priority, Class next) throws Exception
	{
		return press(screen, screen, type, priority, next);
	}

	/**
	 * Gives the listener a command of the type and priority it switches on, and waits for the
	 * new screen.
	 */
	protected Displayable press(Displayable listener, Displayable screen, int type, int priority, Class next) throws Exception
	{
		((CommandListener)listener).commandAction(new Command("", type, priority), screen);
		return next(screen, next);
	}

	/**
	 * Waits for a screen other than the old one: setCurrent takes effect on the event thread.
	 */
	protected Displayable next(Displayable old, Class type) throws Exception
	{
		Displayable current = null;

		for (int i = 0; i < 100; i++)
		{
			current = Display.getDisplay(midlet).getCurrent();

			if (current != old && type.isInstance(current))
			{
				return current;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("expected a new " + type.getName() + " but the screen is " + current);
	}

	protected static void type(Form form, int item, String text)
	{
		((TextField)form.get(item)).setString(text);
	}
}
