/*
 * Edits one constant-depth segment of the shared segment list, or creates one when segmentIndex is
 * -1. The constructor fills the fields from the existing segment, converting its stored depth to
 * feet when units is 1; on OK, commandAction parses the fields back to metres, attaches the chosen
 * gas from the gases list and stores the segment in place or at the end. Both OK and BACK then
 * open a new SegmentListForm.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import com.freehostia.lucatd.MobiDecoProDemo;

public final class SegmentEditForm extends BaseForm implements CommandListener
{
	private TextField depthField,durationField;
	
	private Vector segments,gases;
	
	/**
	 * Null for a new segment until OK is pressed; when editing it is the list's own element, so
	 * the setters change that element directly.
	 */
	private ConstantDepthSegment segment;
	
	private ChoiceGroup gasChoice;
	
	private int segmentIndex;
	
	public SegmentEditForm(String name,int language,MIDlet callingMidlet, int segmentIndex,Vector listSegment,Vector listGasMix)
	{
		super(name,callingMidlet);
		
		int i;
		String res;
		Command back, ok;
		String units;
	    double mult;
		
		// sets up the screen 
        append(new StringItem("", Messages.texts[35][language]));
		
        segments = listSegment;
        
        //Add ChoiceGroup object with the names of the available gas mixes
        gasChoice = new ChoiceGroup(Messages.texts[103][language], Choice.EXCLUSIVE);
        
        this.gases = listGasMix;
        
        // Choice entry i is gases element i, which commandAction relies on when it maps the
        // selected index back to a GasMix.
        for (i=0; i<listGasMix.size(); i++)
        	gasChoice.append(""+((GasMix)listGasMix.elementAt(i)), null);
        	
        this.segmentIndex = segmentIndex;
        
	    units = "m";
	    mult = 1.0;
	    if (Settings.getUnits()==1)
	    {
	    	mult = 3.2808398950131235;
	    	units = "ft";
	    }
	    	
	    
	    // window for entering dive parameters
	    depthField = new TextField(Messages.texts[0][language]+" ("+units+")", null, 5, TextField.DECIMAL);
	    durationField = new TextField(Messages.texts[1][language]+" (min)",null,4, TextField.DECIMAL);
	    
	    if ( segmentIndex != -1)
	    {
	    	segment = (ConstantDepthSegment)listSegment.elementAt(segmentIndex);
	    	// Text is cut to the field sizes of 5 and 4 characters: 30 m in feet is 98.4251...,
	    	// shown as 98.42.
	    	res = ""+segment.getDepth()*mult;
		    depthField.setString(res.substring(0,Math.min(5,res.length())));
		    res = ""+segment.getDuration();
		    durationField.setString(res.substring(0,Math.min(4,res.length())));
		    
		    // Matching is by reference, so only the very GasMix object held by the segment is
		    // preselected.
		    for (int j=0; j<listGasMix.size(); j++)
		    {
		    	// The segment's own gas is preselected.
		    	if ( listGasMix.elementAt(j) == segment.getGas())
		    		gasChoice.setSelectedIndex(j, true);
		    	else
		    		gasChoice.setSelectedIndex(j, false);
	    }
	    }
	    
	    append(depthField);
	    append(durationField);
	    append(gasChoice);
	    
	    //Add Labels for command
	     
	    ok = new Command(Messages.texts[19][language], null, Command.OK, 1);
		back = new Command(Messages.texts[154][language], null, Command.BACK, 1);
		addCommand(ok);
	    addCommand(back);
	   
		setCommandListener(this);
	}

	/*Listener relative to form*/
	
	public final void commandAction(Command c, Displayable s)
	{
		switch (c.getCommandType())
		{	
			case Command.OK:
				float mult = 1.0f;
			    if (Settings.getUnits() == 1) mult = 3.28084f;
			    float depth,duration;
			    
			    //Insert data into an object Segment
			    if (segment == null) segment = new ConstantDepthSegment();
			    
			    try {
			    	duration=Float.parseFloat(durationField.getString());
			      }
			      catch(NumberFormatException e)
			      {
			    	  MobiDecoProDemo.log("Segment Form: Formato durata errato");
			    	  // On any failure segment is reset to null and the switch exits, so no
			    	  // segment is added or replaced and the segment list form still opens.
			    	  segment = null;
			        break;
			      }
			    try {
			    	// Dividing by 3.28084 turns 40 ft into about 12.19 m and 50 ft into about
			    	// 15.24 m, which the cap then lowers to 13.
			    	depth = Float.parseFloat(depthField.getString())/mult;
				    
			    	if (depth>13) depth = 13;  //limit the depth to 13
				    
			    	segment.setDuration(duration);
			    	segment.setDepth(depth);
			    }
			    catch(NumberFormatException e)
			    {
			      MobiDecoProDemo.log("Segment Form: Formato profondità errato");
			      segment = null;
			      break;
			    }
			    
			    int index;
			    index = gasChoice.getSelectedIndex();
			    // Reached only after depth and duration are set, so when editing they stay on the
			    // existing element even if no gas is selected.
			    if(index == -1)
			    {
			    	
			    	segment = null;
			        break;
			    }
			  //Associate gas mix type to segment
				segment.setGas(((GasMix)gases.elementAt(index)));
			    segment.setActive(true);
			    
			    segment.setType(1);
			   
			    segment.setOffset(0);
			    
			    //aggiungo il segmento nel contenitore
			    if (segmentIndex == -1)
			    	segments.addElement(segment);
			    else
			    {
			    	// Removing then inserting at the same index keeps the edited segment at its
			    	// position.
			    	segments.removeElementAt(segmentIndex);
			    	segments.insertElementAt(segment, segmentIndex);
			    }
			    	
			    segments.trimToSize();
			    break;
				
			case Command.BACK:
			    break;
			    
			default:
				// Other command types return before the list form is shown.
				return;
		}
		
		//load SegmentListForm
		SegmentListForm segmentListForm = new SegmentListForm("Segments",Settings.getLanguage(),midlet);
		
        Display display = Display.getDisplay(midlet);
        display.setCurrent(segmentListForm);
	}
}
