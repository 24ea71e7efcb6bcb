/*
 * Lists the dive's depth segments and drives both editing and calculation from one implicit list.
 * The segments, gas mixes, decompression model and planner session all come from the midlet, so
 * edits change the vectors the rest of the program shares. Every command except Back is an item
 * command that commandAction tells apart only by its priority. Each change to the list opens a
 * newly built form, so the labels and the offered commands match the new state. Calculation builds
 * a new planner over the current segments and hands it to the status screen.
 */
package unnamed;

import com.freehostia.lucatd.MobiDecoProDemo;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public final class SegmentListForm extends List implements CommandListener
{
  private MIDlet midlet;
  private Vector segments;
  private Vector gasMixes;
  private ConstantDepthSegment cm0;
  private DecoPlanner model;
  /**
   * This is the session kept by the midlet, or one built here; each calculation replaces it with a
   * new planner.
   */
  private DivePlanner planner;

  /**
   * commandAction tells the item commands apart by these priorities alone, so each must stay
   * distinct. confirmPriority belongs to the OK on the zero surface time alert and is never added
   * to the list itself.
   */
  private int calcPriority = 1;
  private int confirmPriority = 11;
  private int addPriority = 2;
  private int editPriority = 3;
  private int deletePriority = 4;
  private int moveUpPriority = 5;
  private int moveDownPriority = 6;
  private int profilePriority = 7;
  private int deleteAllPriority = 8;
  private int resetPriority = 9;

  public SegmentListForm (String title, int language, MIDlet midlet)
  {
    super(title, List.IMPLICIT);

    this.midlet = midlet;

    // The casts require the midlet to be a MobiDecoProDemo; any other MIDlet throws
    // ClassCastException here.
    this.segments = ((MobiDecoProDemo)this.midlet).getSegments();
    this.gasMixes = ((MobiDecoProDemo)this.midlet).getGasMixes();
    this.model = ((MobiDecoProDemo)this.midlet).getDecoModel();
    this.planner = ((MobiDecoProDemo)this.midlet).getDecoSession();

    // A missing segment vector is created and stored back in the midlet, so later forms share the
    // same vector.
    if (this.segments == null)
    {
        this.segments = new Vector();
        ((MobiDecoProDemo)(this.midlet)).setSegments(this.segments);
    }

    if (this.planner == null)
    {
      // Building a planner clears the gas usage of every passed mix, as the DivePlanner
      // constructor does.
      this.planner = new DivePlanner(this.segments, this.gasMixes, this.model);
    }

    int sz = this.segments.size();

    for (int i = 0; i < sz; i++)
    {
        // Only the first three segments get a list entry, so for those entries the list position
        // equals the vector index.
        if (i < 3) // max 3 segmenti
        {
            this.cm0 = (ConstantDepthSegment)this.segments.elementAt(i);
            append(this.cm0.getLabel(), null);
        }
        else
        {
            this.segments.removeElementAt(i);
        }
    }

    this.segments.trimToSize();

    Command cmndCalculate = new Command(Messages.texts[143][language], null, Command.ITEM, this.calcPriority);
    Command cmndInsert = new Command(Messages.texts[138][language], null, Command.ITEM, this.addPriority);
    Command cmndDelete = new Command(Messages.texts[137][language], null, Command.ITEM, this.deletePriority);
    Command cmndUp = new Command(Messages.texts[139][language], null, Command.ITEM, this.moveUpPriority);
    Command cmndDown = new Command(Messages.texts[140][language], null, Command.ITEM, this.moveDownPriority);
    Command cmndView = new Command(Messages.texts[141][language], null, Command.ITEM, this.profilePriority);
    Command cmndDeleteAll = new Command(Messages.texts[155][language], null, Command.ITEM, this.deleteAllPriority);
    Command cmndReset = new Command(Messages.texts[142][language], null, Command.ITEM, this.resetPriority);
    Command cmndModify = new Command(Messages.texts[136][language], null, Command.ITEM, this.editPriority);
    Command cmndMenu = new Command(Messages.texts[27][language], null, Command.BACK, 1);

    // Commands are chosen once, from the state at construction. Calculate, delete, delete all and
    // the select command need at least one segment, and moving needs two.
    if (this.segments.size() != 0)
      addCommand(cmndCalculate);

    addCommand(cmndInsert);

    if (this.segments.size() != 0)
      addCommand(cmndDelete);

    if (this.segments.size() > 1)
    {
        addCommand(cmndUp);
        addCommand(cmndDown);
    }

    // Viewing the surface time, resetting and the ticker appear only when a decompression model
    // already exists.
    if (this.model != null)
    {
      addCommand(cmndView);
      addCommand(cmndReset);
      setTicker(new Ticker(Messages.texts[157][language]));
    }

    if (this.segments.size() != 0)
    {
      addCommand(cmndDeleteAll);
      MobiDecoProDemo.log("this.addCommand(eliminaTuttiSegmenti); eseguito");

      // In an implicit list the select command fires when an entry is chosen, so choosing a
      // segment opens it for editing.
      setSelectCommand(cmndModify);
      MobiDecoProDemo.log("this.setSelectCommand(modifica); eseguito");
    }

    addCommand(cmndMenu);
    MobiDecoProDemo.log("this.addCommand(menu); eseguito");

    setCommandListener(this);
  }


  public final void commandAction (Command cmnd, Displayable displayable)
  {
    int commandType = cmnd.getCommandType();

    Displayable displayable_r = null;

    Display display = Display.getDisplay(this.midlet);

    switch (commandType)
    {
        case Command.BACK:
            displayable_r = new MenuForm("Menu", Settings.getLanguage(), this.midlet);
            display.setCurrent(displayable_r);

            break;

        case Command.ITEM:
            int selectedIndex = 0;

            int priority;

            if ((priority = cmnd.getPriority()) == this.addPriority)
            {
                MobiDecoProDemo.log("Aggiungi Segmento");

                // Adding passes -1 where editing passes the selected index.
                displayable_r = new SegmentEditForm("Segment", Settings.getLanguage(),
                        this.midlet, -1, this.segments, ((MobiDecoProDemo)(this.midlet)).getGasMixes());
                display.setCurrent(displayable_r);

                return;
            }
            else if (priority == this.editPriority)
            {
                selectedIndex = getSelectedIndex();
                this.cm0 = (ConstantDepthSegment)this.segments.elementAt(selectedIndex);

                MobiDecoProDemo.log("Modifica Segmento " + this.cm0.toString());

                displayable_r = new SegmentEditForm("Segment", Settings.getLanguage(),
                    this.midlet, getSelectedIndex(), this.segments, ((MobiDecoProDemo)(this.midlet)).getGasMixes());
                display.setCurrent(displayable_r);

                return;
            }
            else if (priority == this.deletePriority)
            {
                selectedIndex = getSelectedIndex();
                this.cm0 = (ConstantDepthSegment)this.segments.elementAt(selectedIndex);

                MobiDecoProDemo.log("Elimina Segmento " + this.cm0.toString());

                // The vector and the gas flags change before the new form is built, so the new
                // form lists only the remaining segments.
                this.segments.removeElementAt(getSelectedIndex());
                this.segments.trimToSize();
                clearGasSelections();

                displayable_r = new SegmentListForm("Segments", Settings.getLanguage(), this.midlet);
                display.setCurrent(displayable_r);

                return;
            }
            else if ((priority == this.moveDownPriority) && (getSelectedIndex() < size() - 1))
            {
                selectedIndex = getSelectedIndex();
                this.cm0 = (ConstantDepthSegment)this.segments.elementAt(selectedIndex);

                // The segment is removed and then inserted one place later: selecting index 0 in
                // A, B, C leaves B, C and then gives B, A, C.
                this.segments.removeElementAt(getSelectedIndex());
                this.segments.insertElementAt(this.cm0, getSelectedIndex() + 1);

                MobiDecoProDemo.log("Sposta giu Segmento " + this.cm0.toString());

                this.segments.trimToSize();

                displayable_r = new SegmentListForm("Segments", Settings.getLanguage(), this.midlet);
                display.setCurrent(displayable_r);
                return;
            }
            else if ((priority == this.moveUpPriority) && (getSelectedIndex() > 0))
            {
                selectedIndex = getSelectedIndex();
                this.cm0 = (ConstantDepthSegment)this.segments.elementAt(selectedIndex);
                // Selecting index 2 in A, B, C removes C and inserts it at index 1, giving A, C,
                // B.
                this.segments.removeElementAt(getSelectedIndex());
                this.segments.insertElementAt(this.cm0, getSelectedIndex() - 1);

                this.segments.trimToSize();

                MobiDecoProDemo.log("Sposta su Segmento " + this.cm0.toString());

                displayable_r = new SegmentListForm("Segments", Settings.getLanguage(), this.midlet);
                display.setCurrent(displayable_r);

                return;
            }
            else if (priority == this.deleteAllPriority)
            {
                // Delete all only empties the segments; unlike reset below, it keeps the model and
                // the session.
                this.segments.removeAllElements();
                this.segments.trimToSize();
                clearGasSelections();

                MobiDecoProDemo.log("Elimina tutti i segmenti");

                displayable_r = new SegmentListForm("Segments", Settings.getLanguage(), this.midlet);
                display.setCurrent(displayable_r);

                return;
            }
            else if (priority == this.resetPriority)
            {
                this.segments.removeAllElements();
                this.segments.trimToSize();
                clearGasSelections();

                MobiDecoProDemo.log("Elimina tutti i segmenti e resetta il modello");

                ((MobiDecoProDemo)(this.midlet)).setDecoModel(null);
                ((MobiDecoProDemo)(this.midlet)).setDecoSession(null);
                // Besides clearing the segments, reset sets the model and session stored in the
                // midlet to null before the list is rebuilt.
                displayable_r = new SegmentListForm("Segments", Settings.getLanguage(), this.midlet);
                display.setCurrent(displayable_r);

                return;
            }
            else if ((priority == this.calcPriority) || (priority == this.confirmPriority))
            {
                MobiDecoProDemo.log("Calcolo dell'immersione");

                if (this.model != null)
                {
                    // When a model is present and the surface time is zero, calculation first asks
                    // for confirmation. The alert's OK comes back here with confirmPriority, which
                    // skips this check. Its NO carries profilePriority, which opens the surface
                    // time screen.
                    if ((this.planner != null) && (this.planner.getDuration() == 0) && (priority != this.confirmPriority))
                    {
                      Alert alert = new Alert("0 Surface time", Messages.texts[156][Settings.getLanguage()], null, AlertType.WARNING);
                      alert.setTimeout(Alert.FOREVER);

                      Command OKC = new Command("OK", Command.ITEM, this.confirmPriority);
                      Command NOC = new Command("NO", Command.ITEM, this.profilePriority);

                      alert.addCommand(OKC);
                      alert.addCommand(NOC);
                      alert.setCommandListener(this);
                      display.setCurrent(alert);

                      return;
                    }
                }

                int duration = 0;

                // The surface time is carried over from the previous planner because the new
                // planner starts at zero; for example, a stored 60 is set again on the fresh
                // planner.
                if (this.planner != null) duration = this.planner.getDuration();

                // A new planner is built for every calculation so that it reads the current
                // segments and active mixes, and its constructor resets their gas usage.
                this.planner = new DivePlanner(this.segments, this.gasMixes, this.model);
                this.planner.setDuration(duration);

                displayable_r = new StatusForm("Calculated Profile", Settings.getLanguage(), this.midlet, this.planner);
                display.setCurrent(displayable_r);

                return;
            }
            else if (priority == this.profilePriority)
            {
              MobiDecoProDemo.log("Calcola l'immersione");

              // When a planner already exists it is reused, so a surface time already set on it is
              // kept.
              if (this.planner == null)
              {
                this.planner = new DivePlanner(this.segments, this.gasMixes, this.model);
              }

              displayable_r = new SurfaceTimeForm("Surface Time", Settings.getLanguage(),
                this.midlet, this.planner);
              display.setCurrent(displayable_r);

              return;
          }
            break;
    }
  }

  /**
   * Recomputes which mixes are active from the remaining segments. Every listed mix is first
   * switched off; then each segment's own gas is switched on when a listed mix has the same type.
   */
  private void clearGasSelections()
  {
    int sz = this.gasMixes.size();

    for (int i = 0; i < sz; i++)
    {
      GasMix mix = (GasMix)this.gasMixes.elementAt(i);
      mix.setActive(false);
    }

    // With no segments left, for example after delete all, every listed mix stays inactive.
    if (this.segments != null)
    {
      int segmentCount = this.segments.size();

      for (int i = 0; i < segmentCount; i++)
      {
  			ConstantDepthSegment cm = (ConstantDepthSegment)this.segments.elementAt(i);

  	    GasMix sm = cm.getGas();

        for (int j = 0; j < sz; j++)
        {
            GasMix gasMix = (GasMix)this.gasMixes.elementAt(j);

            if (gasMix.getType() == sm.getType())
                sm.setActive(true);
        }
      }
    }
  }
}
