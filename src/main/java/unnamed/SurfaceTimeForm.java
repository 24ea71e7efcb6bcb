/*
 * Lets the user enter a surface time of up to four digits for the DivePlanner given to the
 * constructor. On OK the parsed number goes to setDuration, and the planner goes back to the
 * MIDlet through setDecoSession. Back stores nothing. Both OK and Back then show a new
 * SegmentListForm, while any other command type returns and stays on this form.
 */
package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Classe contenente il form per modificare il tempo di superficie
 * 
 */

public final class SurfaceTimeForm extends BaseForm implements CommandListener {
	
	private TextField surfaceTimeField;
	private DivePlanner divePlan;

	/**
	 * This is the MIDlet reference that commandAction casts, uses for the display and passes to
	 * the next form.
	 */
	private MIDlet midlet2;

	public SurfaceTimeForm(String title, int language, MIDlet m, DivePlanner d){
		super(title, m);
		append(new StringItem("", Messages.texts[35][language]));
                this.divePlan = d;
                this.midlet2 = m;
                surfaceTimeField = new TextField(Messages.texts[5][language], null, 4, TextField.NUMERIC);
                String s = "";
                // A preset string is cut to the field's four-character limit, because setString
                // rejects longer text; here the preset is empty.
                surfaceTimeField.setString(s.substring(0, Math.min(4, s.length())));
                append(surfaceTimeField);
                Command OK = new Command(Messages.texts[19][language], Command.OK, 1);
                Command backCof = new Command(Messages.texts[154][language], Command.BACK, 1);
                addCommand(OK); addCommand(backCof);
                setCommandListener(this);		
	}

	public final void commandAction(Command c, Displayable d) {
          switch(c.getCommandType()) {
            case Command.BACK:
            break;
            case Command.OK:
                int sTime = 0;
                try {
                   // Empty or non-numeric input throws before setDuration, so the planner is left
                   // unchanged, yet the segment list is still shown.
                   sTime = Integer.parseInt(surfaceTimeField.getString());
                   divePlan.setDuration(sTime);
                   ((MobiDecoProDemo)midlet2).setDecoSession(divePlan);
                } catch (NumberFormatException e) {
                  MobiDecoProDemo.log("SurfaceTimeForm: Formato tempo superficie errato");
                }
            break;
            default:
            return;
          }
          SegmentListForm nForm = new SegmentListForm("Segments", Settings.getLanguage(), midlet2);
          Display d2 = Display.getDisplay(midlet2);
          d2.setCurrent(nForm);
        }
}
