/*
 * Shows each GasMix from the MIDlet's shared gas Vector as a list row and acts on commands. Back
 * returns to MenuForm, add and select open GasEditForm, and delete removes a disabled gas before
 * rebuilding the list. The three ITEM commands share one command type, so commandAction tells them
 * apart by priority, which holds addTag, modTag or delTag. Rows are appended in Vector order, so a
 * row's list index is also its Vector index.
 */
package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

/**
 * Classe contenente la lista delle miscele di gas
 * 
 */

public final class GasMixListForm extends List implements CommandListener {
    private MIDlet midlet;
    private Vector gases;
    private GasMix gas;
    /**
     * These priorities (1, 2, 3) must stay distinct, since the priority alone tells the three ITEM
     * actions apart.
     */
    private int addTag=1; private int modTag=2; private int delTag=3;
    public GasMixListForm(String title,int language,MIDlet midlet) {
      super(title, List.IMPLICIT);
      this.midlet = midlet; 
      this.gases = ((MobiDecoProDemo)this.midlet).getGasMixes();
      int ln = gases.size();
      // The loop appends in Vector order, so getSelectedIndex can be used directly with
      // gases.elementAt later.
      for (int i=0;i<ln;i++) {
        gas=(GasMix) gases.elementAt(i);
	append(gas.toString(),null);
        }  
      Command ad = new Command(Messages.texts[134][language], null, Command.ITEM, addTag);
      Command md = new Command(Messages.texts[132][language], null, Command.ITEM, modTag);
      Command dl = new Command(Messages.texts[133][language], null, Command.ITEM, delTag);
      Command back = new Command(Messages.texts[27][language], null, Command.BACK, 1);
      addCommand(ad);
      addCommand(dl);
      // Edit is the select command, so choosing a row in this IMPLICIT list fires the modTag
      // action instead of showing edit as a menu entry.
      setSelectCommand(md);
      addCommand(back);
      setCommandListener(this);
    }
     public final void commandAction(Command c, Displayable d) {
          int command = c.getCommandType();
	  Display disp = null;
          switch(command) {  
          case Command.BACK:
	    // The menu is built with the current Settings language, not the language passed to this
	    // list's constructor.
	    MenuForm gf = new MenuForm("Menu", Settings.getLanguage(), midlet);
	    disp = Display.getDisplay(midlet);
	    disp.setCurrent(gf);
            break;
          case Command.ITEM:
              // la priorita' del comando identifica l'azione richiesta
              int type = c.getPriority();
              if (type==addTag) {
                MobiDecoProDemo.log("Aggiungi Gas");
                GasEditForm gef = new GasEditForm("Gas", Settings.getLanguage(), midlet);
                disp = Display.getDisplay(midlet);
                disp.setCurrent(gef); 
              } else if (type==modTag) {
                  gas = (GasMix)gases.elementAt(getSelectedIndex());
                  MobiDecoProDemo.log("Modifica Gas "+gas.toString());
                  GasEditForm gef = new GasEditForm("Gas", Settings.getLanguage(), midlet);
                  disp = Display.getDisplay(midlet);
                  disp.setCurrent(gef);
              } else if (type==delTag && getSelectedIndex() != -1) { 
                  gas = (GasMix)gases.elementAt(getSelectedIndex());
                  disp = Display.getDisplay(midlet);
                  Ticker t = null;
                  // Only a gas whose isEnabled is false is removed; an enabled gas stays, and a
                  // ticker is prepared for the rebuilt list.
                  if (!gas.isEnabled()) {
		    MobiDecoProDemo.log("Elimina Gas "+gas.toString());  
                    // Removes from the Vector returned by getGasMixes, so the change applies to that
                    // shared list.
                    gases.removeElementAt(getSelectedIndex());
                  }
                  else {
		    MobiDecoProDemo.log("gas usato: non si pu\u00f2 eliminare");
                    t = new Ticker("Titolo");
                  }
		  // A fresh list is read from the same Vector in both cases, so its rows reflect any
		  // removal.
		  GasMixListForm list = new GasMixListForm("Gas-Mixes",Settings.getLanguage(),midlet);
                  // The ticker goes on the new list itself: setCurrent takes effect later.
                  if (t!=null) list.setTicker(t);
		  disp.setCurrent(list);
                }          
              break;
              default:
              break;
          }
      }
  }
