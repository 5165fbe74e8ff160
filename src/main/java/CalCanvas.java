/*
 * Draws one month as a row of vertical day columns followed by a to-do column, fills each column
 * with coloured bars for its appointments, and turns mouse presses into the day dialog or the
 * input dialog. The displayed month, year, chosen day and type names are static fields shared by
 * every instance, so each canvas shows the same month. init must run before any drawing, and
 * drawCal calls it on first use. In it, parseFirstLines reads or creates the header of data.cc,
 * and parseInput loads the displayed month's appointments into CurrentMonth. Moving forward or
 * back replaces CurrentMonth with a fresh Month, reparses the file and redraws.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

class CalCanvas extends Canvas implements MouseListener {

  protected static int CurrentView = 0;   // 0 = monthly , 1 = weekly, 2 = agenda
  /**
   * Set once init has run; because it is static, the first drawCal in any instance triggers init
   * and later ones skip it.
   */
  protected static boolean initDone = false;
  protected static Calendar CorrectCalendar;
  protected static Month CurrentMonth;
  protected static int CurrentYear;
  protected static int CurrentDay = 1;
  /**
   * Dialog opened by a left press and handled by mouseReleased on a single click; null when none
   * is open.
   */
  protected DayInfoDialog DID = null;
  protected static TypeDescriptor ApptTypes;

  // size parameters for popup windows
  int xPos;
  /**
   * Screen position and size used to place the dialogs, set through setPos; all four are zero
   * until it is called.
   */
  int yPos;
  int width;
  int height;

  public CalCanvas() {
    super();
    setBackground( Color.white );
    addMouseListener( this );
  }

  public void init() {
    // call once right after applet opened
    Calendar calendar = new GregorianCalendar();
    // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 numbering that the navigation
    // methods compare against.
    CurrentMonth = new Month(calendar.get(Calendar.MONTH)+1);
    CurrentYear = calendar.get(Calendar.YEAR);
    try {
      // A failure here is only printed, so parseInput still runs.
      parseFirstLines();
    } catch(Exception e) {
      System.out.println(e.toString() + "calcanvas::init()")
 ;
    }
    parseInput();
    ColCal.setTitle( CurrentMonth.getName() + ", " + CurrentYear );
    initDone = true;
    drawCal();

  }

  public void setPos( int xPos, int yPos, int width, int height ) {
    this.xPos = xPos;
    this.yPos = yPos;
    this.width = width;
    this.height = height;
  }

  public TypeDescriptor getApptTypes() {
    return( ApptTypes );
  }

  /**
   * Each column is getWidth()/(days+1) wide. With width 640 and a 31-day month, columns are 20 px,
   * so x = 205 gives 10.25, then index 10 and day 11. Any x in the last column gives 32, which is
   * past the month and selects the to-do list.
   */
  public void mousePressed( MouseEvent e ) {
    // checks if user clicked on a day   
    double xValueJP = e.getX();
    double divide = CurrentMonth.getDays()+1;
    divide = getWidth()/divide;
    double dayValue = xValueJP/divide;        // column index is base 0
    int dayIntConverted = (int)dayValue;
    String dayString = "";
    if(dayIntConverted + 1 <= CurrentMonth.getDays()) {
      CurrentDay = dayIntConverted + 1;
      dayString = CurrentMonth.getName() + " " + (dayIntConverted+1) + ", " + CurrentYear;
    } else {
      // For the to-do column CurrentDay falls back to 1, while showDayInfo and ButtonDataFunc
      // still receive days+1.
      CurrentDay = 1;
      dayString = "To Do List";
    }
    ColCal.setTitle( dayString );
    int mods = e.getModifiers();
    // A left press shows the day, and the other buttons open the input dialog.
    if( (mods & InputEvent.BUTTON1_MASK) > 0) {
      showDayInfo( dayIntConverted+1, dayString );
    } else if( (mods & InputEvent.BUTTON2_MASK) > 0 || (mods & InputEvent.BUTTON3_MASK) > 0 ) {
      ButtonDataFunc( dayIntConverted+1 );
    }
  }

  public void mouseReleased( MouseEvent e ) {
    // Only a single-click release acts: it calls the open dialog's buttonCloseFunc and clears DID,
    // so later releases do nothing until another press opens a dialog.
    if( DID != null && e.getClickCount() == 1 ) {
      DID.buttonCloseFunc();
      DID = null;
    }
  }

  public void mouseClicked( MouseEvent e ) {}

  public void mouseExited( MouseEvent e ) {}

  public void mouseEntered( MouseEvent e ) {}

  /**
   * Paints through getGraphics rather than a supplied Graphics. It clears a fixed 2000 by 2000
   * area first and lays down the colour bars, so grid lines and numbers land on top of them.
   */
  public void drawCal() {
    if( initDone == false ) {
      init();
    }
    Graphics2D g2d = (Graphics2D)getGraphics();
    Rectangle r2d = new Rectangle( 0, 0, 2000, 2000 );
    g2d.setPaint( Color.white );
    g2d.fillRect( 0, 0, 2000, 2000 );
    g2d.draw( r2d );
    drawColorBars( g2d );
    int numLines = CurrentMonth.getDays() + 1;   // one extra column for the to-do list
    double h = getWidth();
    // h2 is the column width and h the x of the next column boundary, advanced by h2 for each day.
    h = h/numLines;
    double h2 = h;
    double height = getHeight();
    float textX = 3, textY = 10;
    int n = 1;
    int convDayIntStart;
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so i % 7 below is 1 on Sundays, 0 on
    // Saturdays and 6 on Fridays.
    convDayIntStart = new GregorianCalendar( CurrentYear, CurrentMonth.getNameInt()-1, 1).get( 
      GregorianCalendar.DAY_OF_WEEK); 
    g2d.setStroke( new BasicStroke(0.5f) );
    g2d.setPaint( Color.black );
    Line2D.Double l2d = new Line2D.Double( h, 0, h, height );
    // The loop covers days 1 to days-1, drawing each day's number and the line at its right edge;
    // the last day is drawn after it. If day 1 is a Wednesday (4), day 3 has i = 6 and gets a red
    // edge with a black number. Days 4 and 5 (i = 7 and 8) get red edges and red numbers, so red
    // lines bracket each weekend.
    for(int i = convDayIntStart; i < numLines + convDayIntStart - 2; i++) {
      if(i % 7 == 6) {
	g2d.setPaint( Color.red );
	g2d.draw(l2d);
	g2d.setPaint( Color.black );
	g2d.drawString( Integer.toString(n++), textX, textY);  
      } else if( i % 7 == 1 || i % 7 == 0) {
	g2d.setPaint( Color.red );
	g2d.draw(l2d);
	g2d.drawString( Integer.toString(n++), textX, textY);
	g2d.setPaint( Color.black );
      } else {
	g2d.draw(l2d);
	g2d.drawString( Integer.toString(n++), textX, textY);
      }
      h = h + h2;
      textX += (float) h2;
      l2d.setLine( h, 0, h, height);
    }
    // The last day's weekday index is n + start - 1 modulo 7, using the same 0 for Saturday and 1
    // for Sunday as the loop.
    if( (n + convDayIntStart - 1)%7 == 1 || (n + convDayIntStart - 1)%7 == 0 ) {
      g2d.setPaint( Color.red );
    }
    g2d.drawString(Integer.toString(n), textX, textY);
    g2d.setPaint(Color.black);
    // A thicker line after the last day separates the to-do column, labelled TD.
    g2d.setStroke( new BasicStroke(1.5f) );
    l2d.setLine( h, 0, h, height );
    g2d.draw( l2d );
    g2d.drawString("TD", textX + (float)h2, textY); 
    // procedure to draw current day
    CorrectCalendar = new GregorianCalendar(); 
    // Today's column is outlined only when the displayed month and year are the current ones; the
    // outline is red when today is a Sunday and black otherwise.
    if( CorrectCalendar.get(Calendar.MONTH)+1 == CurrentMonth.getNameInt() && 
	                                 CorrectCalendar.get(Calendar.YEAR) == CurrentYear ) {
      if( (CorrectCalendar.get(Calendar.DAY_OF_MONTH)+convDayIntStart - 1) %7 == 1 ) {
	g2d.setPaint( Color.red );
      } else {
	g2d.setPaint( Color.black );
      }
      g2d.setStroke( new BasicStroke( 2.0f ) );
      Rectangle2D.Double rr2D = new Rectangle2D.Double( (CorrectCalendar.get(Calendar.DAY_OF_MONTH)-1)*h2, 0, h2, getHeight()-1 ); 
      g2d.draw(rr2D);
    }
    // getGraphics returns a new context on each call, so it is disposed here.
    g2d.dispose();
  }

  /**
   * Walks the month's day list and each day's appointment list, stacking one bar per appointment
   * from the top of its column.
   */
  private void drawColorBars( Graphics2D g2d ) {
    Day day = CurrentMonth.getDayHead();
    // determine solid's width and height
    double solidWidth = getWidth();
    solidWidth /= CurrentMonth.getDays()+1;
    double solidHeight = getHeight();
    solidHeight /= 5.0;
    double xTopLeft = 0.0;
    double yTopLeft = 0.0;
    Rectangle2D.Double rr2D = new Rectangle2D.Double( xTopLeft, yTopLeft, solidWidth, solidHeight );
    Rectangle2D.Double rr2DComp = new Rectangle2D.Double( xTopLeft, yTopLeft, solidWidth, solidHeight );
    double incrementHeight = 0.0;
    g2d.setStroke( new BasicStroke(0.6f) );
   // traverse days and appointments to fill rectangle with color
    while( day != null ) {
      Appt appt = day.getApptHead();
      int date = day.getDate();
      // Up to five bars each take a fifth of the height, and more shrink to fit: with height 100
      // and 8 appointments, each bar is 12.5 px.
      if( day.getNumAppts() > 5 ) {
	solidHeight = (double)getHeight()/day.getNumAppts();
      } else {
	solidHeight = getHeight()/5.0;
      }
      incrementHeight = 0.0;
      while( appt != null ) {
	// in the to-do column, only to-do appts are shown
	if( date == CurrentMonth.getDays()+1 && appt.getRecurTodo() != 1 ) {
	  // Skipping must still advance appt, or the loop would never end.
	  appt = appt.getApptNext(); 
	  continue;
	}
	// switch statement for appt type color
	switch( appt.getType() ) {
	case 0: g2d.setPaint( new Color(0,230,0) );
	  break;   // green
	case 1: g2d.setPaint( Color.red );
	  break;   // red
	case 2: g2d.setPaint( Color.magenta );
	  break;   // magenta
	case 3: g2d.setPaint( Color.orange );
	  break;   // orange 
	case 4: g2d.setPaint( new Color(100,160,255) );
	  break;   // blue
	case 5: g2d.setPaint( new Color(217,217,217) );
	  break;   // lt. gray
	case 6: g2d.setPaint( new Color(155,155,155) );
	  break;   // gray 
	case 7: g2d.setPaint( Color.black );
	  break;   // black
	default: System.out.println("error: invalid type");
	  break;
	}
	boolean done = appt.isDone();
	// Bars whose top lies above 12 px are shifted right and narrowed so the day number stays
	// visible. With column width 20 and date 15, the first bar starts at 14*20 + 18 = 298 and is 2
	// px wide.
	double newXValue = findX( (date-1)*solidWidth, date, incrementHeight ); 
	double solidWidthTemp = findWTemp( solidWidth, date, incrementHeight );
	rr2D.setRect( newXValue, incrementHeight, solidWidthTemp, solidHeight ); 
	g2d.fill( rr2D );
	// A done appointment gets a black strip, one sixth of the column wide, at the right end of its
	// bar.
	if( done == true) {
	  rr2DComp.setRect( newXValue+solidWidthTemp-(solidWidth/6), incrementHeight, solidWidth/6,
	                    solidHeight );
	  g2d.setPaint( Color.black );
	  g2d.fill( rr2DComp ); 
	}
	// The white outline keeps neighbouring bars apart.
	g2d.setPaint( Color.white );
	g2d.draw( rr2D );
	incrementHeight = incrementHeight + solidHeight;
	appt = appt.getApptNext();
      }
      day = day.getDayNext();
    }
    drawToDoColorBars();
  }

  private void drawToDoColorBars() {
  }

  /**
   * Offsets of 12 px for one-digit dates and 18 px for two-digit ones leave room for the number
   * drawn at the column's top left. Bars starting lower keep the column's own x.
   */
  double findX( double newXValue, int date, double incrementHeight ) {
    if( incrementHeight < 12.0 ) {
      if(date < 10) {
	return newXValue + 12.0; 
      } else {
	return newXValue + 18.0;
      }
    } else {
      return newXValue;
    }
  }

  /**
   * Shrinks the width by the same 12 or 18 px that findX adds, so the bar still ends at the
   * column's right edge.
   */
  double findWTemp( double solidWidth, int date, double incrementHeight ) {
    if( incrementHeight < 12.0 ) {
      if(date < 10) {
	return solidWidth - 12.0;
      } else {
	return solidWidth - 18.0;
      }
    } else {
      return solidWidth;
    }
  }

  public void paint(Graphics g) {
    // The passed Graphics is not used, because drawCal fetches its own.
    drawCal();
  }

  /**
   * i is a 1-based day number, where days+1 means the to-do list. A dialog opens only when that
   * day exists in CurrentMonth and has appointments; otherwise the title suggests right-clicking
   * to add.
   */
  public void showDayInfo( int i, String dateStr ) {
    Day day = CurrentMonth.getADay(i);
    if( i == CurrentMonth.getDays()+1 && day != null ) {
      if( day.getNumAppts() > 0 ) {
	DID = new DayInfoDialog( new Frame(), CurrentYear, CurrentMonth, day, 
                                 "ToDo List", this, xPos, yPos, width, height );
      } else {
	ColCal.setTitle("No appointments in To Do list.  Right-click to add.");
      }
      return;
    }
    if( day != null ) {
      if( day.getNumAppts() > 0 ) {
	String dateString = CurrentMonth.getName() + " " + day.getDate() + ", " + CurrentYear;
	DID = new DayInfoDialog( new Frame(), CurrentYear, CurrentMonth, day, 
                                 dateString, this, xPos, yPos, width, height ); 

      } else {
	ColCal.setTitle( dateStr + " has no appointments.  Right-click to add." );
      }
    } else {
      ColCal.setTitle( dateStr + " has no appointments.  Right-click to add." );
    }
  }

  // get methods
  public static String getCurrentYearIntAsString() {
    return( String.valueOf( CurrentYear ) );
  }

  public static String getCurrentMonthIntAsString() {
    return( CurrentMonth.getNameIntAsString() );
  }

  public void ButtonAboutFunc( int xPos, int yPos ) {
    AboutDialog about = new AboutDialog( new Frame(), xPos, yPos );
    about.show();
  }

  public void ButtonPrefFunc( TypeDescriptor descriptor, int xPos, int yPos ) {
    PrefDialog pref = new PrefDialog( new Frame(), descriptor, xPos, yPos );
    pref.show();
  }

  public void ButtonDataFunc() {
    // The input dialog opens below the stored window area (yPos + height) when yPos is under 300,
    // and 272 px above yPos otherwise.
    if( yPos < 300 ) {
      InputDialog idf = new InputDialog( new Frame(), CurrentYear, CurrentMonth, CurrentDay, this, xPos, 
	                  yPos+height );
      idf.show();
    } else {
      InputDialog idf = new InputDialog( new Frame(), CurrentYear, CurrentMonth, CurrentDay, this, xPos, 
	                  yPos-272 );
      idf.show();
    }
  }

  /**
   * Same placement as the no-argument version, but for the given day instead of CurrentDay.
   */
  public void ButtonDataFunc( int day ) {
    if( yPos < 300 ) {
      InputDialog idf = new InputDialog( new Frame(), CurrentYear, CurrentMonth, day, this, xPos, yPos+height );
      idf.show();
    } else {
      InputDialog idf = new InputDialog( new Frame(), CurrentYear, CurrentMonth, day, this, xPos, yPos-272 );
      idf.show();
    }
  }

  public void ButtonBkwdFunc() {
    // January wraps to December of the previous year. The new Month starts empty, and parseInput
    // refills it from the file before the redraw.
    if( CurrentMonth.getNameInt() == 1 ) {
      CurrentYear--;
      CurrentMonth = new Month(12);
    } else {
      CurrentMonth = new Month( CurrentMonth.getNameInt() - 1 );
    }
    try {
      parseInput();
    }catch (Exception e) {
      System.out.println(e);
    }
      CurrentDay = 1;
      drawCal();
    ColCal.setTitle( CurrentMonth.getName() + ", " + CurrentYear );
  }

  public void ButtonFwdFunc() {
    // December wraps to January of the next year; the month is then reloaded and redrawn as in
    // ButtonBkwdFunc.
    if( CurrentMonth.getNameInt() == 12 ) {
      CurrentYear++;
      CurrentMonth = new Month(1);
    } else {
      CurrentMonth = new Month( CurrentMonth.getNameInt() + 1 );
    }
    try {
      parseInput();
    }catch (Exception e) {
      System.out.println(e);
    }
      CurrentDay = 1;
    ColCal.setTitle( CurrentMonth.getName() + ", " + CurrentYear );
      drawCal();
  }

  /**
   * data.cc starts with nine header lines: a line whose first character is the view digit, then
   * eight type names stored as type1 to type8 for colour codes 0 to 7.
   */
  private void parseFirstLines() throws Exception {
    try { 
      BufferedReader reader = new BufferedReader(new FileReader("data.cc")); 
      // read returns a character code, so subtracting 48 turns '0' into 0.
      CurrentView = (reader.read()-48);
      reader.readLine();                     // skip rest of the first line
      ApptTypes = new TypeDescriptor();
      ApptTypes.type1 = reader.readLine();
      ApptTypes.type2 = reader.readLine();
      ApptTypes.type3 = reader.readLine();
      ApptTypes.type4 = reader.readLine();
      ApptTypes.type5 = reader.readLine();
      ApptTypes.type6 = reader.readLine();
      ApptTypes.type7 = reader.readLine();
      ApptTypes.type8 = reader.readLine();
      reader.close();
    }
    catch (Exception e) {
      // no readable data file: write a default one
      BufferedWriter writer = new BufferedWriter(new FileWriter("data.cc"));
      writer.write("00800006000000000");   // first char: current view = 0
      writer.newLine();
      writer.write("green");
      writer.newLine();
      writer.write("red");
      writer.newLine();
      writer.write("magenta");
      writer.newLine();
      writer.write("orange");
      writer.newLine();
      writer.write("blue");
      writer.newLine();
      writer.write("lt gray");
      writer.newLine();
      writer.write("dk gray");
      writer.newLine();
      writer.write("black");
      writer.newLine();
      CurrentView = 0;
      writer.close();
    }
  }

  /**
   * After skipping the nine header lines, each line is a fixed-width record: characters 0-3 hold a
   * year or a marker, 4-5 a month, 6-7 a day, 8-9 the type, 10 the done flag and 11-14 the start
   * time. If character 15 is '$', the end time is 16-19 and the description starts at 20;
   * otherwise the end is "-1" and the description starts at 16.
   */
  private void parseInput() {
    try { 
      BufferedReader reader = new BufferedReader(new FileReader("data.cc")); 
      for(int m = 0; m<9; m++) {
	reader.readLine();
      }
      String monthStr = CurrentMonth.getNameIntAsString();
      String yearStr = String.valueOf(CurrentYear);
      String input = reader.readLine();
      String iDateStr = "-1";
      // "tttt" = to-do, "rrrr" = recurring, otherwise dated by year and month
      while( input != null ) {
	// A malformed line is reported and skipped, so the lines after it still load.
	try {
	// For example, "tttt00000300930$1030Meet" becomes type 03, not done, 09:30 to 10:30,
	// description Meet, passed with kind 1; characters 4-7 are ignored for to-do lines.
	if( (input.substring(0,4)).equals("tttt") ) {
	  iDateStr = String.valueOf(CurrentMonth.getDays()+1);  // to-do items go in the day after the last
	  if(CurrentMonth.getADay( iDateStr ) == null) {
	    CurrentMonth.addDay( iDateStr );
	  }
	  if(input.charAt(15) == '$') {
	    CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15),input.substring(16,20), input.substring(20),1 ); 
	  } else {
	    CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15),"-1", input.substring(16),1 ); 
	  }
	}
	// Lines starting rrrr recur. With a matching month in 4-5 they are added with kind 3, and with
	// rr in 4-5 they are added in every month with kind 2. The rr check is nested inside this
	// block, so only lines starting rrrrrr reach it.
	if( (input.substring(0,4)).equals("rrrr") ) {
	  if( monthStr.equals( input.substring(4,6) ) ) {
	    iDateStr = input.substring(6,8);
	    if(CurrentMonth.getADay( iDateStr ) == null) {
	      CurrentMonth.addDay( iDateStr );
	    }
	    if(input.charAt(15) == '$') {
	      CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15),input.substring(16,20), input.substring(20),3 );
	    } else {
	      CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15),"-1", input.substring(16),3 );
	    }
	  }
	if( (input.substring(4,6)).equals("rr") ) {
	  iDateStr = input.substring(6,8);
	  if(CurrentMonth.getADay( iDateStr ) == null) {
	    CurrentMonth.addDay( iDateStr );
	  }
	  if(input.charAt(15) == '$') {
	    CurrentMonth.addAppt(iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15), input.substring(16,20), input.substring(20),2 );
	  } else {
	    CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15), "-1", input.substring(16),2 );
	  }
	}
	}
	// Dated records need both year and month to match and get kind 0; tttt and rrrr lines never
	// match here because a year string is all digits.
	if( (yearStr.equals( input.substring(0,4) )) && (monthStr.equals( input.substring(4,6) )) ) {
	  iDateStr = input.substring(6,8);
	  if(CurrentMonth.getADay( iDateStr ) == null) {
	    CurrentMonth.addDay( iDateStr );
	  }
	  if(input.charAt(15) == '$') {
	    CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15), input.substring(16,20), input.substring(20),0 );
	  } else {
	    CurrentMonth.addAppt( iDateStr, input.substring(8,10), input.charAt(10), 
		input.substring(11,15), "-1", input.substring(16),0 );
	  }
	}
	} catch (Exception e) {
	  System.out.println(e);
	}
	input = reader.readLine();			
      }
      reader.close();
    }
    catch (Exception e) {
      System.out.println(e);
    }
  }

}
