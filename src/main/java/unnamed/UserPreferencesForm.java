/*
 * Builds a preferences screen prefilled from Settings: exclusive language and units choices, text
 * fields for deco ppO2 and the two consumption rates, and single-entry toggles for runtime mode,
 * output type and multilevel mode. On OK, commandAction maps the language choice into Settings,
 * runs Settings.validateSettings and then opens a MenuForm; BACK opens the MenuForm directly.
 */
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
 * Form for language, units and output options; only the language is saved on OK.
 */
public final class UserPreferencesForm extends BaseForm implements CommandListener
{		
		private ChoiceGroup outputChoice, unitsChoice,multilevelChoice,languageChoice,runtimeChoice;
		
		private TextField decoPpO2Field, diveConsumptionField, decoConsumptionField;
		
		public UserPreferencesForm(final String formname,final int language,final MIDlet callingMidlet)
		{
		  
			super(formname,callingMidlet);

			// sets up the screen starts

		    append(new StringItem("", Messages.texts[35][language]+Messages.texts[36][language]));

		   
		    // Entry order matches the Settings.language values 0, 1 and 2, which both the
		    // preselection below and commandAction assume.
		    String modes[] = new String[3];
		    modes[0] = Messages.texts[11][language];
		    modes[1] = Messages.texts[12][language];
		    modes[2] = Messages.texts[113][language];
		    
		    languageChoice = new ChoiceGroup(Messages.texts[10][language],
                    Choice.EXCLUSIVE,
                    modes,
                    null);
		    
		    // Languages 1 and 2 select their own entries; any other value selects entry 0.
		    if (Settings.language==1)
		    {
		    	languageChoice.setSelectedIndex(1,true);
		    	languageChoice.setSelectedIndex(0,false);
		    	languageChoice.setSelectedIndex(2,false);
		    	
		    }
		    else
		    	if (Settings.language==2)
		    	{
		    		languageChoice.setSelectedIndex(1,false);
			    	languageChoice.setSelectedIndex(0,false);
			    	languageChoice.setSelectedIndex(2,true);
		    	}
		    	else
		    	{
		    		languageChoice.setSelectedIndex(1,false);
			    	languageChoice.setSelectedIndex(0,true);
			    	languageChoice.setSelectedIndex(2,false);
		    	}
		    
		    String units2[] = new String[2];
		    units2[0] = Messages.texts[18][language];
		    units2[1] = Messages.texts[17][language];
		    
		    unitsChoice = new ChoiceGroup(Messages.texts[16][language], 
                    Choice.EXCLUSIVE,
                    units2,
                    null);
		    // Units 0 selects the first entry; every other value selects the second.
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
		    // Values are cut, not rounded, to the field's 3-character limit, since
		    // TextField.setString rejects longer text: 1.4 stays 1.4 while 1.45 shows as 1.4.
		    String str = ""+Settings.getDecoPpO2();
		    
		    if (str.length()>3)
		    	decoPpO2Field.setString(str.substring(0,3));
		    else
		    	decoPpO2Field.setString(str);
		    
		    //Dive consumption
		    diveConsumptionField = new TextField(Messages.texts[9][language],null,4, TextField.DECIMAL);
		    decoConsumptionField = new TextField(Messages.texts[120][language],null,4, TextField.DECIMAL);
		    // Same cut at 4 characters: 17.0 fits as is, while 12.345 would show as 12.3.
		    String str2 = ""+Settings.getDiveConsumption();
		    if (str2.length()>4)
		    	diveConsumptionField.setString(str2.substring(0,4));
		    else
		    	diveConsumptionField.setString(str2);
		    
		    str2 = ""+Settings.getDecoConsumption();
		    
		    if (str2.length()>4)
		    	decoConsumptionField.setString(str2.substring(0,4));
		    else
		    	decoConsumptionField.setString(str2);
		    
		    //-----
		    String bool1[] = new String[1];
			// Each toggle is a MULTIPLE group with one entry, checked when its setting is on.
			bool1[0] = Messages.texts[121][language];
			
			runtimeChoice = new ChoiceGroup("", 
                    Choice.MULTIPLE,
                    bool1 , null);
			
			runtimeChoice.setSelectedIndex(0,Settings.isRuntimeMode());
			
			bool1[0] = Messages.texts[122][language];
			
			outputChoice = new ChoiceGroup("", 
                    Choice.MULTIPLE,
                    bool1, null);
			
			// Checked only when outputType is exactly 1; any other value shows unchecked.
			outputChoice.setSelectedIndex(0,Settings.getOutputType()==1);
			
			
			bool1[0] = Messages.texts[123][language];
			
			multilevelChoice = new ChoiceGroup("", 
                    Choice.MULTIPLE,
                    bool1, null);
			multilevelChoice.setSelectedIndex(0,Settings.isMultilevelMode());
		    
			
			// Add Components on screen
			append(languageChoice);
			append(unitsChoice);
			append(decoPpO2Field);
			append(diveConsumptionField);
			append(decoConsumptionField);
			append(runtimeChoice);
			append(outputChoice);
			append(multilevelChoice);
			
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
			// Command types other than OK and BACK are ignored and leave this form shown.
			switch (c.getCommandType()) 
			{
				// Indexes 0 and 2 map to the same language numbers; any other index, including -1
				// when nothing is selected, maps to 1.
				case Command.OK:
					//Save current settings
					
					
					if (languageChoice.getSelectedIndex()==0) 
						Settings.setLanguage(0) ;
					else
						if (languageChoice.getSelectedIndex()==2)
							Settings.setLanguage(2);
						else
							Settings.setLanguage(1) ;
					
					// Besides its range checks this sets gfMax to 0.95, offset to 0 and surface
					// pressure to 10, and refills an empty gas or segment list, each time OK is
					// pressed.
					Settings.validateSettings();
					
					
				// OK has no break, so after saving it continues here and also opens the menu,
				// which is built with the possibly new language.
				case Command.BACK:
					//Load form menu
					MenuForm Menu = new MenuForm("Menu",Settings.getLanguage(),midlet);
					
					Display display = Display.getDisplay(midlet);
					display.setCurrent(Menu);	
					break;
			}
		}
}
