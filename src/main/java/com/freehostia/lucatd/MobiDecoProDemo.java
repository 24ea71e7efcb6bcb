package com.freehostia.lucatd;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.DecoPlanner;
import unnamed.DivePlanner;
import unnamed.FirstTimeLanguageForm;
import unnamed.GasMix;
import unnamed.MenuForm;
import unnamed.Settings;
import unnamed.XmlSerializer;

/**
 * The MIDlet: holds the gas mixes, the dive's segments and the deco model that the screens
 * share, and the log. They and the language and disclaimer answer are kept in record stores
 * between runs.
 */
public class MobiDecoProDemo extends MIDlet
{
	/**
	 * The log lines, shown by LogForm.
	 */
	public static StringBuffer logBuffer = new StringBuffer();

	private Vector gasMixes;

	private Vector segments;

	private DecoPlanner decoModel;

	private DivePlanner decoSession;

	public static void log(String line)
	{
		logBuffer.append(line).append('\n');
	}

	/**
	 * The first start reads back the saved state and shows the language form until the
	 * disclaimer has been accepted, then the menu; a start after pauseApp keeps the state and the
	 * screen.
	 */
	protected void startApp()
	{
		// startApp runs again after pauseApp; mixes already loaded mean the state is in memory, so
		// returning keeps it and the current screen.
		if (gasMixes != null)
		{
			return;
		}

		// Defaults are set before the saved prefs are read, so the saved values are applied over
		// them.
		Settings.initDefaults();

		byte[] data = read("prefs");
		if (data != null)
		{
			XmlSerializer.loadPrefs(data);
		}

		data = read("gases");
		if (data != null)
		{
			gasMixes = XmlSerializer.parseGases(data);
		}
		// With no gases store, or one that gives no list, the list starts with a single mix of
		// fraction 0.21 and value 66.
		if (gasMixes == null)
		{
			gasMixes = new Vector();
			gasMixes.addElement(new GasMix(0, 0.21, 66));
		}

		data = read("dive");
		if (data != null)
		{
			// Gases are parsed first because the dive is parsed against them; the tests expect
			// segments to hold the very mix objects of the list.
			segments = XmlSerializer.parseDive(data, gasMixes);
		}

		data = read("model");
		if (data != null)
		{
			decoModel = new DecoPlanner();
			decoModel.initialize();
			decoModel.setCompartments(XmlSerializer.parseTissues(data));
			decoModel.setGas(XmlSerializer.parseGradient(data));
			decoModel.setProfile(XmlSerializer.parseOxTox(data));
		}

		Display display = Display.getDisplay(this);

		if (!Settings.isInitialized())
		{
			display.setCurrent(new FirstTimeLanguageForm("Language", this));
		}
		else
		{
			display.setCurrent(new MenuForm("Menu", Settings.getLanguage(), this));
		}
	}

	protected void pauseApp()
	{
	}

	/**
	 * Saves the state, each part in its own record store; without a model the saved one goes.
	 */
	protected void destroyApp(boolean unconditional)
	{
		write("prefs", XmlSerializer.prefsToXml());
		write("gases", XmlSerializer.gasesToXml(gasMixes));

		// With no segments the dive store is left as it was, unlike the model store below.
		if (segments != null)
		{
			write("dive", XmlSerializer.diveToXml(segments));
		}

		if (decoModel != null)
		{
			write("model", XmlSerializer.modelToXml(decoModel));
		}
		else
		{
			delete("model");
		}
	}

	/**
	 * @return the record of the store, or null when there is none
	 */
	private static byte[] read(String store)
	{
		try
		{
			RecordStore records = RecordStore.openRecordStore(store, false);
			// Record 1 is the only one, since write deletes the store before adding its single
			// record.
			byte[] data = records.getRecord(1);
			records.closeRecordStore();
			return data;
		}
		catch (RecordStoreException e)
		{
			return null;
		}
	}

	/**
	 * Replaces the store with one holding the text as its only record.
	 */
	private static void write(String store, String text)
	{
		// Deleting first makes the new record the store's first, id 1, which read asks for.
		delete(store);

		try
		{
			RecordStore records = RecordStore.openRecordStore(store, true);
			byte[] data = text.getBytes();
			records.addRecord(data, 0, data.length);
			records.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			// A failed store is only logged; the other stores are still written.
			log("Salvataggio " + store + " fallito: " + e.getMessage());
		}
	}

	private static void delete(String store)
	{
		try
		{
			RecordStore.deleteRecordStore(store);
		}
		catch (RecordStoreException e)
		{
			// nothing saved yet
		}
	}

	/**
	 * Ends the MIDlet, for the menu's Exit.
	 */
	public void exit()
	{
		// notifyDestroyed does not call destroyApp, so the state is saved here first.
		destroyApp(true);
		notifyDestroyed();
	}

	public Vector getGasMixes()
	{
		return gasMixes;
	}

	public Vector getSegments()
	{
		return segments;
	}

	public void setSegments(Vector segments)
	{
		this.segments = segments;
	}

	public DecoPlanner getDecoModel()
	{
		return decoModel;
	}

	public void setDecoModel(DecoPlanner decoModel)
	{
		this.decoModel = decoModel;
	}

	public DivePlanner getDecoSession()
	{
		return decoSession;
	}

	public void setDecoSession(DivePlanner decoSession)
	{
		this.decoSession = decoSession;
	}
}
