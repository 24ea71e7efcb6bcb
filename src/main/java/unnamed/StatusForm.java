package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/*
 * La classe rappresenta lo stato calcolato dall'algoritmo di decompressione
 * 
 */

public final class StatusForm extends BaseForm implements CommandListener
{
	private StringItem status;
	
	public StatusForm(final String formname,final int language,final MIDlet callingMIDlet, DivePlanner planner)
	{
		super(formname,callingMIDlet);
		
		int err;
		MobiDecoProDemo parentMIDlet;
		
		append(new StringItem("", Messages.texts[35][language]));

	    // Status 
	    status = new StringItem(Messages.texts[144][language]+ "\n", null);
	    
	    // A dive that continues an earlier model first adds the surface interval to it, so the
	    // report includes it.
	    if (planner.isPlusEnabled())
	    {
	    	planner.applyRuntime(planner.getDuration());
	    }
	    
	    err = planner.calculate();
	    
	    // Only result 0 updates gas usage and hands the model to the MIDlet; other codes only show
	    // a message, and any unlisted code leaves the status text empty.
	    switch (err)
	    {
	    	case 0: planner.updateGasUsage();
	    							  
	    							  // The calling MIDlet must be a MobiDecoProDemo or this cast
	    							  // fails.
	    							  parentMIDlet = (MobiDecoProDemo)callingMIDlet;	
	    							  
	    							// pass the deco model to the MIDlet
	    							  parentMIDlet.setDecoModel(planner.getModel());
	    							  status.setText(planner.buildReport(language));
	    							  break;
	    	case 1:  status.setText(Messages.texts[145][language]);
	    	break;
	    		
			case 2: status.setText(Messages.texts[146][language]);
				break;
			 
			case 3: status.setText(Messages.texts[148][language]);
				break;
			case 4: status.setText(Messages.texts[147][language]);
				break;
		}
		append(status);
	    
		addCommand(new  Command(Messages.texts[154][language], null, Command.BACK, 1));
		
	    this.setCommandListener(this);
	    
    }
	
	
	
	//add listener
	
	public final void commandAction(Command c, Displayable d) 
	{
		switch (c.getCommandType()) 
		{
			case Command.BACK:
				//Load segment list form
				SegmentListForm SegmentList = new SegmentListForm("Segments",Settings.getLanguage(),midlet);
				
				Display display = Display.getDisplay(midlet);
				display.setCurrent(SegmentList);	
				break;

		}
	}


}
