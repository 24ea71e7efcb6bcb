/*
 * Shows a disclaimer screen with a heading string, the disclaimer text for the chosen language and
 * one OK command. Accepting the disclaimer marks the settings as initialized and replaces this
 * screen with the main menu. Any other command type is ignored.
 */
package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class DisclaimerForm extends BaseForm implements CommandListener
{
    private StringItem disclaimerText;

    public DisclaimerForm (String title, int language, MIDlet midlet)
    {
        super(title, midlet);
        append(new StringItem("", Messages.texts[35][language]));
        disclaimerText = new StringItem("", Messages.getDisclaimer(language));
        append(disclaimerText);
        addCommand(new Command(Messages.texts[20][language], Command.OK, 1));
        setCommandListener(this);
    }

  
    public final void commandAction (Command cmnd, Displayable displayable)
    {
        int commandType = cmnd.getCommandType();

        DisclaimerForm disclaimerForm = this;

        switch (commandType)
        {
            case Command.OK:
                
                MenuForm form;

            	Settings.setInitialized(true);
            	MobiDecoProDemo.log("OK dentro il metodo del Disclaimer form");
                // The menu is built with the stored settings language, not the language passed to
                // this form's constructor.
                form = new MenuForm("Menu", Settings.language, disclaimerForm.midlet);
                Display display;
                (display = Display.getDisplay(disclaimerForm.midlet)).setCurrent(form);

                break;
            
        }
    }
}
