/*
 * Shows the program's main menu as an implicit list and opens the screen behind the chosen entry.
 * The constructor fills the entries and commands from the texts of the language it is given.
 * commandAction reads the language again from Settings, builds a new screen with it and the
 * MIDlet, and makes that screen current. Exit goes through the MIDlet's exit, which saves the
 * state before ending.
 */
package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * The main menu: one entry for each screen of the program, and Exit.
 */
public final class MenuForm extends List implements CommandListener
{
	private MIDlet midlet;

	public MenuForm(String title, int language, MIDlet midlet)
	{
		super(title, List.IMPLICIT);

		this.midlet = midlet;

		// Dive, mixes, dive preferences, user preferences, disclaimer and help, in the order
		// commandAction opens them; the log comes last.
		for (int i = 114; i <= 119; i++)
		{
			append(Messages.texts[i][language], null);
		}
		append("Log", null);

		// The select command is of type OK, so choosing an entry lands in the OK branch of
		// commandAction.
		setSelectCommand(new Command(Messages.texts[26][language], Command.OK, 1));
		addCommand(new Command(Messages.texts[3][language], Command.EXIT, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d)
	{
		Displayable next;
		int language = Settings.getLanguage();
		String title = getString(getSelectedIndex());

		// Branches on the command's type, not on the Command object, so any OK or EXIT command
		// reaches these cases.
		switch (c.getCommandType())
		{
			case Command.EXIT:
				((MobiDecoProDemo)midlet).exit();
				return;

			case Command.OK:
				switch (getSelectedIndex())
				{
					case 0: next = new SegmentListForm("Segments", language, midlet);
						break;
					case 1: next = new GasMixListForm("Gas-Mixes", language, midlet);
						break;
					case 2: next = new SettingsForm(title, language, midlet);
						break;
					case 3: next = new UserPreferencesForm(title, language, midlet);
						break;
					case 4: next = new DisclaimerForm(title, language, midlet);
						break;
					case 5: next = new HelpForm(title, language, midlet);
						break;
					default: next = new LogForm(title, language, midlet);
						break;
				}
				Display.getDisplay(midlet).setCurrent(next);
				break;

			default:
				break;
		}
	}
}
