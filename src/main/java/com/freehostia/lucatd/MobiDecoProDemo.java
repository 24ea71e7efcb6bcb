package com.freehostia.lucatd;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.DecoPlanner;
import unnamed.DivePlanner;
import unnamed.FirstTimeLanguageForm;
import unnamed.GasMix;
import unnamed.MenuForm;
import unnamed.Settings;

/**
 * The MIDlet: holds the gas mixes, the dive's segments and the deco model that the screens
 * share, and the log.
 */
public class MobiDecoProDemo extends MIDlet
{
	/**
	 * The log lines, shown by LogForm.
	 */
	public static StringBuffer logBuffer = new StringBuffer();

	private Vector stops;

	private Vector segments;

	private DecoPlanner decoModel;

	private DivePlanner decoSession;

	public static void log(String line)
	{
		logBuffer.append(line).append('\n');
	}

	/**
	 * The first start sets up the state and shows the language form until the disclaimer has
	 * been accepted, then the menu; a start after pauseApp keeps the state and the screen.
	 */
	protected void startApp()
	{
		if (stops != null)
		{
			return;
		}

		Settings.initDefaults();
		stops = new Vector();
		stops.addElement(new GasMix(0, 0.21, 66));

		Display display = Display.getDisplay(this);

		if (!Settings.isInitialized())
		{
			display.setCurrent(new FirstTimeLanguageForm("Language", this));
		}
		else
		{
			display.setCurrent(new MenuForm("Menu", Settings.getDiveMode(), this));
		}
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	/**
	 * Ends the MIDlet, for the menu's Exit.
	 */
	public void exit()
	{
		destroyApp(true);
		notifyDestroyed();
	}

	public Vector getStops()
	{
		return stops;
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
