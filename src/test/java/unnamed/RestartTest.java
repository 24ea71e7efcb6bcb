/*
 * Runs the MIDlet twice on file record stores and checks what the second start finds. The first
 * run ends with Exit, so destroyApp writes the stores. The second start should find the language
 * and disclaimer answer, the mix, the segments and the deco model, or no model after a reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.Config;

/**
 * The state the MIDlet keeps in record stores, as files, across a restart.
 */
public class RestartTest extends MidletTestCase
{
	/**
	 * Priorities of SegmentListForm's item commands, which the tests send as Command.ITEM.
	 */
	private static final int SURFACE_TIME = 7, RESET = 9;

	@Before
	public void noStoresYet()
	{
		// Clears MicroEmulator's configuration directory, where the file stores are kept, so every
		// test begins as a first run.
		delete(Config.getConfigPath());
	}

	private static void delete(File file)
	{
		File[] children = file.listFiles();

		// listFiles gives null for a plain file, which ends the recursion; children go first
		// because a directory that still has entries is not deleted.
		for (int i = 0; children != null && i < children.length; i++)
		{
			delete(children[i]);
		}
		file.delete();
	}

	/**
	 * English chosen, the disclaimer accepted, a dive calculated whose stop at 3 m lasts 1
	 * minute, and Exit.
	 */
	private void firstRun() throws Exception
	{
		Form language = (Form)start("file");
		((ChoiceGroup)language.get(0)).setSelectedIndex(1, true);
		MenuForm menu = (MenuForm)press(press(language, Command.OK, 1, DisclaimerForm.class), Command.OK, 1, MenuForm.class);
		List segments = add(add((List)open(menu, 0, SegmentListForm.class), "13", "90"), "9", "10");
		Form status = (Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class);
		assertTrue(report(status), report(status).indexOf("~ 3.0m 1.0 min Air\n") >= 0);
		exit((MenuForm)press(press(status, Command.BACK, 1, SegmentListForm.class), Command.BACK, 1, MenuForm.class));
	}

	@Test
	public void languageDisclaimerGasesDiveAndModelAreFoundBack() throws Exception
	{
		firstRun();

		MenuForm menu = (MenuForm)start("file");
		assertEquals("Dive Menu", menu.getString(0));
		assertTrue(Settings.isInitialized());

		List segments = (List)open(menu, 0, SegmentListForm.class);
		assertEquals("- 13.0m 90.0 min Air", segments.getString(0));
		assertEquals("- 9.0m 10.0 min Air", segments.getString(1));
		assertEquals(1, midlet.getGasMixes().size());
		// The segment read back holds the very mix object of the mix list, not an equal one.
		assertSame(midlet.getGasMixes().elementAt(0), ((DiveSegment)midlet.getSegments().elementAt(0)).getGas());
		assertNotNull(segments.getTicker());

		// With a saved model, Calculate first shows a warning; the surface time form is then
		// opened through the list as listener, with the alert as the screen.
		Alert warning = (Alert)press(segments, Command.ITEM, CALCULATE, Alert.class);
		Form surfaceTime = (Form)press(segments, warning, Command.ITEM, SURFACE_TIME, SurfaceTimeForm.class);
		type(surfaceTime, 1, "60");
		segments = (List)press(surfaceTime, Command.OK, 1, SegmentListForm.class);
		String report = report((Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class));
		assertTrue(report, report.indexOf("~ 3.0m 3.0 min Air\n") >= 0);
	}

	@Test
	public void afterResetTheNextStartPlansAFirstDive() throws Exception
	{
		firstRun();
		MenuForm menu = (MenuForm)start("file");
		List segments = (List)press(open(menu, 0, SegmentListForm.class), Command.ITEM, RESET, SegmentListForm.class);
		// After the reset the MIDlet has no model, so this Exit deletes the saved model store.
		exit((MenuForm)press(segments, Command.BACK, 1, MenuForm.class));

		segments = add(add((List)open((MenuForm)start("file"), 0, SegmentListForm.class), "13", "90"), "9", "10");
		assertNull(segments.getTicker());
		String report = report((Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class));
		// With no saved model, the report does not open with the surface time line.
		assertFalse(report, report.startsWith("Surface time"));
		assertTrue(report, report.indexOf("~ 3.0m 1.0 min Air\n") >= 0);
	}
}
