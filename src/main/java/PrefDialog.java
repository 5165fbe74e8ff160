/*
 * A modal preferences dialog that lets the user rename eight appointment types and run a countdown
 * timer. The constructor fills the text fields from a shared TypeDescriptor. Input copies the
 * fields back into that object and rewrites the data file, alternating between data.cc and
 * temp.cc. Close copies temp.cc back through InputDialog when the last write went there. The timer
 * state (counter, Timer, label, beep clip) is static, so every dialog instance shares it, and
 * closing the dialog does not stop the timer.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;

import javax.swing.Timer;

class PrefDialog extends Dialog implements ActionListener
{
private Label type1Label = new Label("Green Type",Label.LEFT);
private TextField type1TxtField;
private Label type2Label = new Label("Red Type",Label.LEFT);
private TextField type2TxtField;
private Label type3Label = new Label("Magenta Type",Label.LEFT);
private TextField type3TxtField;
private Label type4Label = new Label("Orange Type",Label.LEFT);
private TextField type4TxtField;
private Label type5Label = new Label("Blue Type",Label.LEFT);
private TextField type5TxtField;
private Label type6Label = new Label("Lt Gray Type",Label.LEFT);
private TextField type6TxtField;
private Label type7Label = new Label("Dk Gray Type",Label.LEFT);
private TextField type7TxtField;
private Label type8Label = new Label("Black Type",Label.LEFT);
private TextField type8TxtField;
private Button ButtonInput = new Button("Input");
private Button ButtonClose = new Button("Close");
private Label blankLabel1 = new Label("----------------",Label.CENTER);
private Label blankLabel2 = new Label("----------------",Label.CENTER);
/**
 * Seconds left on the countdown; it goes negative during overtime.
 */
private static int counter=0;

private static AudioClip beepClip;
private TextField timerTxtField;
private Button ButtonTimer = new Button("Set Timer");
/**
 * Static but reassigned by each constructor, so the shared listener updates the label of the most
 * recently built dialog.
 */
private static Label timerLabel;
private Button ButtonKillTimer = new Button("Kill Timer");

private TypeDescriptor ApptTypes;
/**
 * Names the file that holds the latest written data; buttonInputFunc toggles it and
 * buttonCloseFunc resets it.
 */
private String currentFile = "data.cc"; 

public PrefDialog(Frame f, TypeDescriptor ApptTypes, int x, int y)
  {
  super(f,"Preferences",true);
  setLocation(x,y);
  setSize(230,262);
  setResizable(false);
  ButtonTimer.addActionListener(this);
  ButtonKillTimer.addActionListener(this);
  ButtonInput.addActionListener(this);
  ButtonClose.addActionListener(this);
  
  this.ApptTypes = ApptTypes;

  type1TxtField = new TextField(ApptTypes.type1);
  type2TxtField = new TextField(ApptTypes.type2);
  type3TxtField = new TextField(ApptTypes.type3);
  type4TxtField = new TextField(ApptTypes.type4);
  type5TxtField = new TextField(ApptTypes.type5);
  type6TxtField = new TextField(ApptTypes.type6);
  type7TxtField = new TextField(ApptTypes.type7);
  type8TxtField = new TextField(ApptTypes.type8);

  timerTxtField = new TextField("in Min. (ex 1.5)");
  // Shows minutes:seconds without zero padding, so a counter of 65 prints "1:5".
  timerLabel = new Label("Time Left: "+(counter/60)+":"+(counter%60));
  // 11 rows of 2: eight type rows, Input/Close, timer entry/Set Timer, then label/Kill Timer.
  Container con = new Panel(new GridLayout(11,2));
  con.add(type1Label);
  con.add(type1TxtField);
  con.add(type2Label);
  con.add(type2TxtField);
  con.add(type3Label);
  con.add(type3TxtField);
  con.add(type4Label);
  con.add(type4TxtField);
  con.add(type5Label);
  con.add(type5TxtField);
  con.add(type6Label);
  con.add(type6TxtField);
  con.add(type7Label);
  con.add(type7TxtField);
  con.add(type8Label);
  con.add(type8TxtField);
  con.add(ButtonInput);
  con.add(ButtonClose);
  con.add(timerTxtField);
  con.add(ButtonTimer);
  con.add(timerLabel);
  con.add(ButtonKillTimer);
  
  add(con);
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    // Matches commands by substring of the source component's toString, which for an AWT Button
    // includes its label.
    String cmd = evt.getSource().toString();
    if(cmd.indexOf("Set Timer") >-1)  {buttonTimerFunc();  }
    if(cmd.indexOf("Kill Timer") >-1) {buttonKillTimerFunc(); }
    if(cmd.indexOf("Input") >-1)      {buttonInputFunc();  } 
    if(cmd.indexOf("Close") >-1)      {buttonCloseFunc();  }
  }
  
   /*
   This code creates an anonymous instance of the ActionListener interface
   used to implement the actionlistener for the timer functionality.
   */
  private static ActionListener act = new ActionListener()
  {
    public void actionPerformed(ActionEvent evt)
    {
       // Decrements before formatting, so the first tick already shows one second less than was
       // set.
       counter--;
       if(counter>=0)
         {
          //the following if-else statements format the counter to be printed.
          if(counter%3600>599) {
           if(counter%60>9) { timerLabel.setText("Time Left: "+(counter/3600)+":"+((counter%3600)/60)+":"+(counter%60));}
           else {timerLabel.setText("Time Left: "+(counter/3600)+":"+((counter%3600)/60)+":0"+(counter%60));}
          }
          else { 
           if(counter%60>9){timerLabel.setText("Time Left: "+(counter/3600)+":0"+((counter%3600)/60)+":"+(counter%60));}
           else {timerLabel.setText("Time Left: "+(counter/3600)+":0"+((counter%3600)/60)+":0"+(counter%60));}
          }}
          
       if(counter<0)
         {
          // Java's remainder keeps the dividend's sign, so overtime is tested against negatives
          // and negated for display; -125 prints "Overtime: 0:02:05".
          if(counter%3600<-599) {
           if((counter%60)<-9) { timerLabel.setText("Overtime: "+(0-counter/3600)+":"+((0-counter%3600)/60)+":"+(0-counter%60));}
           else {timerLabel.setText("Overtime: "+(0-counter/3600)+":"+((0-counter%3600)/60)+":0"+(0-counter%60));}
          }
          else { 
           if((counter%60)<-9){timerLabel.setText("Overtime: "+(0-counter/3600)+":0"+((0-counter%3600)/60)+":"+(0-counter%60));}
           else {timerLabel.setText("Overtime: "+(0-counter/3600)+":0"+((0-counter%3600)/60)+":0"+(0-counter%60));}
          }}       
          
       // Beeps at 0, 2 and 4 seconds of overtime, loading a new clip from beep.wav in the working
       // directory each time.
       if(counter==0||counter==-2||counter==-4)
         {   try{
                 beepClip = Applet.newAudioClip(new URL("file:"+System.getProperty("user.dir")+"/beep.wav"));
                 beepClip.play();
             }catch (Exception e) { System.out.println("malformed URL, file beep.wav missing?"); }
         }
       // Stops the last clip; if none was ever loaded, beepClip is null and the exception is
       // caught.
       if(counter==-6)
         {   try{
                 beepClip.stop();
             }catch (Exception e) { System.out.println("malformed URL, file beep.wav missing?"); }
         }
       // After 36000 seconds (ten hours) of overtime, the timer shuts itself off.
       if(counter==-36000) {
           t.stop(); //when i hit things -36000, i make it stop.
           counter=0; //so that the alarm won't go on, so that if the user hits a
           }          //different type of start, the timer doesnt read -36000 seconds
      }
   };
     
  /**
   * Fires every 1000 ms on the Swing event thread; act reads t only when it runs, so declaring it
   * first is fine.
   */
  private static Timer t = new Timer(1000,act);
  
  private void buttonTimerFunc() 
  {
    //bad input is caught here and reported in the text field.
     try { 
     // Converts minutes to whole seconds with truncation, so "1.5" gives 90. Text that does not
     // parse puts "error" in the field and leaves the timer unchanged.
     counter = (int)(60*Double.parseDouble(timerTxtField.getText()));
     if(counter<0) {counter = 0;}
     t.start();
     // A zero entry starts and then at once stops the timer, so nothing ticks.
     if(counter==0) {timerLabel.setText("Time Left: "+0+":"+0);t.stop();}
     } catch (Exception e) {timerTxtField.setText("error");}
  }
  
  private void buttonKillTimerFunc() 
  {
    //a failure to stop the timer is reported in the text field.
     try { 
     // Reset before stopping so a later tick cannot see the old count.
     counter=0;
     t.stop();
     timerLabel.setText("Time Left: "+0+":"+0);
     } catch (Exception e) {timerTxtField.setText("couldn't stop");}
  }
  
  private void buttonInputFunc()
  {
  
  // Writes into the shared TypeDescriptor, so other holders of this reference see the new names
  // even if the file write fails.
  ApptTypes.type1 = type1TxtField.getText();
  ApptTypes.type2 = type2TxtField.getText();
  ApptTypes.type3 = type3TxtField.getText();
  ApptTypes.type4 = type4TxtField.getText();
  ApptTypes.type5 = type5TxtField.getText();
  ApptTypes.type6 = type6TxtField.getText();
  ApptTypes.type7 = type7TxtField.getText();
  ApptTypes.type8 = type8TxtField.getText();
  
      //alternates between data.cc and temp.cc as the file written to.
      if(currentFile.equals("data.cc"))
      {
      try{ 
          // Reads the current file and writes the other one; on failure currentFile is not
          // toggled, so the next Input tries the same direction again.
          writeToFile("data.cc","temp.cc");
          }
      catch (Exception e) {System.out.println(e); return;}
      currentFile = "temp.cc";
      }
      else{
      try{ 
          writeToFile("temp.cc","data.cc");
          }
      catch (Exception e) {System.out.println(e); return;}
      currentFile = "data.cc";
      }
  }
  
  private void writeToFile (String input, String output) throws Exception
  {
  // Keeps the first line, replaces the next eight lines with the type names and copies the rest
  // unchanged. If the file has fewer lines, readLine returns null for the missing ones, and a null
  // first line makes write throw.
  try (BufferedReader reader = new BufferedReader (new FileReader (input));
       BufferedWriter writer = new BufferedWriter (new FileWriter (output))) {
  writer.write(reader.readLine());
  writer.newLine();
  for(int count=0;count<8;count++)
      {
      reader.readLine();
      }//throw out. this throws out the old typedescriptor entries.
      writer.write(ApptTypes.type1);
      writer.newLine();
      writer.write(ApptTypes.type2);
      writer.newLine();
      writer.write(ApptTypes.type3);
      writer.newLine();
      writer.write(ApptTypes.type4);
      writer.newLine();
      writer.write(ApptTypes.type5);
      writer.newLine();
      writer.write(ApptTypes.type6);
      writer.newLine();
      writer.write(ApptTypes.type7);
      writer.newLine();
      writer.write(ApptTypes.type8);
      writer.newLine();
      //this copies the remaining lines until we're at the end of the file.
      String s = reader.readLine();
      // readLine returns null at end of file, which ends the copy.
      while(s!=null)
          {
      writer.write(s);
      writer.newLine();
      s=reader.readLine();
          }
  }
  }    
  
  private void buttonCloseFunc()
  {
      // If the latest data sits in temp.cc, it is copied back so data.cc is current. A failure is
      // only printed, and currentFile is reset anyway.
      if(currentFile.equals("temp.cc")) {
      try {
          InputDialog.copyTempToData();
          } catch (Exception e) {System.out.println(e);}}
      currentFile = "data.cc";
          
       // Hides the dialog and releases its native resources; the static timer keeps running.
       setVisible(false);
       dispose();
  }
}
