package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in MicroEmulator and drives its screens as a user would.
 */
public abstract class MidletTestCase
{
	/**
	 * Priorities of the segment list's ITEM commands, which the list tells apart by priority.
	 */
	protected static final int CALCULATE = 1, ADD = 2;

	protected MobiDecoProDemo midlet;

	/**
	 * Starts the MIDlet as on a phone it was never run on, with record stores kept as given.
	 */
	protected Displayable start(String rms) throws Exception
	{
		// Settings are static and outlive each test, so they are reset to get the first-start
		// language form.
		Settings.initialized = false;
		Settings.language = 0;
		// The log is static too; it is cleared so each test sees only its own lines.
		MobiDecoProDemo.logBuffer.setLength(0);
		// "memory" keeps the stores for this run only; "file" keeps them as files across restarts.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", rms, MobiDecoProDemo.class.getName()});
		midlet = (MobiDecoProDemo)MIDletBridge.getCurrentMIDlet();
		// A null old screen lets any current screen of the type count.
		return next(null, Displayable.class);
	}

	/**
	 * Ends the MIDlet, so that it saves its state where it was started and not where the next
	 * test starts it.
	 */
	@After
	public void end()
	{
		// Skipped when the MIDlet has already ended, so that the state is not saved twice.
		if (midlet != null && MIDletBridge.getMIDletContext(midlet) != null)
		{
			midlet.exit();
		}
	}

	/**
	 * A first start: English chosen, the disclaimer accepted.
	 */
	protected MenuForm startAtMenu() throws Exception
	{
		// Language entry 1 gives the English texts the assertions compare with.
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

		// Gives up after 100 polls of 50 ms, about 5 seconds.
		for (int i = 0; i < 100; i++)
		{
			current = Display.getDisplay(midlet).getCurrent();

			// Compared by reference, so a new instance of the same class, such as a rebuilt menu,
			// counts.
			if (current != old && type.isInstance(current))
			{
				return current;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("expected a new " + type.getName() + " but the screen is " + current);
	}

	protected List add(List segments, String depth, String time) throws Exception
	{
		// Items 1 and 2 of the edit form are the depth and the time.
		Form edit = (Form)press(segments, Command.ITEM, ADD, SegmentEditForm.class);
		type(edit, 1, depth);
		type(edit, 2, time);
		return (List)press(edit, Command.OK, 1, SegmentListForm.class);
	}

	protected static String report(Form status)
	{
		// Item 1 of the status form holds the report text.
		return ((StringItem)status.get(1)).getText();
	}

	/**
	 * The menu's Exit, waiting until the MIDlet has ended.
	 */
	protected void exit(MenuForm menu) throws Exception
	{
		menu.commandAction(new Command("", Command.EXIT, 1), menu);

		// The context becomes null once the MIDlet has ended; after about 5 seconds the wait stops
		// without failing.
		for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(midlet) != null; i++)
		{
			Thread.sleep(50);
		}
	}

	protected static void type(Form form, int item, String text)
	{
		((TextField)form.get(item)).setString(text);
	}
}
