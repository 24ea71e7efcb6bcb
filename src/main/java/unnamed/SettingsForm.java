/*
 * Builds the settings screen: a help text and eight input fields filled from the current Settings
 * values, with lengths scaled to feet when the unit setting is 1 and left in metres otherwise.
 * Each value is formatted and set into its field, and the fields are appended in a fixed order.
 * The form listens to its own commands, and both the OK (save) and BACK commands replace it with a
 * fresh MenuForm.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public final class SettingsForm extends BaseForm implements CommandListener {

	private TextField stopIntervalField;

	private TextField stopIncrementField;

	private TextField lastStopDepthField;
	
	private TextField gfHighField;

	private TextField gfLowField;

	private TextField descentRateField;
	
	private TextField ascentRateField;
	
	private TextField maxDepthField;
	
	public SettingsForm(String title, int language, MIDlet midlet) {
		super(title, midlet);

		
		// Every label is looked up as Messages.texts[message][language], so language must be a
		// valid column index.
		StringItem helpText = new StringItem("", Messages.texts[35][language]+Messages.texts[36][language]);
		this.append(helpText);
		String unitSymbol = "m";
		double unitFactor = 1.0;
		// unit system 1: imperial, values shown in feet
		if (Settings.getUnits() == 1) {
			unitSymbol = "ft";
			// Metres to feet: a 9 m/min rate scales to about 29.53 before NumberFormat formats it
			// to one decimal.
			unitFactor = 3.2808398950131235;
		}
		
		ascentRateField = new TextField(Messages.texts[124][language]+" ("+unitSymbol+"/min)", null, 4, TextField.DECIMAL);
		descentRateField = new TextField(Messages.texts[125][language]+" ("+unitSymbol+"/min)", null, 4, TextField.DECIMAL);
		maxDepthField = new TextField(Messages.texts[126][language]+" ("+unitSymbol+")", null, 7, TextField.DECIMAL);
		
		// The ascent rate is stored negative and shown positive. Each value is cut to the
		// field's maximum size, because setString throws if the text exceeds it.
		String ascent = "" + NumberFormat.format(-1*Settings.getAscentRate() * unitFactor, 1);
		ascentRateField.setString(ascent.substring(0, Math.min(4, ascent.length())));

		
		String descent = "" + NumberFormat.format(Settings.getDescentRate() * unitFactor, 1);
		descentRateField.setString(descent.substring(0, Math.min(4, descent.length())));
		

		String altitude = "" + NumberFormat.format(Settings.getAltitude() * unitFactor, 1);
		// This field carries label text 126 but is filled from the altitude setting, scaled to the
		// chosen unit like the lengths.
		maxDepthField.setString(altitude.substring(0, Math.min(7, altitude.length())));

		gfLowField = new TextField(Messages.texts[127][language], null, 3, TextField.NUMERIC);
		// Gradient factors are stored as fractions and shown as whole percents; the int cast
		// truncates instead of rounding, so 0.3 shows as 30 and any fractional percent is dropped.
		String gfLow = "" + (int)(Settings.getGfLow()*100);
		gfLowField.setString(gfLow);

		gfHighField = new TextField(Messages.texts[128][language], null, 3, TextField.NUMERIC);
		String gfHigh = "" + (int)(Settings.getGfHigh()*100);
		gfHighField.setString(gfHigh);

		
		stopIntervalField = new TextField(Messages.texts[130][language]+" ("+unitSymbol+")", null, 3, TextField.DECIMAL);
		String stopInterval = "" + NumberFormat.format(Settings.getStopDepthInterval() * unitFactor, 1);
		stopIntervalField.setString(stopInterval.substring(0, Math.min(3, stopInterval.length())));

		stopIncrementField = new TextField(Messages.texts[131][language], null, 4, TextField.DECIMAL);
		// The stop time increment is a time, not a length, so it is not multiplied by unitFactor
		// and keeps two decimals.
		String stopIncrement = "" + NumberFormat.format(Settings.getStopTimeIncrement(), 2);
		stopIncrementField.setString(stopIncrement.substring(0, Math.min(4, stopIncrement.length())));

		lastStopDepthField = new TextField(Messages.texts[129][language]+" ("+unitSymbol+")", null, 3, TextField.DECIMAL);
		String lastStopDepth = "" + NumberFormat.format(Settings.getLastStopDepth() * unitFactor, 1);
		lastStopDepthField.setString(lastStopDepth.substring(0, Math.min(3, lastStopDepth.length())));

		

		// The append order decides the on-screen order, which differs from the creation order
		// above: last stop depth comes before the stop time increment.
		this.append(ascentRateField);
		this.append(descentRateField);
		this.append(maxDepthField);
		this.append(gfLowField);
		this.append(gfHighField);
		this.append(stopIntervalField);
		this.append(lastStopDepthField);
		this.append(stopIncrementField);
		
		Command saveCommand = new Command(Messages.texts[19][language], null, Command.OK, 1);
		Command backCommand = new Command(Messages.texts[27][language], null, Command.BACK, 1);
		this.addCommand(saveCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		Display display;
		// Dispatch is by command type, not by the Command object, so any other OK or BACK command
		// added to this form would act the same way.
		switch (c.getCommandType()) {
		case Command.OK:
		// OK falls through to BACK; the menu is built with the language read from Settings, not
		// with the constructor's language argument.
		case Command.BACK:
			MenuForm menu;
			menu = new MenuForm("Menu", Settings.getLanguage(), midlet);
			display = Display.getDisplay(midlet);
			display.setCurrent(menu);
			break;
			
		default:
			break;
		}
	}
}
