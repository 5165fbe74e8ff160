/*
 * Builds the main AWT window: a frame holding the shared CalCanvas, with About, Prefs, Back and
 * Fwd buttons on its east side, all routed through actionPerformed to CalCanvas methods. At
 * startup setArea reads the frame size and position from the first line of data.cc, or writes a
 * default data.cc if that fails. When the window closes, remStats writes the current geometry back
 * into that first line through temp.cc before the process exits. The line holds one leading
 * character and then four 4-digit fields: width, height, x and y.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * This class is responsible for making the main window for ColCal.
 * It is the interface between the user and the CalCanvas, which is
 * responsible for displaying the calendar and implementing the
 * logic behind the calendar.
*/
public class ColCal implements ActionListener {
  /**
   * Static, so the static setTitle and any other code can reach the one canvas and frame without
   * an instance.
   */
  protected static CalCanvas CalCan = new CalCanvas();
  protected static Frame f = new Frame("ColCal");
  static Button ButtonAbout = new Button("About");
  static Button ButtonPref = new Button("Prefs");
  static Button ButtonBkwd = new Button("Back");
  static Button ButtonFwd = new Button("Fwd");
  /**
   * Geometry loaded by setArea; actionPerformed places popups from these startup values, not from
   * the frame's current position.
   */
  int xPos, yPos, width, height;

  /**
   * Main function of ColCal.
  */
  public static void main(String[] args) {
    ColCal CC = new ColCal();
    CC.init();
  }

  /**
   * Converts exactly four characters by subtracting '0' (48) from each: "0800" gives
   * 0*1000+8*100+0*10+0 = 800. Nothing checks that the characters are digits.
   */
  int strToNum(String str) {
    return (((str.charAt(0)-48)*1000)+((str.charAt(1)-48)*100)+((str.charAt(2)-48)*10)+(str.charAt(3)-48));
  }

  /*
   * Adjusts frame positions to that of user's file.
  */

  private void setArea(Frame f) {
    // Character 0 of the first line is skipped; the default line "00800006000000000" yields width
    // 800, height 60, x 0 and y 0.
    try (BufferedReader in1 = new BufferedReader(new FileReader("data.cc"))) {
      String line1 = in1.readLine();
      width = strToNum(line1.substring(1,5));
      height = strToNum(line1.substring(5,9));
      xPos = strToNum(line1.substring(9,13));
      yPos = strToNum(line1.substring(13,17));
      
      f.setSize(width,height);
      f.setLocation(xPos,yPos);
      CalCan.setPos(xPos,yPos,width,height);
    }

    // In case file not found.
    
    catch (Exception e) {
      // Any exception above lands here, including a missing file or a first line that is too short
      // or absent, and data.cc is overwritten with the default geometry line followed by eight
      // colour names.
      try {
        BufferedWriter out = new BufferedWriter(new FileWriter("data.cc"));
        out.write("00800006000000000");
        out.newLine();
        out.write("green");
        out.newLine();
        out.write("red");
        out.newLine();
        out.write("magenta");
        out.newLine();
        out.write("orange");
        out.newLine();
        out.write("blue");
        out.newLine();
        out.write("lt gray");
        out.newLine();
        out.write("dk gray");
        out.newLine();
        out.write("black");
        out.newLine();
        out.close();

        f.setSize(800,60);
        f.setLocation(0,0);
      }
      catch (Exception e2) {
      }
    }
  }

  /**
   * Left-pads to four characters, so "60" becomes "0060"; strings of four or more characters are
   * returned unchanged.
   */
  String correctLength(String str) {
    if (str.length() == 1)
      return "000"+str;
    else if (str.length() == 2) {
      return "00"+str;
    }
    else if (str.length() == 3) {
      return "0"+str; 
    }
    else
      return str;
  }
  
  private void remStats() {
    try {
      String width = correctLength(String.valueOf(f.getWidth()));
      String height = correctLength(String.valueOf(f.getHeight()));
      String xPos = correctLength(String.valueOf(f.getX()));
      String yPos = correctLength(String.valueOf(f.getY()));
      // One leading "0" plus four 4-character fields gives the same 17-character layout that
      // setArea parses. A negative coordinate pads to something like "00-5", so a "-" triggers the
      // default line instead.
      String options = "0"+width+height+xPos+yPos;
      if (options.indexOf("-") > -1) {
        options = "00800006000000000";
      }
      BufferedReader in1 = new BufferedReader(new FileReader("data.cc"));
      BufferedWriter out = new BufferedWriter(new FileWriter("temp.cc"));
      // The old first line is read and discarded, and every later line is copied unchanged into
      // temp.cc.
      String line2 = in1.readLine();
      out.write(options);
      out.newLine();
      line2 = in1.readLine();
      while (line2 != null) {
        out.write(line2);
        out.newLine();
        line2 = in1.readLine();
      }
      in1.close();
      out.close();

      // Any exception in this method is caught and ignored.
      InputDialog.copyTempToData();
    }
    catch (Exception e) {}
  }

  final void killWin() {
    // Geometry must be saved before System.exit, because nothing in this method runs after exit.
    remStats();
    System.exit(0);
  }
  
  /**
   * Method that makes up the frame for ColCal.
  */

  public void init() {
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        killWin();
      }                                     
    });

    f.setLayout(new BorderLayout());
    f.add(CalCan);
    ButtonAbout.addActionListener(this);
    ButtonPref.addActionListener(this);
    ButtonBkwd.addActionListener(this);
    ButtonFwd.addActionListener(this);
    Container E = new Panel(new GridLayout(2,1));
    Container B1 = new Panel(new GridLayout(1,2));
    B1.add(ButtonAbout);
    B1.add(ButtonPref);
    Container B2 = new Panel(new GridLayout(1,2));
    B2.add(ButtonBkwd);
    B2.add(ButtonFwd);
    E.add(B1);
    E.add(B2);
    f.add("East",E);
    // pack runs first so that the size stored by setArea overrides the packed size.
    f.pack();
    setArea(f);
    f.show();
  }
  
  /**
   * Method that detects button press, and calls event handling.
   * Hands off to CalCanvas methods.
  */

  public void actionPerformed(ActionEvent ae) {
    // The source's string form contains the button's label, so each check matches one button by a
    // substring of its label.
    String whichPressed = ae.getSource().toString();
    if (whichPressed.indexOf("About") > -1) {
      // When the stored top is above y 300, the popup is placed just below the frame; otherwise it
      // goes a fixed distance above it.
      if (yPos < 300)
        CalCan.ButtonAboutFunc(xPos,yPos+height);
      else
        CalCan.ButtonAboutFunc(xPos,yPos-170);
    }
    if (whichPressed.indexOf("Pref") > -1) {
      if (yPos < 300)
        CalCan.ButtonPrefFunc(CalCan.getApptTypes(),xPos,yPos+height);
      else
        CalCan.ButtonPrefFunc(CalCan.getApptTypes(),xPos,yPos-262);
    }
    if (whichPressed.indexOf("Back") > -1)
      CalCan.ButtonBkwdFunc();
    if (whichPressed.indexOf("Fwd") > -1)
      CalCan.ButtonFwdFunc();
  }

  public static void setTitle(String dispStr) {
    f.setTitle(dispStr);
  }

}
