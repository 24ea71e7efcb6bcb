package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * Classe contenente il form di scelta modello e lingua chiamata alla prima esecuzione del programma
 * 
 */

public final class FirstTimeLanguageForm extends BaseForm implements CommandListener {

	private ChoiceGroup languageChoice;
	private Form disclaimerScreen;

	/**
	 * The choice labels are read from column 1 of Messages.texts, whatever language is active.
	 */
	public FirstTimeLanguageForm(String title, MIDlet m){
		super(title, m);
		String[] modes=new String[3];
                modes[0]=Messages.texts[11][1];
                modes[1]=Messages.texts[12][1];
                modes[2]=Messages.texts[113][1];
                languageChoice = new ChoiceGroup(Messages.texts[10][1], javax.microedition.lcdui.Choice.EXCLUSIVE, modes, null);
                // Preselects the entry matching Settings.language: 1 selects index 1, 2 selects
                // index 2, any other value selects index 0.
                if(Settings.language == 1) {
                  languageChoice.setSelectedIndex(1, true);
                  languageChoice.setSelectedIndex(0, false);
                  languageChoice.setSelectedIndex(2, false);
                } else if (Settings.language == 2) {
                  languageChoice.setSelectedIndex(1, false);
                  languageChoice.setSelectedIndex(0, false);
                  languageChoice.setSelectedIndex(2, true);
                } else {
                  languageChoice.setSelectedIndex(1, false);
                  languageChoice.setSelectedIndex(0, true);
                  languageChoice.setSelectedIndex(2, false);
                }
		append(languageChoice);	
                // The OK label joins the three columns of string 19 so it is readable before a
                // language is chosen.
                addCommand(new Command(Messages.texts[19][1]
                                +"-"+Messages.texts[19][0]
                                +"-"+Messages.texts[19][2],Command.OK,1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
            
              switch(c.getCommandType()) {
		        case Command.OK:
		        	MobiDecoProDemo.log("OK dentro il metodo del FirstTimeLangSetForm form");
		        	// Index 0 maps to language 0, index 2 to language 2, and anything else,
		        	// including index 1, to language 1.
		        	if(languageChoice.getSelectedIndex() == 0) 
		        	  Settings.setLanguage(0);
		        	else if(languageChoice.getSelectedIndex() == 2) 
		        	    Settings.setLanguage(2);
		        	    else  Settings.setLanguage(1);
		        	
		        	// The disclaimer is built after setLanguage, so it receives the newly chosen
		        	// language.
		        	disclaimerScreen = new DisclaimerForm("Disclaimer",Settings.language,super.midlet);
		    		Display d2 = Display.getDisplay(super.midlet);
		    		d2.setCurrent(disclaimerScreen);
		    		break;
		        default:
		        	break;
		    }
	}
}
