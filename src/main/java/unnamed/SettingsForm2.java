package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Form for dive mode, units and display options; only the dive mode is saved on OK.
 */
public final class SettingsForm2 extends BaseForm implements CommandListener
{		
		private ChoiceGroup displayChoice, unitsChoice,beepChoice,modeChoice,logChoice;
		
		private TextField decoPpO2Field, targetLimitField, reserveField;
		
		public SettingsForm2(final String formname,final int language,final MIDlet callingMidlet)
		{
		  
			super(formname,callingMidlet);

			// sets up the screen starts

		    append(new StringItem("", Messages.texts[35][language]+Messages.texts[36][language]));

		   
		    String modes[] = new String[3];
		    modes[0] = Messages.texts[11][language];
		    modes[1] = Messages.texts[12][language];
		    modes[2] = Messages.texts[113][language];
		    
		    modeChoice = new ChoiceGroup(Messages.texts[10][language],
                    Choice.EXCLUSIVE,
                    modes,
                    null);
		    
		    // Mode 1 and 2 select their own entries; any other value selects entry 0.
		    if (Settings.diveMode==1)
		    {
		    	modeChoice.setSelectedIndex(1,true);
		    	modeChoice.setSelectedIndex(0,false);
		    	modeChoice.setSelectedIndex(2,false);
		    	
		    }
		    else
		    	if (Settings.diveMode==2)
		    	{
		    		modeChoice.setSelectedIndex(1,false);
			    	modeChoice.setSelectedIndex(0,false);
			    	modeChoice.setSelectedIndex(2,true);
		    	}
		    	else
		    	{
		    		modeChoice.setSelectedIndex(1,false);
			    	modeChoice.setSelectedIndex(0,true);
			    	modeChoice.setSelectedIndex(2,false);
		    	}
		    
		    String units2[] = new String[2];
		    units2[0] = Messages.texts[18][language];
		    units2[1] = Messages.texts[17][language];
		    
		    unitsChoice = new ChoiceGroup(Messages.texts[16][language], 
                    Choice.EXCLUSIVE,
                    units2,
                    null);
		    if (Settings.getUnits()==0)
		    {
		    	unitsChoice.setSelectedIndex(0,true);
		    	unitsChoice.setSelectedIndex(1,false);
		    }
		    else
		    {
		    	unitsChoice.setSelectedIndex(0,false);
		    	unitsChoice.setSelectedIndex(1,true);
		    }
		    
		    //Max PpO2
		    decoPpO2Field = new TextField(Messages.texts[37][language],null,3, TextField.DECIMAL);
		    String str = ""+Settings.getDecoPpO2();
		    
		    // The text is cut to the field's size of 3 so setString does not exceed the field's
		    // maximum length.
		    if (str.length()>3)
		    	decoPpO2Field.setString(str.substring(0,3));
		    else
		    	decoPpO2Field.setString(str);
		    
		    //Target Limit
		    targetLimitField = new TextField(Messages.texts[9][language],null,4, TextField.DECIMAL);
		    reserveField = new TextField(Messages.texts[120][language],null,4, TextField.DECIMAL);
		    String str2 = ""+Settings.getTargetLimit();
		    if (str2.length()>4)
		    	targetLimitField.setString(str2.substring(0,4));
		    else
		    	targetLimitField.setString(str2);
		    
		    str2 = ""+Settings.getReserve();
		    
		    if (str2.length()>4)
		    	reserveField.setString(str2.substring(0,4));
		    else
		    	reserveField.setString(str2);
		    
		    //-----
		    String bool1[] = new String[1];
			// The same array is reused for each ChoiceGroup; each group takes its label at
			// construction, so changing the element afterwards is fine.
			bool1[0] = Messages.texts[121][language];
			
			logChoice = new ChoiceGroup("", 
                    Choice.MULTIPLE,
                    bool1 , null);
			
			logChoice.setSelectedIndex(0,Settings.isLogEnabled());
			
			bool1[0] = Messages.texts[122][language];
			
			displayChoice = new ChoiceGroup("", 
                    Choice.MULTIPLE,
                    bool1, null);
			
			displayChoice.setSelectedIndex(0,Settings.getDisplayMode()==1);
			
			
			bool1[0] = Messages.texts[123][language];
			
			beepChoice = new ChoiceGroup("", 
                    Choice.MULTIPLE,
                    bool1, null);
			beepChoice.setSelectedIndex(0,Settings.isBeepEnabled());
		    
			
			// Add Components on screen
			append(modeChoice);
			append(unitsChoice);
			append(decoPpO2Field);
			append(targetLimitField);
			append(reserveField);
			append(logChoice);
			append(displayChoice);
			append(beepChoice);
			
//			Add Labels for Command
			//
			Command ok, back;
			
			
			ok = new Command(Messages.texts[19][language], null, Command.OK, 1);
			back = new  Command(Messages.texts[27][language], null, Command.BACK, 1);
			
			addCommand(ok);
			addCommand(back);
			
			this.setCommandListener(this);
			
		}
		
		// Listener
		
		public final void commandAction(Command c, Displayable d) 
		{
			switch (c.getCommandType()) 
			{
				case Command.OK:
					//Save current settings
					
					
					if (modeChoice.getSelectedIndex()==0) 
						Settings.setDiveMode(0) ;
					else
						if (modeChoice.getSelectedIndex()==2)
							Settings.setDiveMode(2);
						else
							Settings.setDiveMode(1) ;
					
					// The OK case has no break, so it falls through to BACK and always returns to
					// the menu.
					Settings.validateSettings();
					
					
				case Command.BACK:
					//Load form menu
					MenuForm Menu = new MenuForm("Menu",Settings.getDiveMode(),midlet);
					
					Display display = Display.getDisplay(midlet);
					display.setCurrent(Menu);	
					break;
			}
		}
}
