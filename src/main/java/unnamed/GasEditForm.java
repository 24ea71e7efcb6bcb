/*
 * Shows a fixed notice, built by joining message codes 35 and 36 in the given language, with a
 * single Back command; choosing Back replaces the screen with a new GasMixListForm.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class GasEditForm extends BaseForm implements CommandListener {
	
	public GasEditForm(String title,int language,MIDlet mid){
		 super(title,mid);
		 StringItem item = new StringItem("", Messages.texts[35][language]+
				Messages.texts[36][language]
				);
		 this.append(item);
            //Command
	 this.addCommand(new Command (Messages.texts[115][language], null, Command.BACK, 1));
        this.setCommandListener(this);
	}
	
	public  void commandAction(Command c, Displayable d) {
		Display display;
        switch (c.getCommandType()) {
            case Command.BACK:
                // The list form takes its language from Settings, not from the constructor's
                // language argument, and a new instance is built on each Back.
                GasMixListForm gmList = new GasMixListForm("Gas-Mixes", Settings.getLanguage(), midlet);
                display = Display.getDisplay(midlet);
                display.setCurrent(gmList);
                break;
            
        }

    }

}
