/*
 * Displays the text gathered in the midlet's shared log buffer as one item, with an OK command
 * that marks the settings initialized and returns to the main menu.
 */
package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class LogForm extends BaseForm implements CommandListener
{
  // Shows the collected log text
  private StringItem logItem;

public LogForm (String title, int language, MIDlet midlet)
{
	super(title, midlet);

    // The buffer is read only once, here, so messages logged while this form is open appear only
    // when a new form is built.
    StringItem log =  new StringItem("log:", MobiDecoProDemo.logBuffer.toString());

    logItem = log;
    
    append(this.logItem);
    addCommand(new Command(Messages.texts[20][language], Command.OK, 1));
    setCommandListener(this);
}

  
  public final void commandAction (Command cmnd, Displayable displayable)
  {
      LogForm logForm = null;
      int commandType = cmnd.getCommandType();

      switch (commandType)
      {
          case Command.OK:
              logForm = this;
              MenuForm menuForm = new MenuForm("Menu", Settings.getLanguage(), logForm.midlet);
              Display display = Display.getDisplay(logForm.midlet);

              Settings.setInitialized(true);

              display.setCurrent(menuForm);

              break;
  }
}
}
