/*
 * Round-trip tests for XmlSerializer. Each test fills a piece of state (preferences, gas list,
 * dive plan, decompression model or activation key), writes it to XML, parses the bytes back and
 * compares the result. Settings is static and shared across tests, so it is reset before every
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Each kind of saved state, written and read back.
 */
public class XmlSerializerTest
{
	/**
	 * Runs before each test so language or initialized flags left by one test cannot leak into the
	 * next.
	 */
	@Before
	public void defaults()
	{
		Settings.initDefaults();
	}

	@Test
	public void prefsKeepTheLanguageAndTheDisclaimerAnswer()
	{
		Settings.setLanguage(2);
		Settings.initialized = true;
		byte[] xml = XmlSerializer.prefsToXml().getBytes();

		// The values are changed after writing, so the assertions can only pass if loadPrefs
		// restores 2 and true from the XML.
		Settings.setLanguage(0);
		Settings.initialized = false;
		XmlSerializer.loadPrefs(xml);

		assertEquals(2, Settings.getLanguage());
		assertTrue(Settings.isInitialized());
	}

	@Test
	public void gasesKeepIdAndFractions()
	{
		GasMix nitrox = new GasMix(0, 0.32, 33);
		nitrox.setType(3);
		Vector gases = new Vector();
		gases.addElement(new GasMix(0, 0.21, 66));
		gases.addElement(nitrox);

		// Two mixes go in, and the second is read back to show that list order and the per-gas
		// type survive.
		Vector read = XmlSerializer.parseGases(XmlSerializer.gasesToXml(gases).getBytes());

		assertEquals(2, read.size());
		GasMix mix = (GasMix)read.elementAt(1);
		assertEquals(3, mix.getType());
		assertEquals(0.32, mix.getOxygenFraction(), 1e-9);
		assertEquals(0.0, mix.getHeliumFraction(), 1e-9);
		// The mod is recomputed from the parsed oxygen fraction and must equal computeMod(0.32).
		assertEquals(GasMix.computeMod(0.32), mix.computeOwnMod(), 1e-9);
		assertTrue(mix.isActive());
	}

	@Test
	public void diveKeepsOrderDepthDurationAndMix()
	{
		GasMix air = new GasMix(0, 0.21, 66), nitrox = new GasMix(0, 0.32, 33);
		nitrox.setType(1);
		Vector gases = new Vector();
		gases.addElement(air);
		gases.addElement(nitrox);
		Vector dive = new Vector();
		dive.addElement(new ConstantDepthSegment(13, 90, air, 0));
		dive.addElement(new ConstantDepthSegment(9, 10, nitrox, 0));

		// The parsed segments are matched against this same gas list.
		Vector read = XmlSerializer.parseDive(XmlSerializer.diveToXml(dive).getBytes(), gases);

		assertEquals(2, read.size());
		DiveSegment second = (DiveSegment)read.elementAt(1);
		assertEquals(9.0, second.getDepth(), 1e-9);
		assertEquals(10.0, second.getDuration(), 1e-9);
		// assertSame requires that parsing return the existing nitrox object from the list, not an
		// equal copy.
		assertSame(nitrox, second.getGas());
		assertEquals(1, second.getType());
		assertTrue(second.isIncluded());
	}

	@Test
	public void modelKeepsTissuesGradientAndOxygenProfile() throws Exception
	{
		DecoPlanner planner = new DecoPlanner();
		planner.initialize();
		planner.addStage(30, 20, 0, 0.79, 0);
		planner.getGas().setFirstStopDepth(6);
		byte[] xml = XmlSerializer.modelToXml(planner).getBytes();

		Compartment[] tissues = XmlSerializer.parseTissues(xml);
		assertEquals(16, tissues.length);
		for (int i = 0; i < tissues.length; i++)
		{
			Compartment tissue = planner.getCompartments()[i];
			// A tolerance of 0 demands that every tissue value survive the text form exactly.
			assertEquals(tissue.getPressureB(), tissues[i].getPressureB(), 0);
			assertEquals(tissue.getDecayConstantB(), tissues[i].getDecayConstantB(), 0);
			assertEquals(tissue.getCoefficientB(), tissues[i].getCoefficientB(), 0);
			assertEquals(tissue.getFactorB(), tissues[i].getFactorB(), 0);
		}

		BreathingGas gradient = XmlSerializer.parseGradient(xml);
		// Neither 0.3 nor 0.8 is set in this test, so these expectations depend on the defaults
		// and planner initialization.
		assertEquals(0.3, gradient.getGfLow(), 1e-9);
		assertEquals(0.8, gradient.getGfHigh(), 1e-9);
		assertTrue(gradient.isGfSet());

		OxygenToxicityModel profile = XmlSerializer.parseOxTox(xml);
		assertEquals(planner.getProfile().getCns(), profile.getCns(), 0);
		assertEquals(planner.getProfile().getOtu(), profile.getOtu(), 0);
		assertEquals(0.9, profile.getMaxOx(), 1e-9);
	}

	@Test
	public void activationKeyIsTheTextOfItsOwnElement()
	{
		String xml = "<mobideco><language>2</language><activationkey>test-data</activationkey>"
			+ "<other>x</other></mobideco>";
		// The key is found even when it sits among sibling elements before and after it.
		assertEquals("test-data", XmlSerializer.parseActivationKey(xml.getBytes()));
		// A document without an activationkey element yields null.
		assertNull(XmlSerializer.parseActivationKey("<mobideco><language>2</language></mobideco>".getBytes()));
	}
}
