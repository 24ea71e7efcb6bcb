/*
 * Drives the segment list of the headless MIDlet: adding, clamping and limiting segments; editing,
 * moving and deleting them; the active flag of their mix; and bad input. It also checks the
 * calculation report, and a second dive calculated against the model the first one left, with or
 * without a surface time. Commands are sent as Command.ITEM with the priorities below.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;

/**
 * The segment list, its calculation and the repetitive dive, driven in the MIDlet running
 * headless.
 */
public class SegmentsTest extends MidletTestCase
{
	/**
	 * CONFIRM and SURFACE_TIME are sent with the warning alert as the screen and the list as the
	 * listener.
	 */
	private static final int EDIT = 3, DELETE = 4, BEFORE = 5, AFTER = 6, SURFACE_TIME = 7,
			DELETE_ALL = 8, RESET = 9, CONFIRM = 11;

	@Test
	public void segmentsAreAddedClampedToThirteenMetresAndAtMostThree() throws Exception
	{
		List segments = add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30");
		assertEquals("- 12.0m 30.0 min Air", segments.getString(0));

		segments = add(segments, "40", "5");
		// A depth of 40 is stored and shown as 13.0 m.
		assertEquals("- 13.0m 5.0 min Air", segments.getString(1));

		segments = add(add(segments, "9", "10"), "6", "10");
		// The fourth add, at 6 m, is dropped, and the MIDlet's segment vector also holds three.
		assertEquals(3, segments.size());
		assertEquals(3, midlet.getSegments().size());
	}

	@Test
	public void segmentsAreEditedMovedAndDeleted() throws Exception
	{
		List segments = add(add(add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30"), "9", "10"), "6", "5");

		segments.setSelectedIndex(1, true);
		Form edit = (Form)press(segments, Command.ITEM, EDIT, SegmentEditForm.class);
		type(edit, 2, "20");
		segments = (List)press(edit, Command.OK, 1, SegmentListForm.class);
		assertEquals("- 9.0m 20.0 min Air", segments.getString(1));

		segments.setSelectedIndex(0, true);
		segments = (List)press(segments, Command.ITEM, AFTER, SegmentListForm.class);
		// AFTER moves the selected segment one place down: 9/20, 12/30, 6/5.
		assertEquals("- 12.0m 30.0 min Air", segments.getString(1));

		segments.setSelectedIndex(2, true);
		segments = (List)press(segments, Command.ITEM, BEFORE, SegmentListForm.class);
		// BEFORE moves it one place up: 9/20, 6/5, 12/30.
		assertEquals("- 6.0m 5.0 min Air", segments.getString(1));

		segments.setSelectedIndex(0, true);
		segments = (List)press(segments, Command.ITEM, DELETE, SegmentListForm.class);
		assertEquals(2, segments.size());
		// Deleting index 0 drops 9/20, leaving 6/5 and 12/30.
		assertEquals("- 6.0m 5.0 min Air", segments.getString(0));

		segments = (List)press(segments, Command.ITEM, DELETE_ALL, SegmentListForm.class);
		assertEquals(0, segments.size());
	}

	@Test
	public void editingASegmentKeepsItsMixWhenAnotherHasTheSameType() throws Exception
	{
		List segments = add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30");
		midlet.getGasMixes().addElement(new GasMix(0, 0.32, 33.75));

		Form edit = (Form)press(segments, Command.ITEM, EDIT, SegmentEditForm.class);
		// The choice of mixes, item 3, opens on index 0, the segment's air, even with a second mix
		// of type 0 in the list.
		assertEquals(0, ((ChoiceGroup)edit.get(3)).getSelectedIndex());
		segments = (List)press(edit, Command.OK, 1, SegmentListForm.class);
		assertEquals("- 12.0m 30.0 min Air", segments.getString(0));
	}

	@Test
	public void aMixLeavesThePlanWithItsLastSegmentAndComesBackWithANewOne() throws Exception
	{
		List segments = add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30");
		GasMix air = (GasMix)midlet.getGasMixes().elementAt(0);

		segments = (List)press(segments, Command.ITEM, DELETE, SegmentListForm.class);
		// Deleting the last segment that used air clears its active flag.
		assertFalse(air.isActive());

		segments = add(segments, "12", "30");
		String report = report((Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class));
		// Adding a segment with air makes it active again, so the report lists its consumption,
		// 1145.0 litres.
		assertTrue(report, report.indexOf("Air: 1145.0\n") >= 0);
	}

	@Test
	public void anEmptyDepthOrTimeIsLoggedAndLeavesTheList() throws Exception
	{
		List segments = add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30");

		segments = add(segments, "", "10");
		segments = add(segments, "9", "");

		// Neither add with an empty field makes a segment; each is logged instead.
		assertEquals(1, segments.size());
		assertEquals("- 12.0m 30.0 min Air", segments.getString(0));
		String log = midlet.logBuffer.toString();
		assertTrue(log.indexOf("Segment Form: Formato profondit\u00e0 errato") >= 0);
		assertTrue(log.indexOf("Segment Form: Formato durata errato") >= 0);
	}

	@Test
	public void calculateShowsTheProfileReport() throws Exception
	{
		List segments = add((List)open(startAtMenu(), 0, SegmentListForm.class), "12", "30");
		String report = report((Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class));

		// The 12 m, 30 min segment becomes a 0.6 min descent and 29.4 min at depth, together 30
		// min, then a 0.9 min ascent over the 9 m to the 3 m stop.
		assertTrue(report, report.startsWith("Altitude:0.0 m\nv 12.0m 0.6 min Air\n- 12.0m 29.4 min Air\n^ 3.0m 0.9 min Air\n~ 3.0m "));
		assertTrue(report, report.indexOf("Deco Consumption at 0:12.0l/min \nDive Consumption at 0:17.0l/min \nAir: 1145.0\n") >= 0);
		assertTrue(report, report.indexOf("Oxygen Toxicity - OTUs: 0 CNS:0%") >= 0);
		// Calculate keeps the resulting model in the MIDlet, and later dives are calculated
		// against it.
		assertNotNull(midlet.getDecoModel());
	}

	@Test
	public void calculateWithNoSegmentsSaysSo() throws Exception
	{
		List segments = (List)open(startAtMenu(), 0, SegmentListForm.class);

		// With no segments, the report is a single message text and no model is kept.
		assertEquals(Messages.texts[146][1], report((Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class)));
		assertNull(midlet.getDecoModel());
	}

	/**
	 * A first dive whose stop at 3 m lasts 1 minute, and the list after it.
	 */
	private List afterAFirstDive() throws Exception
	{
		List segments = add(add((List)open(startAtMenu(), 0, SegmentListForm.class), "13", "90"), "9", "10");
		Form status = (Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class);
		assertTrue(report(status), report(status).indexOf("~ 3.0m 1.0 min Air\n") >= 0);
		return (List)press(status, Command.BACK, 1, SegmentListForm.class);
	}

	@Test
	public void aSecondDiveWithNoSurfaceTimeIsCalculatedOnceConfirmed() throws Exception
	{
		List segments = afterAFirstDive();
		// A kept model puts a ticker on the list.
		assertNotNull(segments.getTicker());

		Alert warning = (Alert)press(segments, Command.ITEM, CALCULATE, Alert.class);
		// The confirm command on the warning calculates straight away with a surface time of 0,
		// and the stop at 3 m grows from 1 to 21 min.
		String report = report((Form)press(segments, warning, Command.ITEM, CONFIRM, StatusForm.class));
		assertTrue(report, report.startsWith("Surface time (min):0 min\nAltitude"));
		assertTrue(report, report.indexOf("~ 3.0m 21.0 min Air\n") >= 0);
	}

	@Test
	public void aSecondDiveCountsTheSurfaceTimeEnteredUntilReset() throws Exception
	{
		List segments = afterAFirstDive();

		Alert warning = (Alert)press(segments, Command.ITEM, CALCULATE, Alert.class);
		Form surfaceTime = (Form)press(segments, warning, Command.ITEM, SURFACE_TIME, SurfaceTimeForm.class);
		type(surfaceTime, 1, "60");
		segments = (List)press(surfaceTime, Command.OK, 1, SegmentListForm.class);
		Form status = (Form)press(segments, Command.ITEM, CALCULATE, StatusForm.class);
		assertTrue(report(status), report(status).startsWith("Surface time (min):60 min\nAltitude"));
		// After 60 min at the surface, the same dive needs only a 3 min stop.
		assertTrue(report(status), report(status).indexOf("~ 3.0m 3.0 min Air\n") >= 0);

		// Reset drops both the model and the list's ticker.
		segments = (List)press(press(status, Command.BACK, 1, SegmentListForm.class), Command.ITEM, RESET, SegmentListForm.class);
		assertNull(segments.getTicker());
		assertNull(midlet.getDecoModel());
	}
}
