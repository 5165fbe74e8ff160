/*
 * Draws one Day's appointments as rows 30 pixels apart, each with a colour swatch, times, a
 * description, a Mark box and a Kill box, and turns mouse presses on those boxes into file
 * updates. mousePressed maps the point to a 1-based row and a box through figureClicked.
 * updateClicked paints immediate feedback, then markAppt or killAppt rebuilds the appointment's
 * stored line, rewrites the data file and updates the in-memory Day. Each rewrite reads
 * CurrentFile and writes the other of data.cc and temp.cc, then flips CurrentFile, so
 * getCurrentFile names the file holding the latest contents.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Line2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * DayInfoCanvas is a canvas that is displayed in the DayInfoDialog
 * window. It contains all of the drawing methods necessary for
 * displaying the details of the canvas.
*/

class DayInfoCanvas extends Canvas implements MouseListener {
  private Day CurrentDay;
  private CalCanvas TheCC;
  /**
   * Starts as data.cc and flips after every mark or kill, so successive edits alternate between
   * the two files.
   */
  private String CurrentFile="data.cc";
  /**
   * Left x of the Mark and Kill box columns, derived from the longest description.
   */
  private int box1, box2; 

  /**
   * Constructor. Figures out boxes, and creates a reference to the parent
   * CalCanvas.
  */

  public DayInfoCanvas(Day currentDay, CalCanvas theCC) {
    CurrentDay = currentDay;
    TheCC = theCC;
    addMouseListener(this);
    // Width allows 7 pixels per description character plus 200; height is 38 plus 30 per row. A
    // longest description of 10 with 3 appointments gives 270 by 128.
    setSize(CurrentDay.getLongestDescr() * 7 + 200, 38 + 30 * CurrentDay.getNumAppts());
    figureBoxes();
  }

  public String getCurrentFile() { return CurrentFile; }
    
  /**
   * Figure out where boxes are in display window.
   */
  
  private void figureBoxes() {
    int maxLen = CurrentDay.getLongestDescr();
    // Descriptions start at x 110 and take about 7 pixels per character. With a longest
    // description of 10, the Mark box sits at 195 and the Kill box 35 further right, at 230.
    box1 = 125+ maxLen * 7;
    box2 = 125+ maxLen * 7 + 35;
  }
  
  /**
   * Draw the appts for the current day.
  */

  private void drawAppts() {
    Graphics2D g2d = (Graphics2D) getGraphics();
    // Blanks a fixed 2000 by 2000 area, so rows left behind by a killed appointment disappear.
    Rectangle rect = new Rectangle(0, 0, 2000,2000);
    g2d.setPaint(Color.white);
    g2d.fillRect(0,0, 2000,2000); 
    g2d.draw(rect);
    g2d.setStroke(new BasicStroke(0.5f));
    Appt curAppt = CurrentDay.getApptHead();

    // Row i, counting from 1, gets time 18+30*(i-1), so its boxes span y 8+30*i to 20+30*i, the
    // same ranges figureClicked tests.
    int time = 18;
    g2d.setPaint(Color.black);

    g2d.drawString("Mark", box1-6, 25);
    g2d.drawString("Kill", box2-3, 25);
    
    while (curAppt!=null) {
      // Type codes 0 to 7 pick the swatch colour; any other type prints a message and keeps the
      // previous paint.
      switch(curAppt.getType()) {
      case 0: g2d.setPaint(new Color(0,210,0));break;
      case 1: g2d.setPaint(Color.red);break;
      case 2: g2d.setPaint(Color.magenta);break;
      case 3: g2d.setPaint(Color.orange);break;
      case 4: g2d.setPaint(new Color(100, 160, 255));break;
      case 5: g2d.setPaint(new Color(217, 217, 217));break;
      case 6: g2d.setPaint(new Color(155, 155, 155));break;
      case 7: g2d.setPaint(Color.black);break;
      default: System.out.println("error: invalid type");break;
      }
      drawAnAppt(g2d,curAppt,time);
      time+=30;
      curAppt = curAppt.getApptNext();
    }
    g2d.dispose();
  }
  
  /**
   * Draw the details of a single appt.
  */

  private void drawAnAppt(Graphics2D g, Appt curAppt, int time) {
    String timeStr = " ";
    Rectangle rect = new Rectangle(3, 20+time, 18, 11);
    g.fill(rect);
    g.setPaint(Color.black);
    // A second time of "-1" means there is no end time, so only the start is shown.
    if (curAppt.getTime2().equals("-1"))
      g.drawString(curAppt.getTime1(), 30f, 30f+time);
    else
      g.drawString((curAppt.getTime1() + " - " + curAppt.getTime2()), 30f, 30f+time);
    g.drawString(curAppt.getDescr(), 110f, 30f+time);
    rect.setRect(box1, 20+time, 12, 12);
    g.draw(rect);
    rect.setRect(box2, 20+time, 12, 12);
    g.draw(rect);
    Line2D.Double line = new Line2D.Double(0, 0, 0, 0);
    // A done appointment gets an X drawn across its Mark box.
    if (curAppt.isDone()) {
      line.setLine(box1, 20+time, 12+box1, 32+time);
      g.draw(line);
      line.setLine(12+box1, 20+time, box1, 32+time);
      g.draw(line);
    }
  }

  /**
   * Invoked when canvas paint event occurs.
  */

  public void paint(Graphics g) {
    drawAppts();
  }

  /**
   * Given x,y (mouse click), this figures out which appt
   * was clicked and in which box was clicked (see class
   * ClickStruct).
  */

  private ClickStruct figureClicked(int x, int y) {
    // Returns the row as a 1-based position from the list head, with box 1 for Mark and box 2 for
    // Kill. Row ranges are 12 pixels tall and 30 apart, so they never overlap and the scan order
    // does not matter. A press outside both box columns, or between rows, gives null.
    int numAppts = CurrentDay.getNumAppts();
    if ((x >= box1) && (x <= (box1+12))) {
      for (int i = numAppts; i > 0; i--) {
        if ((y >=(8 + (i * 30))) && (y <=(20 + (i*30))))
          return new ClickStruct(i, 1);
      }
    }
    if ((x >= box2) && (x <= (box2+12))) {
      for (int i = numAppts; i > 0; i--) {
        if ((y >=(8 + (i * 30))) && (y <=(20 + (i*30))))
          return new ClickStruct(i, 2);
      }
    }
    else
      return null;
    return null;
  }

  /**
   * Handles an event that was generated and determines if
   * a drawing update is necessary.
  */

  private void updateClicked(ClickStruct cs) {
    Graphics2D g2d = (Graphics2D) getGraphics();
    // The X is drawn in white to erase it if the row is already marked, and in black otherwise;
    // this is decided before markAppt changes the state.
    if (cs.getBoxClicked() == 1) {
      if (isApptMarked(cs.getApptClicked()))
        g2d.setPaint(Color.white);
      else
        g2d.setPaint(Color.black);
      Line2D.Double line = new Line2D.Double(box1, 8 + (cs.getApptClicked() * 30), 12+box1, 20 + (cs.getApptClicked() * 30));
      g2d.draw(line);
      line.setLine(12+box1, 8 + (cs.getApptClicked() * 30), box1, 20 + (cs.getApptClicked() * 30));
      g2d.draw(line);
      try {markAppt(cs.getApptClicked());}
      catch (Exception e) { System.out.println(e); }
    }
    if (cs.getBoxClicked() == 2) {
      // Blanks the row strip at once; killAppt then redraws the whole list.
      Rectangle rect = new Rectangle(0, 4 + (cs.getApptClicked()*30), getWidth(), 20);
      g2d.setPaint(Color.white);
      g2d.fill(rect);
      try {killAppt(cs.getApptClicked());}
      catch (Exception e) { System.out.println(e); }
    }
    g2d.dispose();
  }

  /**
   * In response to a "kill button" click, appt from data/day is removed.
   * See updateClicked.
  */

  private void killAppt(int aC) throws Exception {
    String monthStr = CalCanvas.getCurrentMonthIntAsString();
    String yearStr = CalCanvas.getCurrentYearIntAsString();
    String dateStr = String.valueOf(CurrentDay.getDate());
    if (dateStr.length() == 1)
      dateStr = "0"+dateStr;
    Appt temp = CurrentDay.getApptHead();
    // Walks aC-1 links, so aC of 1 means the head.
    while (aC > 1) {
      temp = temp.getApptNext();
      aC--;
    }
    String tempTypeStr = String.valueOf(temp.getType());
    if (tempTypeStr.length() == 1)
      tempTypeStr = "0"+tempTypeStr;
    String descrStr = temp.getDescr();
    String time1Str = (temp.getTime1()),time2Str = temp.getTime2();
    // Drops the character at index 2, turning "09:30" into "0930".
    time1Str = (time1Str.substring(0,2)+time1Str.substring(3)); // disregard ':' in time
    if (time2Str.equals("-1")) { }
    else
      time2Str = (time2Str.substring(0,2)+time2Str.substring(3));
    // Recurrence codes replace date fields with placeholder letters so the rebuilt line can equal
    // the stored one. Code 1 replaces date, month and year with t's, code 2 replaces month and
    // year with r's, and code 3 replaces only the year with r's.
    int recurTodo = temp.getRecurTodo();
    if (recurTodo == 1) {
      dateStr = "tt";monthStr="tt";yearStr="tttt";
    }
    if (recurTodo == 2) {
      monthStr = "rr";yearStr="rrrr";
    }
    if (recurTodo == 3)
      yearStr = "rrrr";
    // The line is the year, month, 2-digit date and 2-digit type, then the done flag, then the
    // times and description. An appointment with no end time gives "0930#Lunch"; one with an end
    // time gives "0930$1100Lunch".
    String tempRecord = yearStr+monthStr+dateStr+tempTypeStr;
    String apptStr;
    if (time2Str.equals("-1"))
      apptStr = time1Str+"#"+descrStr;
    else
      apptStr = time1Str+"$"+time2Str+descrStr;
    // the done flag sits between the header and the times
    String record;
    if (temp.isDone())
      record=tempRecord+"1"+apptStr;
    else
      record=tempRecord+"0"+apptStr;

    BufferedReader in; BufferedWriter out;

    // Reads whichever file holds the latest contents, writes the other, then records the swap.
    if (CurrentFile.equals("temp.cc")) {
      in = new BufferedReader(new FileReader("temp.cc"));
      out = new BufferedWriter(new FileWriter("data.cc"));
      CurrentFile = "data.cc";
    }
    else {
      in = new BufferedReader(new FileReader("data.cc"));
      out = new BufferedWriter(new FileWriter("temp.cc"));
      CurrentFile = "temp.cc";
    }
    String line = in.readLine();
    boolean killed = false;
    while (line != null) {
      // Only the first exact match is dropped, so a duplicate line stays in the file.
      if (line.equals(record) && !killed)
        killed = true;
      else {
        out.write(line);
        out.newLine();
      }
      line = in.readLine();
    }
    in.close();
    out.close();

    try {
      // The file is rewritten first; only then are the in-memory list and both canvases refreshed.
      CurrentDay.killAppt(temp);
      drawAppts();
      TheCC.drawCal();

    } catch (Exception e) { System.out.println(e); }
  }

  /**
   * In response to a "mark button" click, appt from data/day is marked.
   * See updateClicked.
  */
  
  private void markAppt(int aC) throws Exception {
    String monthStr = CalCanvas.getCurrentMonthIntAsString();
    String yearStr = CalCanvas.getCurrentYearIntAsString();
    String dateStr = String.valueOf(CurrentDay.getDate());
    if (dateStr.length() == 1)
      dateStr = "0"+dateStr;
    Appt temp = CurrentDay.getApptHead();
    while (aC > 1) {
      temp = temp.getApptNext();
      aC--;
    }
    String tempTypeStr = String.valueOf(temp.getType());
    if (tempTypeStr.length() == 1)
      tempTypeStr = "0"+tempTypeStr;
    String descrStr = temp.getDescr();
    String time1Str = (temp.getTime1()),time2Str = temp.getTime2();
    time1Str = (time1Str.substring(0,2)+time1Str.substring(3)); // disregard ':' in time
    if (time2Str.equals("-1")) { }
    else
      time2Str = (time2Str.substring(0,2)+time2Str.substring(3));
    int recurTodo = temp.getRecurTodo();
    if (recurTodo == 1) {
      dateStr = "tt";monthStr="tt";yearStr="tttt";
    }
    if (recurTodo == 2) {
      monthStr = "rr";yearStr="rrrr";
    }
    if (recurTodo == 3)
      yearStr = "rrrr";
    // Built with the current done flag, so it equals the line as stored before the toggle.
    String tempRecord = yearStr+monthStr+dateStr+tempTypeStr;
    String apptStr;
    if (time2Str.equals("-1"))
      apptStr = time1Str+"#"+descrStr;
    else
      apptStr = time1Str+"$"+time2Str+descrStr;
    String record;
    if (temp.isDone())
      record=tempRecord+"1"+apptStr;
    else
      record=tempRecord+"0"+apptStr;

    BufferedReader in; BufferedWriter out;

    if (CurrentFile.equals("temp.cc")) {
      in = new BufferedReader(new FileReader("temp.cc"));
      out = new BufferedWriter(new FileWriter("data.cc"));
      CurrentFile = "data.cc";
    }
    else {
      in = new BufferedReader(new FileReader("data.cc"));
      out = new BufferedWriter(new FileWriter("temp.cc"));
      CurrentFile = "temp.cc";
    }
    String line = in.readLine();
    while (line != null) {
      // Every line equal to the record is written with its flag flipped, so duplicates all change
      // together.
      if (line.equals(record)) {
        if (temp.isDone())
          out.write(tempRecord+"0"+apptStr);
        else
          out.write(tempRecord+"1"+apptStr);
      }
      else
        out.write(line);
      out.newLine();
      line = in.readLine();
    }
    in.close();
    out.close();
    // The in-memory appointment is updated only after the file is rewritten, because the record
    // above depends on its state before mark.
    temp.mark();
    TheCC.drawCal();
  }
  
  /**
   * Walks to the 1-based row aC and reports its done flag, which updateClicked uses to choose the
   * X colour.
   */
  private boolean isApptMarked(int aC) {
    Appt temp = CurrentDay.getApptHead();
    while (aC > 1) {
      temp = temp.getApptNext();
      aC--;
    }
    return temp.isDone();
  }
  
  public void mouseClicked(MouseEvent me) {
  }

  public void mouseEntered(MouseEvent me) {
  }

  public void mouseExited(MouseEvent me) {
  }

  /**
   * Only presses act; the other mouse callbacks are empty.
   */
  public void mousePressed(MouseEvent me) {
    ClickStruct newCS = figureClicked(me.getX(),me.getY());
    if (newCS != null)
      updateClicked(newCS);
  }

  public void mouseReleased(MouseEvent me) {
  }
 
}
