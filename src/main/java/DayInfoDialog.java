import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * DayInfoDialog is a dialog containing a DayInfoCanvas. It is
 * responsible for the placement and handling of the DayInfoCanvas.
*/

class DayInfoDialog extends Dialog implements 
           ActionListener, WindowListener {
  private DayInfoCanvas dayInfoCan;
  private Button ButtonClose = new Button("Close");
  
  /**
   * Creates a dialog (of title s) for the given day on current calendar
   * with details of appts.
  */
  
  public DayInfoDialog(Frame ColCalFrame, int year, Month CurrentMonth, Day CurrentDay, String s, CalCanvas TheCC, int XPos, int YPos,  int width, int Offset) {
    super(ColCalFrame,s,false);
    
    dayInfoCan = new DayInfoCanvas(CurrentDay,TheCC);
    // The placement above allows for the canvas height of 38 plus 30 per appt, plus 50 for the
    // Close button and border.
    if (YPos < 300)
      setLocation(XPos, YPos+Offset);
    else
      setLocation(XPos, YPos-(88 + (30 * CurrentDay.getNumAppts())));
    setLayout(new BorderLayout());
    add("Center", dayInfoCan);
    ButtonClose.addActionListener(this);
    add("South", ButtonClose);
    addWindowListener(this);
    pack();
    show();
  }

  /**
   * Invoked when DayInfoDialog repaint occurs.
  */

  public void repaint(Graphics g) {
    paint(dayInfoCan.getGraphics());
  }
  
  /**
   * Invoked when DayInfoDialog paint occurs.
  */

  public void paint(Graphics g) {
  }

  /**
   * This method handles a button press, and is used to close
   * the DayInfoDialog.
  */

  public void actionPerformed(ActionEvent ae) {
    String whichPressed = ae.getSource().toString();
    if (whichPressed.indexOf("Close") > -1)
      buttonCloseFunc();
  }
  
  /**
   * This method handles a Close event by copying the temp file info
   * to the main data file.
  */

  public void buttonCloseFunc() {
    // Copying is needed only when the last edit left the latest state in temp.cc. The window close
    // box does nothing here, so only the Close button reaches this step.
    if (dayInfoCan.getCurrentFile().equals("temp.cc")) {
      try {
        InputDialog.copyTempToData();
      } catch (Exception e) { System.out.println(e); }
    }
    setVisible(false);
    dispose();
  }

  public void windowActivated(WindowEvent we) {}
  public void windowClosed(WindowEvent we) {}
  public void windowClosing(WindowEvent we) {}
  public void windowDeactivated(WindowEvent we) {}
  public void windowDeiconified(WindowEvent we) {}
  public void windowIconified(WindowEvent we) {}
  public void windowOpened(WindowEvent we) {
  }


}
