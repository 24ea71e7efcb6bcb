/*
 * Checks, without starting the MIDlet, the gradient factor line, half-up rounding, the text of
 * segment lines and the order VectorSorter gives mixes. Settings are static, so every test is
 * followed by a reset that keeps a changed language or unit from reaching the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * The rules the calculation and its report rest on, outside the MIDlet.
 */
public class PlannerRulesTest
{
	@After
	public void metres()
	{
		Settings.initDefaults();
	}

	@Test
	public void gradientFactorStaysLowUntilTheFirstStopThenRisesToHighAtTheSurface()
	{
		BreathingGas gas = new BreathingGas(0.3, 0.8);
		gas.setNextStopDepth(6);
		assertEquals(0.3, gas.getGf(), 1e-9);

		gas.setFirstStopDepth(9);
		gas.setNextStopDepth(9);
		assertEquals(0.3, gas.getGf(), 1e-9);
		gas.setNextStopDepth(6);
		// With the first stop at 9 m, gf at 6 m is 0.8 + (0.3 - 0.8) * 6 / 9, about 0.467.
		assertEquals(0.8 - 0.5 * 6 / 9, gas.getGf(), 1e-9);
		gas.setNextStopDepth(0);
		assertEquals(0.8, gas.getGf(), 1e-9);
	}

	@Test
	public void numbersAreRoundedHalfUpToTheDecimalsAsked()
	{
		// 1.25 * 10 + 0.5 = 13, floored to 13 and divided back to 1.3; 66 with one decimal gives
		// floor(660.5) / 10 = 66.0.
		assertEquals(1.3, NumberFormat.format(1.25, 1), 1e-9);
		assertEquals(0.13, NumberFormat.format(0.125, 2), 1e-9);
		assertEquals(21.0, NumberFormat.format(20.9, 0), 1e-9);
		assertEquals(66.0, NumberFormat.format(66, 1), 1e-9);
	}

	@Test
	public void segmentLinesShowSymbolDepthInTheUnitsTimeAndMix()
	{
		Settings.initDefaults();
		Settings.setLanguage(1);
		GasMix air = new GasMix(0, 0.21, 66);

		assertEquals("~ 3.0m 2.0 min Air", new DecoStop(3, 2.0, air, 0).toString());
		assertEquals("^ 0.0m 1.2 min Air", new RampSegment(12, 0, -10, air, 0).toString());

		Settings.setUnits(1);
		// Units 1 scales the depth by 3.2808...: 12 m gives 39.37, shown as 39.4ft.
		assertEquals("- 39.4ft 30.0 min Air", new ConstantDepthSegment(12, 30, air, 0).getLabel());
	}

	@Test
	public void mixesAreSortedDeepestModFirst() throws Exception
	{
		Settings.initDefaults();
		double[] oxygen = {0.32, 0.21, 0.8, 0.5};
		Vector mixes = new Vector();
		for (int i = 0; i < oxygen.length; i++)
		{
			mixes.addElement(new GasMix(0, oxygen[i], GasMix.computeMod(oxygen[i])));
		}

		VectorSorter.quickSort(mixes, 0, mixes.size(), true);

		double[] sorted = {0.21, 0.32, 0.5, 0.8};
		for (int i = 0; i < sorted.length; i++)
		{
			assertEquals(sorted[i], ((GasMix)mixes.elementAt(i)).getOxygenFraction(), 0);
		}
	}
}
