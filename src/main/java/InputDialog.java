import java.awt.Button;
import java.awt.Choice;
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

/**
 * Modal dialog that checks the entered fields, pads them to fixed widths and appends one record
 * line to data.cc by way of temp.cc.
 */
class InputDialog extends Dialog implements ActionListener {
    
private Label yearLabel = new Label("Year",Label.LEFT);
private TextField yearTxtField;
private Label monthLabel = new Label("Month", Label.LEFT);
private Choice monthChoice = new Choice();
private Label dayLabel = new Label("Day", Label.LEFT);
private TextField dayTxtField;
private Label fromLabel = new Label("From (ex 1524)", Label.LEFT);
private TextField fromTxtField = new TextField(10);
private Label toLabel = new Label("To (optional)", Label.LEFT);
private TextField toTxtField = new TextField(10);
private Label descrLabel = new Label("Description", Label.LEFT);
private TextField descrTxtField = new TextField(10);
private Label typeLabel = new Label("Type", Label.LEFT);
private Choice typeChoice = new Choice();
private Label recurLabel = new Label("Recurring / ToDo List", Label.LEFT);
private Choice recurChoice = new Choice();
private CalCanvas TheCC;
private TypeDescriptor ApptTypes;

private Month currentMonth;
private String currentFile = "data.cc";

private Button ButtonInput = new Button("Input"),
               ButtonClose = new Button("Close");

public InputDialog(Frame frame, int year, Month currentMonth, int day, CalCanvas cc, int locX, int locY)
    {
        super(frame,"Input Data",true);  //modal
        
        setLocation(locX, locY);
        setSize(260,272);
        setResizable(false);
        
        ButtonInput.addActionListener(this);
        ButtonClose.addActionListener(this);

        TheCC = cc;
        ApptTypes = TheCC.getApptTypes();
        this.currentMonth = currentMonth;
        
        // fill choice of months, typechoice, recurChoice
        monthChoice.add("Jan");
        monthChoice.add("Feb");
        monthChoice.add("Mar");
        monthChoice.add("Apr");
        monthChoice.add("May");
        monthChoice.add("Jun");
        monthChoice.add("Jul");
        monthChoice.add("Aug");
        monthChoice.add("Sep");
        monthChoice.add("Oct");
        monthChoice.add("Nov");
        monthChoice.add("Dec");
        monthChoice.select(this.currentMonth.getNameInt() - 1);

        // color code + type name
        typeChoice.add("Gn - " + ApptTypes.type1);
        typeChoice.add("Rd - " + ApptTypes.type2);
        typeChoice.add("Mg - " + ApptTypes.type3);
        typeChoice.add("Or - " + ApptTypes.type4);
        typeChoice.add("Bl - " + ApptTypes.type5);
        typeChoice.add("Lt - " + ApptTypes.type6);
        typeChoice.add("Md - " + ApptTypes.type7);
        typeChoice.add("Dk - " + ApptTypes.type8);

        typeChoice.select(0);
        
        yearTxtField = new TextField(String.valueOf(year), 4);
        
        recurChoice.add("No");
        recurChoice.add("ToDo List");
        recurChoice.add("Monthly");
        recurChoice.add("Yearly");
        
        // input dialog is either from calender, or from Month menu
        if(day <= currentMonth.getDays()) {
            // from calender
            recurChoice.select(0);      // "no" selected
            dayTxtField = new TextField(String.valueOf(day), 2);
        } else {   // from month menu
            recurChoice.select(1);      // "todo list" selected
            dayTxtField = new TextField("optional", 2);
            fromTxtField = new TextField("optional", 4);
            toTxtField = new TextField("optional", 4);
        }
        
        Panel p = new Panel(new GridLayout(9, 2));
        p.add(dayLabel);
        p.add(dayTxtField);
        p.add(monthLabel);
        p.add(monthChoice);
        p.add(yearLabel);
        p.add(yearTxtField);
        p.add(fromLabel);
        p.add(fromTxtField);
        p.add(toLabel);
        p.add(toTxtField);
        p.add(typeLabel);
        p.add(typeChoice);
        p.add(descrLabel);
        p.add(descrTxtField);
        p.add(recurLabel);
        p.add(recurChoice);
        p.add(ButtonInput);
        p.add(ButtonClose);
        
        add(p);
        
    }

public void actionPerformed(ActionEvent evt) {
    String name = evt.getSource().toString();

    // Matches on the button label appearing in the event source's string form, so the labels
    // "Input" and "Close" must stay distinct.
    if (name.indexOf("Input") > -1)  buttonInputFunc();
    if (name.indexOf("Close") > -1)  buttonCloseFunc();

}

private void buttonInputFunc() {

    String day1 = dayTxtField.getText();
    String year1 = yearTxtField.getText();
    String from1 = fromTxtField.getText();
    String to1 = toTxtField.getText();
    String descr1 = descrTxtField.getText();
    int recur = recurChoice.getSelectedIndex();

    // protect against incorrectly entered values
    if(check(day1, String.valueOf(new Month(monthChoice.getSelectedIndex() + 1).getDays()), dayTxtField, 2) == 1){
        return;
    }

    // protect against incorrectly entered values
    if(check(from1, "23", fromTxtField, 4) == 1){
        return;
    }
    
    // protect against incorrectly entered values
    if(check(to1, "23", toTxtField, 4) == 1){
        return;
    }
    
    // further protection of time values
    if(from1.length() == 4 && from1.compareTo("2359") > 0 || from1.length() == 0) {
        fromTxtField.setText("error");
        return;
    } else {
        if(to1.length() == 4 && to1.compareTo("2359") > 0) {
            toTxtField.setText("error");
            return;
        }
    }
    
    // With the length fixed at 4, string order equals numeric order for digit strings.
    if(year1.length() != 4 || year1.compareTo("1000") < 0 || year1.compareTo("9999") > 0) {
        yearTxtField.setText("error");
        return;
    } 
    
    if(descr1.equals("") || descr1.equals("error")) {
        descrTxtField.setText("error");
        return;
    }
    
    // Month, type and day are padded to two characters because Month.addAppt reads exactly two
    // characters for type and date.
    String month1 = String.valueOf(monthChoice.getSelectedIndex() + 1);  // index is 0...11
    
    // useful for sorting purposes to add leading 0's
    if (month1.length() == 1) {
        month1 = new StringBuffer().append("0").append(month1).toString();
    }

    String type1 = String.valueOf(typeChoice.getSelectedIndex());
    
    // leading 0
    if (type1.length() == 1) {
        type1 = new StringBuffer().append("0").append(type1).toString();
    }

    // create leading 0's
    if (day1.length() == 1) {
        day1 = new StringBuffer().append("0").append(day1).toString();
    }
    if (to1.equals("") || to1.equals("optional")) {
        to1 = "-1";  // no "to" time entered
    }

    // Times are normalised to four digits: "9" becomes "0900", "15" becomes "1500" and "930"
    // becomes "0930".
    if (from1.length() == 1) {
        from1 = new StringBuffer().append("0").append(from1).append("00").toString();
    } else if (from1.length() == 2) {
        from1 = new StringBuffer().append(from1).append("00").toString();
    } else if (from1.length() == 3) {
        from1 = new StringBuffer().append("0").append(from1).toString();
    }
    // end of "from" leading 0's

    if (!to1.equals("-1")) {
        if (to1.length() == 1) {
            to1 = new StringBuffer().append("0").append(to1).append("00").toString();
        } else if (to1.length() == 2) {
            to1 = new StringBuffer().append(to1).append("00").toString();
        } else if (to1.length() == 3) {
            to1 = new StringBuffer().append("0").append(to1).toString();
        }
    }

    // make date, month and year not set for TODO list
    if (recur == 1) {  // TODO list
        day1      = "tt";   // not using date 
        month1    = "tt";   // not using month
        year1     = "tttt"; // not using year
        // The "optional" placeholder turns into midnight with no end time.
        if(from1.equals("optional")) {
            from1 = "0000";
            to1   = "-1";
        }
        // todo entries are kept under the day after the last day of the month
        currentMonth.addAppt(String.valueOf(currentMonth.getDays() + 1), type1, '0', from1, to1, descr1, recur);
    } 
    
    if (recur == 2) { // Monthly Recurring
        month1    = "rr";   // not using month
        year1     = "rrrr"; // not using year
        if(from1.equals("optional")) {
            from1 = "0000";
            to1   = "-1";
        }
    }   // end of "if (recur..." if Monthly Recurring
    
    if (recur == 3) { // Yearly Recurring
        year1     = "rrrr"; // not using year
        if(from1.equals("optional")) {
            from1 = "0000";
            to1   = "-1";
        }
    }   // end of "if (recur..." if Yearly Recurring
    
    // write to file
    
    if (currentFile.equals("data.cc")) {
        // copy data.cc to temp.cc and append new data
        try {
            writeToFile("data.cc","temp.cc", day1, month1, year1, type1, from1, to1, descr1);
        } catch (Exception e) {
            System.out.println(e);
            return;
        }
        currentFile = "temp.cc";
        // Only an entry in the month and year currently shown is added to the in-memory month and
        // drawn; a to-do was added above.
        if((monthChoice.getSelectedIndex() + 1) == currentMonth.getNameInt()
           && (year1.equals("rrrr") || year1.equals(CalCanvas.getCurrentYearIntAsString()))) {
            // new appt is in currenly displayed month, so draw it as well
            // marker is '0', for draw
            currentMonth.addAppt(day1, type1, '0', from1, to1, descr1, recur);
        }   // end of "if((...." is currently displayed month
            
        // copy temp.cc back to data.cc
        if(currentFile.equals("temp.cc")) {
            try {
                copyTempToData();
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    
        currentFile = "data.cc";
        TheCC.drawCal();
        
        // end of input
    } else { 
        // temp.cc is the current file, so append to data.cc from it
        try {
            writeToFile("temp.cc", "data.cc", day1, month1, year1, type1, from1, to1, descr1);
        } catch (Exception e) {
            System.out.println(e);
        }
        currentFile = "data.cc";
        return;
    }   // end of "if(currentfile..."
    
}   // end of buttonInputFunc()

/**
 * Any data still pending in temp.cc is copied back to data.cc before the dialog is disposed.
 */
private void buttonCloseFunc() {
    if(currentFile.equals("temp.cc")) {
        try {
            copyTempToData();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }   // end of "if(currentfile..." if temp.cc already opened (in buttoninput)
    currentFile = "data.cc"; // reset so that reopening won't use currentfile = temp.cc
    setVisible(false);
    dispose();

}   // end of buttonCloseFunc()

/**
 * Returns 1 and writes "error" into the field when input fails, otherwise 0. One digit must be
 * 1-9, so "0" fails. Two digits must lie between "10" and limit, compared as strings. Anything
 * longer than limitLength fails. Empty input passes.
 */
private int check(String input, String limit, TextField txtField, int limitLength){
    
    // note: limit must be a two digit numerical string
    int ret = 0;
    
    if (input.equals("optional"))
        return ret;
    // protect against incorrectly entered values
    if(input.length() == 1 && 
              (input.compareTo("1") < 0 || input.compareTo("9") > 0)) {
        txtField.setText("error");
        ret = 1;
        return ret;
    }
    if(input.length() == 2 && 
              (input.compareTo("10") < 0 || input.compareTo(limit) > 0)) {
        txtField.setText("error");
        ret = 1;
        return ret;
    }
    if(input.length() > limitLength) {
        txtField.setText("error");
        ret = 1;
        return ret;
    }
    return ret;
    
}   // end of check
    
/**
 * Overwrites data.cc with temp.cc line by line, ending every line with the platform line
 * separator.
 */
public static void copyTempToData() throws Exception {
    
    BufferedReader inFile = new BufferedReader(new FileReader("temp.cc"));
    BufferedWriter outFile = new BufferedWriter(new FileWriter("data.cc"));

    String line = inFile.readLine();
    while(line != null){
        outFile.write(line);
        outFile.newLine();
        line = inFile.readLine();
    }
    
    inFile.close();
    outFile.close();
    
}   // end of copyTempToData()

/**
 * Copies oldFile to newFile line by line, then appends the new record as the last line.
 */
private void writeToFile(String oldFile, String newFile, String day1, String month1, String year1,
                         String type1, String from1, String to1, String descr1) throws Exception {
    // copy old file to new file, then append new data
    
    BufferedReader inFile = new BufferedReader(new FileReader(oldFile));
    BufferedWriter outFile = new BufferedWriter(new FileWriter(newFile));

    String line = inFile.readLine();
    while(line != null){
        outFile.write(line);
        outFile.newLine();
        line = inFile.readLine();
    }
    
    // marker is always initially 0
    // if to1 != -1, then use "$" rather than the "#" seperator marker
    if (to1.equals("-1")) { 
        String tempString = new StringBuffer().append(year1).append(month1).append(day1).append(type1).append("0").
                append(from1).append("#").append(descr1).toString();
        outFile.write(tempString);
    } else {
        outFile.write(new StringBuffer().append(year1).append(month1).append(day1).append(type1).append("0").
                append(from1).append("$").append(to1).append(descr1).toString());
    } 
    outFile.newLine();

    inFile.close();
    outFile.close();
    
}   // end of writeToFile()

}   // end of InputDialog
