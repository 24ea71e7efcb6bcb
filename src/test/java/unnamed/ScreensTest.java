/*
 * Drives the headless MIDlet through its first start, the menu and each screen the menu opens. The
 * tests check texts, the mix list's delete rule, the preferences, help paging and the log. Each
 * test begins with start("memory"), so it sees the language form first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The menu and the screens it opens, driven in the MIDlet running headless.
 */
public class ScreensTest extends MidletTestCase
{
	@Test
	public void firstStartAsksLanguageThenDisclaimerThenShowsMenuInThatLanguage() throws Exception
	{
		Form language = (Form)start("memory");
		assertTrue(language instanceof FirstTimeLanguageForm);

		((ChoiceGroup)language.get(0)).setSelectedIndex(1, true);
		Form disclaimer = (Form)press(language, Command.OK, 1, DisclaimerForm.class);
		assertEquals(Messages.getDisclaimer(1), ((StringItem)disclaimer.get(1)).getText());

		MenuForm menu = (MenuForm)press(disclaimer, Command.OK, 1, MenuForm.class);
		assertEquals("Dive Menu", menu.getString(0));
		assertTrue(Settings.isInitialized());
	}

	@Test
	public void eachMenuEntryOpensItsScreenAndComesBack() throws Exception
	{
		MenuForm menu = startAtMenu();
		Class[] screens = {SegmentListForm.class, GasMixListForm.class, SettingsForm.class, UserPreferencesForm.class,
				DisclaimerForm.class, HelpForm.class, LogForm.class};
		// The disclaimer and the log return to the menu with OK, the other screens with BACK.
		int[] back = {Command.BACK, Command.BACK, Command.BACK, Command.BACK, Command.OK, Command.BACK, Command.OK};

		// Six entries from the texts plus Log, one for each screen listed above.
		assertEquals(screens.length, menu.size());
		for (int i = 0; i < screens.length; i++)
		{
			// next needs a screen other than the one pressed, so each round waits for the menu to
			// come back before opening the following entry.
			menu = (MenuForm)press(open(menu, i, screens[i]), back[i], 1, MenuForm.class);
		}
	}

	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		exit(startAtMenu());
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void mixesListAirAndEditingShowsOnlyTheDemoNotice() throws Exception
	{
		List mixes = (List)open(startAtMenu(), 1, GasMixListForm.class);
		assertEquals(1, mixes.size());
		// The only mix is the air that startApp adds when no mixes were saved, with MOD 66.
		assertTrue(mixes.getString(0).startsWith("Air - MOD:66.0mt"));

		// Item commands of priority 1 and 2 both open the edit form, which here holds only the
		// demo notice made of two texts.
		for (int command = 1; command <= 2; command++)
		{
			Form notice = (Form)press(mixes, Command.ITEM, command, GasEditForm.class);
			assertEquals(Messages.texts[35][1] + Messages.texts[36][1], ((StringItem)notice.get(0)).getText());
			mixes = (List)press(notice, Command.BACK, 1, GasMixListForm.class);
		}
	}

	@Test
	public void aMixNoSegmentUsesIsDeleted() throws Exception
	{
		List mixes = (List)open(startAtMenu(), 1, GasMixListForm.class);
		// Priority 3 deletes the selected mix. No segment uses the default air, so it goes,
		// leaving an empty list with no ticker.
		mixes = (List)press(mixes, Command.ITEM, 3, GasMixListForm.class);

		assertEquals(0, mixes.size());
		assertNull(mixes.getTicker());

		// Delete on the empty list leaves it as it is.
		((GasMixListForm)mixes).commandAction(new Command("", Command.ITEM, 3), mixes);
		assertEquals(0, midlet.getGasMixes().size());
	}

	@Test
	public void aMixASegmentUsesIsKeptWithATicker() throws Exception
	{
		List segments = add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30");
		MenuForm menu = (MenuForm)press(segments, Command.BACK, 1, MenuForm.class);

		List mixes = (List)press(open(menu, 1, GasMixListForm.class), Command.ITEM, 3, GasMixListForm.class);
		assertEquals(1, mixes.size());
		// The segment added before took air, which setGas marked enabled and active, so delete
		// keeps the mix and sets a ticker.
		assertNotNull(mixes.getTicker());
	}

	@Test
	public void preferencesShowTheCurrentValuesAndTheChosenLanguageIsTheMenus() throws Exception
	{
		MenuForm menu = startAtMenu();
		Form dive = (Form)open(menu, 2, SettingsForm.class);
		// These are the default dive preferences from Settings.initDefaults; item 3 is not
		// checked.
		assertEquals("10.0", ((TextField)dive.get(1)).getString());
		assertEquals("20.0", ((TextField)dive.get(2)).getString());
		assertEquals("30", ((TextField)dive.get(4)).getString());
		assertEquals("80", ((TextField)dive.get(5)).getString());
		menu = (MenuForm)press(dive, Command.OK, 1, MenuForm.class);

		Form user = (Form)open(menu, 3, UserPreferencesForm.class);
		ChoiceGroup language = (ChoiceGroup)user.get(1);
		assertEquals(1, language.getSelectedIndex());
		language.setSelectedIndex(2, true);
		menu = (MenuForm)press(user, Command.OK, 1, MenuForm.class);
		// The menu that OK brings back is built with language 2, so its first entry is that
		// language's text.
		assertEquals("Plongee menu", menu.getString(0));
	}

	@Test
	public void helpPagesGoForwardAndBackAndAboutOpens() throws Exception
	{
		HelpForm help = (HelpForm)open(startAtMenu(), 5, HelpForm.class);

		for (int page = 2; page <= 6; page++)
		{
			help.commandAction(new Command("", Command.HELP, 2), help);
		}
		// Five presses of the priority 2 Help command end on page 5 of 5.
		assertEquals("Help (5/5):\n", help.get(1).getLabel());
		assertEquals(Messages.getHelpText(1, 5), ((StringItem)help.get(1)).getText());

		// The priority 3 Exit command goes back one page, and the priority 4 OK command opens the
		// About alert.
		help.commandAction(new Command("", Command.EXIT, 3), help);
		assertEquals("Help (4/5):\n", help.get(1).getLabel());

		Alert about = (Alert)press(help, Command.OK, 4, Alert.class);
		assertEquals("About", about.getTitle());
	}

	@Test
	public void logShowsTheLoggedLines() throws Exception
	{
		Form log = (Form)open(startAtMenu(), 6, LogForm.class);

		// start empties the log, so this line was written in this run, while the disclaimer was
		// accepted.
		assertTrue(((StringItem)log.get(0)).getText().indexOf("OK dentro il metodo del Disclaimer form\n") >= 0);
	}
}
