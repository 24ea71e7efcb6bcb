/*
 * Turns preferences, gas lists, dive segments and decompression model state into XML strings, and
 * reads them back from byte arrays with a kXML pull parser. Each reader decodes the bytes with the
 * platform default charset, acts on start tags by name and returns at its container's end tag; any
 * exception is printed, and readers that return a value then return null. Writers emit exactly the
 * tags the readers expect. parseDive needs the list from parseGases to resolve gas ids, and one
 * model document feeds parseGradient, parseOxTox and parseTissues, each scanning it from the
 * start.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.kxml2.io.KXmlParser;

/**
 * Reads and writes preferences, gases, dive profiles and model state as XML.
 * Parser event codes: 0 start document, 1 end document, 2 start tag,
 * 3 end tag, 4 text.
 */
public final class XmlSerializer {
    /**
     * Applies each recognised tag straight to Settings as it is read, so a parse failure midway
     * leaves the earlier values already changed; unknown tags are skipped. There is no pre-scan,
     * and reading stops at the prefs end tag.
     */
    public static void loadPrefs(byte[] buffer) {
		try {
			KXmlParser xpp= new KXmlParser();
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);

			InputStreamReader reader = new InputStreamReader(bt);
			String tag = null;

			xpp.setInput(reader);

			int eventType = xpp.getEventType();
			while (eventType != 1) {
				if (eventType == 0) {
					System.out.println("Start document");
				} else if (eventType == 1) {
					System.out.println("End document");
				} else if (eventType == 2) {
					tag = xpp.getName();
				 
					// nextText returns the element's text and leaves the parser on its end tag,
					// which the next() at the bottom of the loop moves past.
					if (tag.equals ("PAmb"))
					{
						Settings.setAmbientPressure(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("PH2O"))
					{
						Settings.setWaterVapourPressure(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("maxPpO2"))
					{
						Settings.setMaxPpO2(Double.parseDouble(xpp.nextText()));
					}
					
					else if (tag.equals ("disclaimerLetto"))
					{
						// Any text other than exactly "true", such as "True", reads as false.
						Settings.initialized = xpp.nextText().equals("true");
					}
					else if (tag.equals ("velocitaRisalita"))
					{
						Settings.setAscentRate(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("velocitaDiscesa"))
					{
						Settings.setDescentRate(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("consumoInImmersione"))
					{
						Settings.setDiveConsumption(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("consumoInSosta"))
					{
						Settings.setDecoConsumption(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("eseguiTutteLeSoste"))
					{
						Settings.setAllStopsEnabled(xpp.nextText().equals("true"));
					}
					else if (tag.equals ("profUltimaSosta"))
					{
						Settings.setLastStopDepth(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("intervalloTraSoste"))
					{
						Settings.setStopDepthInterval(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("incrementoDurataSosta"))
					{
						Settings.setStopTimeIncrement(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("altitudine"))
					{
						Settings.setAltitude(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("gradientFactorLow"))
					{
						Settings.setGfLow(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("gradientFactorHigh"))
					{
						Settings.setGfHigh(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals ("languageChosen"))
					{
						// Integer tags use Integer.parseInt, so text such as "1.0" throws and ends
						// the whole load.
						Settings.setLanguage(Integer.parseInt(xpp.nextText()));
					}
					else if (tag.equals ("tipoOutput"))
					{
						Settings.setOutputType(Integer.parseInt(xpp.nextText()));
					}
					else if (tag.equals ("runtime"))
					{
						Settings.setRuntimeMode(xpp.nextText().equals("true"));
					}
					else if (tag.equals ("multilevelMode"))
					{
						Settings.setMultilevelMode(xpp.nextText().equals("true"));
					}
					else if (tag.equals ("sistemaDiMisura"))
					{
						Settings.setUnits(Integer.parseInt(xpp.nextText()));
					}
					
				} else if (eventType == 3) {
					tag = xpp.getName();
					if (tag.equals ("prefs"))
					{
						return;
					}
				} else if (eventType == 4) {
					System.out.println("Text "+xpp.getText());
				}
				eventType = xpp.next();
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
    
	/**
	 * Writes the preferences this edition can change, the language and whether the disclaimer
	 * was accepted, in the document loadPrefs reads.
	 */
	public static String prefsToXml()
	{
		// Both values are an int and a boolean, so the concatenated text can hold no markup
		// characters.
		StringBuffer prefs = new StringBuffer();
		prefs.append("<prefs>");
		prefs.append("<languageChosen>"+Settings.getLanguage()+"</languageChosen>");
		prefs.append("<disclaimerLetto>"+Settings.isInitialized()+"</disclaimerLetto>");
		prefs.append("</prefs>");
		return prefs.toString();
	}

	/**
	 * Each mix is written with its type as id; the pO2 and pHe tags hold percentages of oxygen and
	 * helium, not pressures.
	 */
	public static String gasesToXml(Vector slots)
	{
		StringBuffer gases = new StringBuffer();
		gases.append("<gases>");
		double temp = 0;
		for (int i = 0, size = slots.size(); i < size; i++)
		{
			GasMix slot = (GasMix) slots.elementAt(i);
			gases.append("<mix>");
			gases.append("<id>"+slot.getType()+"</id>");
			// Fraction to percent, rounded up to one decimal: 0.3214 gives ceil(321.4) = 322, then
			// 32.2. parseGases divides by 100, so a round trip can raise a fraction by up to
			// 0.001.
			temp = Math.ceil(slot.getOxygenFraction()*1000) / 10.0;
			gases.append("<pO2>"+temp+"</pO2>");
			temp = Math.ceil(slot.getHeliumFraction()*1000) / 10.0;
			gases.append("<pHe>"+temp+"</pHe>");
			gases.append("</mix>");
		}
		gases.append("</gases>");
		return gases.toString();
	}
	
	/**
	 * Returns the mixes in document order, each marked active, or null if the document ends before
	 * the gases end tag or any step throws.
	 */
	public static Vector parseGases(byte[] buffer)
	{
		Vector gases = new Vector();
		GasMix gas = null;
		try {
			KXmlParser xpp= new KXmlParser();
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);

			InputStreamReader reader = new InputStreamReader(bt);
			String tag = "";
			
			xpp.setInput(reader);

			int eventType = xpp.getEventType();
			// Pre-scan: tag is tested after each next(), so the loop stops with the parser on the
			// gases start tag, or at end of document.
			while (eventType != 1 && !tag.equals("gases")) {
				eventType = xpp.next();
				if (eventType == 2) {
					tag = xpp.getName();
				}
			}
				
			while (eventType != 1) {
				// next() comes first, so the gases start tag found by the pre-scan is not handled
				// a second time.
				eventType = xpp.next();

				if (eventType == 0) {
					System.out.println("Start document");
				} else if (eventType == 1) {
					System.out.println("End document");
				} else if (eventType == 2) {
					tag = xpp.getName();

					if (tag.equals ("mix")) {
						// A new GasMix starts at each mix tag; an id, pO2 or pHe tag before the
						// first mix meets a null gas, and the NullPointerException makes the
						// method return null.
						gas = new GasMix();
					}
					else if (tag.equals ("id")) {
						gas.setType(Integer.parseInt(xpp.nextText()));
					}
					else if (tag.equals ("pO2")) {
						String text = xpp.nextText();
						gas.setOxygenFraction(Double.parseDouble(text) / 100.0);
						// The maximum operating depth is derived from the parsed oxygen fraction,
						// not stored in the XML.
						gas.setMod(GasMix.computeMod(Double.parseDouble(text) / 100.0));
					}
					else if (tag.equals ("pHe")) {
						gas.setHeliumFraction(Double.parseDouble(xpp.nextText()) / 100.0);
					}
				} else if (eventType == 3) {
					tag = xpp.getName();
					if (tag.equals ("mix")) {
						gas.setActive(true);
						gases.addElement(gas);
					}
					else if (tag.equals ("gases")) {
						gases.trimToSize();
						return gases;
					}

				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Writes one segment per element with its list index as order; depth, duration and setpoint
	 * are rounded up to tenths, so 12.34 becomes 12.4. gasid is the type of the segment's gas,
	 * matching the id that gasesToXml writes, so every segment needs a gas.
	 */
	public static String diveToXml(Vector slots)
	{
		StringBuffer dive = new StringBuffer();
		dive.append("<dive>");
		double temp = 0;
		for (int i = 0, size = slots.size(); i < size; i++)
		{
			DiveSegment slot = (DiveSegment) slots.elementAt(i);
			dive.append("<segment>");
			dive.append("<order>"+i+"</order>");
			temp = Math.ceil(slot.getDepth()*10) / 10.0;
			dive.append("<depth>"+temp+"</depth>");
			temp = Math.ceil(slot.getDuration()*10) / 10.0;
			dive.append("<duration>"+temp+"</duration>");
			dive.append("<gasid>"+slot.getGas().getType()+"</gasid>");
			temp = Math.ceil(slot.getSetpoint()*10) / 10.0;
			dive.append("<setpoint>"+temp+"</setpoint>");
			dive.append("</segment>");
		}
		dive.append("</dive>");
		return dive.toString();
	}
	
	/**
	 * Rebuilds the segments, resolving each gasid against the given gas list; every segment comes
	 * back as a ConstantDepthSegment of type 1, whatever it was when written.
	 */
	public static Vector parseDive(byte[] buffer, Vector gases)
	{
		try {
			KXmlParser xpp= new KXmlParser();
			Vector segments = new Vector();
			DiveSegment segment = null;
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);

			InputStreamReader reader = new InputStreamReader(bt);
			String tag = "";
			
			xpp.setInput(reader);

			// Replaced by each segment's order tag; the value in force at the segment end tag is
			// the insert position.
			int order = 1;
			
			int eventType = xpp.getEventType();
			while (eventType != 1 && !tag.equals("dive")) {
				eventType = xpp.next();
				if (eventType == 2) {
					tag = xpp.getName();
				}
			}
				
			while (eventType != 1) {
				eventType = xpp.next();

				if (eventType == 0) {
					System.out.println("Start document");
				} else if (eventType == 1) {
					System.out.println("End document");
				} else if (eventType == 2) {
					tag = xpp.getName();

					if (tag.equals("segment")) {
						segment = new ConstantDepthSegment();
						segment.setType(1);
					}
					else if (tag.equals("order")) {
						order = Integer.parseInt(xpp.nextText());
					}
					else if (tag.equals("gasid")) {
						int gasid = Integer.parseInt(xpp.nextText());
						// Linear search for the first gas with that type; setting s to the size
						// ends the loop after a match. With no match the segment's gas is never
						// set.
						for (int s = 0; s < gases.size(); s++)
						{
							GasMix gas = (GasMix) gases.elementAt(s);
							if (gas.getType() == gasid)
							{
								segment.setGas(gas);
								s = gases.size();
							}
						}
					}
					else if (tag.equals("depth")) {
						segment.setDepth(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("duration")) {
						segment.setDuration(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("setpoint")) {
						segment.setSetpoint(Double.parseDouble(xpp.nextText()));
					}
				} else if (eventType == 3) {
					tag = xpp.getName();
					if (tag.equals("segment")) {
						// Vector.insertElementAt needs 0 <= order <= size: orders 0, 1, 2 in
						// sequence each append, but a gap such as 0 then 2, or a first segment
						// with no order tag (order still 1), throws ArrayIndexOutOfBoundsException
						// and the method returns null.
						segments.insertElementAt(segment, order);
					}
					else if (tag.equals("dive")) {
						segments.trimToSize();
						return segments;
					}

				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Writes the gradient factors, oxygen toxicity values and compartments into one model document
	 * whose parts parseGradient, parseOxTox and parseTissues read back separately.
	 */
	public static String modelToXml(DecoPlanner planner)
	{
		BreathingGas gradient = planner.getGas();
		double temp = 0;
		StringBuffer xml = new StringBuffer();
		xml.append("<model><gradient>");
		// Gradient factors are rounded up to tenths, so 0.33 gives ceil(3.3) = 4, then 0.4; cns
		// and otu below keep full double precision, while maxOx is rounded up like the factors.
		temp = Math.ceil(gradient.getGf()*10) / 10.0;
		xml.append("<gf>"+temp+"</gf>");
		temp = Math.ceil(gradient.getGfHigh()*10) / 10.0;
		xml.append("<gfHigh>"+temp+"</gfHigh>");
		temp = Math.ceil(gradient.getGfLow()*10) / 10.0;
		xml.append("<gfLow>"+temp+"</gfLow>");
		xml.append("<gfSet>"+gradient.isGfSet()+"</gfSet>");
		xml.append("</gradient>");
		
		xml.append("<oxTox>");
		OxygenToxicityModel oxygenTox = planner.getProfile();
		xml.append("<cns>"+oxygenTox.getCns()+"</cns>");
		temp = Math.ceil(oxygenTox.getMaxOx()*10) / 10.0;
		xml.append("<maxOx>"+temp+"</maxOx>");
		xml.append("<otu>"+oxygenTox.getOtu()+"</otu>");
		xml.append("</oxTox>");
		
		Compartment[] tissues = planner.getCompartments();
		xml.append("<tissues>");
		for (int i = 0; i < tissues.length; i++)
		{
			StringBuffer tissue = new StringBuffer();
			tissue.append("<tissue>");
			tissue.append("<ID>"+i+"</ID>");
			Compartment tissueHe = tissues[i];
			// Tags pair with getters as written here: AHe and AN2 from coefficients A and B, BHe
			// and BN2 from factors A and B, KHe and KN2 from decay constants A and B, ppN2 from
			// pressure B; parseTissues maps each tag back to the matching setter.
			tissue.append("<AHe>"+tissueHe.getCoefficientA()+"</AHe>");
			tissue.append("<AN2>"+tissueHe.getCoefficientB()+"</AN2>");
			tissue.append("<BHe>"+tissueHe.getFactorA()+"</BHe>");
			tissue.append("<BN2>"+tissueHe.getFactorB()+"</BN2>");
			tissue.append("<KHe>"+tissueHe.getDecayConstantA()+"</KHe>");
			tissue.append("<KN2>"+tissueHe.getDecayConstantB()+"</KN2>");
			tissue.append("<ppN2>"+tissueHe.getPressureB()+"</ppN2>");
			tissue.append("</tissue>");
			xml.append(tissue.toString());
		}
		
		xml.append("</tissues></model>");
		
		return xml.toString();
	}
	
	/**
	 * Returns the compartments ordered by their ID, or null if the tissues end tag is never
	 * reached or any step throws.
	 */
	public static Compartment[] parseTissues(byte[] buffer)
	{
		try {
			KXmlParser xpp= new KXmlParser();
			Vector tissues = new Vector();
			Compartment tissue = null;
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);

			InputStreamReader reader = new InputStreamReader(bt);
			String tag = "";
			
			xpp.setInput(reader);

			int index = 0;
			
			int eventType = xpp.getEventType();
			while (eventType != 1 && !tag.equals("tissues")) {
				eventType = xpp.next();
				if (eventType == 2) {
					tag = xpp.getName();
				}
			}
				
			while (eventType != 1) {
				eventType = xpp.next();

				if (eventType == 0) {
					System.out.println("Start document");
				} else if (eventType == 1) {
					System.out.println("End document");
				} else if (eventType == 2) {
					tag = xpp.getName();

					if (tag.equals("tissue")) {
						tissue = new Compartment();
					}
					else if (tag.equals("ID")) {
						index = Integer.parseInt(xpp.nextText());
					}
					else if (tag.equals("AHe")) {
						tissue.setCoefficientA(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("AN2")) {
						tissue.setCoefficientB(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("BHe")) {
						tissue.setFactorA(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("BN2")) {
						tissue.setFactorB(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("KHe")) {
						tissue.setDecayConstantA(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("KN2")) {
						tissue.setDecayConstantB(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("ppN2")) {
						tissue.setPressureB(Double.parseDouble(xpp.nextText()));
					}
					
				} else if (eventType == 3) {
					tag = xpp.getName();
					if (tag.equals("tissue")) {
						// Same insert rule as parseDive: IDs 0, 1, 2 in sequence append, a gap
						// throws and gives null; index starts at 0, so a first tissue without an
						// ID still lands at position 0.
						tissues.insertElementAt(tissue, index);
					}
					else if (tag.equals("tissues")) {
						tissues.trimToSize();
						// Copied into an array of the same size, keeping the order built by the
						// inserts.
						Compartment[] tissues2 = new Compartment[tissues.size()];
						for (int s = 0, c = tissues2.length; s < c; s++)
						{
							tissues2[s] = (Compartment)tissues.elementAt(s);
						}
						return tissues2;
					}

				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Reads only the gradient block of a model document and returns as soon as it closes, so the
	 * oxTox and tissues parts are never parsed here.
	 */
	public static BreathingGas parseGradient(byte[] buffer)
	{
		try {
			KXmlParser xpp= new KXmlParser();
			BreathingGas gradient = null;
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);

			InputStreamReader reader = new InputStreamReader(bt);
			String tag = "";
			
			xpp.setInput(reader);

			int eventType = xpp.getEventType();
			while (eventType != 1 && !tag.equals("model")) {
				eventType = xpp.next();
				if (eventType == 2) {
					tag = xpp.getName();
				}
			}
				
			while (eventType != 1) {
				eventType = xpp.next();

				if (eventType == 0) {
					System.out.println("Start document");
				} else if (eventType == 1) {
					System.out.println("End document");
				} else if (eventType == 2) {
					tag = xpp.getName();

					if (tag.equals("gradient")) {
						// Created fresh at the gradient tag; the child tags then overwrite its
						// values, and any tag that is absent leaves whatever this constructor set.
						gradient = new BreathingGas(0.0, 1.0);
					}
					else if (tag.equals("gf")) {
						gradient.setGf(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("gfHigh")) {
						gradient.setGfHigh(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("gfLow")) {
						gradient.setGfLow(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("gfSet")) {
						gradient.setGfSet(xpp.nextText().equals("true"));
					}
					
				} else if (eventType == 3) {
					tag = xpp.getName();
					if (tag.equals("gradient")) {
						return gradient;
					}

				}
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Scans the model document on its own; the gradient's child tags match none of the names below
	 * and are passed over, and the method returns at the oxTox end tag.
	 */
	public static OxygenToxicityModel parseOxTox(byte[] buffer)
	{
		try {
			KXmlParser xpp= new KXmlParser();
			OxygenToxicityModel model = null;
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);
			
			InputStreamReader reader = new InputStreamReader(bt);
			String tag = "";
			
			xpp.setInput(reader);
			
			int eventType = xpp.getEventType();
			while (eventType != 1 && !tag.equals("model")) {
				eventType = xpp.next();
				if (eventType == 2) {
					tag = xpp.getName();
				}
			}
			
			while (eventType != 1) {
				eventType = xpp.next();
				
				if (eventType == 0) {
					System.out.println("Start document");
				} else if (eventType == 1) {
					System.out.println("End document");
				} else if (eventType == 2) {
					tag = xpp.getName();
					
					if (tag.equals("oxTox")) {
						// The values are restored through setters, so the model resumes from the
						// saved state instead of from zero.
						model = new OxygenToxicityModel();
					}
					else if (tag.equals("cns")) {
						model.setCns(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("otu")) {
						model.setOtu(Double.parseDouble(xpp.nextText()));
					}
					else if (tag.equals("maxOx")) {
						model.setMaxOx(Double.parseDouble(xpp.nextText()));
					}
					
				} else if (eventType == 3) {
					tag = xpp.getName();
					if (tag.equals("oxTox")) {
						return model;
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Returns the text of the first activationkey element found anywhere in the document.
	 */
	public static String parseActivationKey(byte[] buffer)
	{
		try {
			KXmlParser xpp= new KXmlParser();
			ByteArrayInputStream bt = new ByteArrayInputStream(buffer);

			InputStreamReader reader = new InputStreamReader(bt);
			String tag = "";
			
			xpp.setInput(reader);

			int eventType = xpp.getEventType();
			while (eventType != 1 && !tag.equals("activationkey")) {
				eventType = xpp.next();
				if (eventType == 2) {
					tag = xpp.getName();
				}
			}
			// If no such tag exists the scan stops at end of document, where nextText throws
			// because the current event is not a start tag, and null is returned.
			return xpp.nextText();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
