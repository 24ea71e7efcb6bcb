/*
 * Shows a help screen that pages through five pages of localized text, with an about alert and a
 * way back to the menu. The constructor appends a fixed intro item and the first help page, then
 * registers itself as the listener. commandAction moves the page according to the command's type,
 * replaces the page item, and adds or removes the next and previous commands so neither is offered
 * at a page limit.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class HelpForm extends BaseForm implements CommandListener
{
	private StringItem helpText;
    /**
     * Pages run from 1 to pageCount, and both paging branches clamp the counter to that range.
     */
    private int page = 1;
    private int pageCount = 5;
    /**
     * Position of the page item in the form, kept so the item can be deleted when the page
     * changes.
     */
    private int helpItemIndex = 0;
    private int language;
    private Command backCommand;
    private Command aboutCommand;
    private Command nextCommand;
    private Command previousCommand;
    
	public HelpForm(String title, int language, MIDlet midlet)
	{
		super(title, midlet);
		
		this.language = language;
		
		// Help text stuff

		String helpString = "Help (" + page + "/" + pageCount + "):\n";
		
		super.append(new StringItem("", Messages.texts[35][this.language]));
	   
		helpText = new StringItem(helpString,  Messages.getHelpText(this.language, page));
		
		helpItemIndex = super.append(helpText);

		// Each command has its own type because commandAction dispatches on type alone: EXIT means
		// previous page and HELP means next page.
		backCommand = new Command(Messages.texts[55][this.language], Command.BACK, 1);
		
		aboutCommand = new Command("About", Command.OK, 4);

		nextCommand = new Command(Messages.texts[57][this.language], Command.HELP, 2);
		
		previousCommand = new Command(Messages.texts[58][this.language], Command.EXIT, 3);

		// Only next is added at first, since the form opens on page 1, where previous would lead
		// nowhere.
		super.addCommand(nextCommand);
		super.addCommand(backCommand);
		super.addCommand(aboutCommand);
		
		super.setCommandListener(this);
	}
	
	  public final void commandAction(Command c, Displayable s)
	    {
	        int ctype = c.getCommandType();
	       
	        Display display = Display.getDisplay(super.midlet);

	        switch (ctype)
	        {
	           case Command.EXIT:
	           {
	        	   // Going back from page 2 reaches page 1 and removes previous. Next is added
	        	   // again because the last page removed it; in MIDP, adding a command already
	        	   // present has no effect.
	        	   page--;
	        	   
	        	   if (page < 1)
	               {
	            	   page = 1;
	               }
	        	   
	        	   if (page == 1)
	        	   {
	        		   super.removeCommand(previousCommand);
	        	   }
	        	   else
	        	   {
	        		   super.addCommand(previousCommand);
	        	   }
	        	   
	        	   super.addCommand(nextCommand);
	        	   
	        	   // The page item is the last item in the form, so deleting it and appending the
	        	   // new one puts it back at the same index.
	        	   super.delete(helpItemIndex);
	        	   
	        	   helpText = new StringItem("Help (" + page + "/" + pageCount + "):\n", Messages.getHelpText(language, page));
	        	   
	        	   helpItemIndex = super.append(helpText);
	        	   
	        	   break;
	           }

	           case Command.OK:
	           {
	             Alert alert = new Alert("About");

	             alert.setString("MobiDecoPRO Vers. 1.0\n" +
	                     "Copyright 2008 Alex Sample\n" +
	                     "Neither the author or Erik Baker or Dr. Buhlmann shall be liable for any injury or bend using this program.\n" +
	                     "Please visit diveplanner.example for more info.\n");
	             alert.setType(AlertType.INFO);
	             alert.setTimeout(Alert.FOREVER);

	             display.setCurrent(alert);
	             break;
	           }

	           case Command.BACK:
	           {
	              // The menu uses the stored language setting, not this form's language field.
	              MenuForm menuForm = new MenuForm("Menu", Settings.getLanguage(), super.midlet);
	              
	              Settings.setInitialized(true);
	              
	              display.setCurrent(menuForm);
	              break;
	           }

	           case Command.HELP:
	        	   // Mirrors the previous-page branch. For example, from page 4 the page becomes
	        	   // 5, which equals pageCount, so next is removed.
	        	   page++;
	        	   
	        	   if (page > pageCount)
	               {
	            	   page = pageCount;
	               }
	        	   
	        	   if (page == pageCount)
	        	   {
	        		   super.removeCommand(nextCommand);
	        	   }
	        	   else
	        	   {
	        		   super.addCommand(nextCommand);
	        	   }
	        	   
	        	   super.addCommand(previousCommand);
	        	   
	        	   super.delete(helpItemIndex);
	        	   
	        	   helpText = new StringItem("Help (" + page + "/" + pageCount + "):\n", Messages.getHelpText(language, page));
	        	   
	        	   helpItemIndex = super.append(helpText);
	        	   
	           break;
	        }
	     }
}
