/**
 * Month holds a month's number, name and day count, plus a singly linked list of Day nodes that
 * carry its appointments. addAppt takes fixed-width digit strings for date, type and times, finds
 * or creates the Day for that date, and hands it a new Appt. Days are found by a linear walk from
 * dayHead, and a new Day is always put at the head.
 */
class Month {
    
private String name;
private int nameInt;
private int days;
private Day dayHead;
    
public Month(int nameInt) {
    
    this.nameInt = nameInt;
    dayHead = null;         // day list initially empty
    
    switch(nameInt) {
        case 1: name = "January";
                days = 31;
                break;
        case 2: name = "February";
                // February's length depends only on CalCanvas.CurrentYear when the Month is built:
                // any year divisible by 4 gives 29 days, e.g. 2024 gives 29 and 2023 gives 28.
                if(CalCanvas.CurrentYear % 4 == 0)
                    days = 29;
                else
                    days = 28;
                break;
        case 3: name = "March";
                days = 31;
                break;
        case 4: name = "April";
                days = 30;
                break;
        case 5: name = "May";
                days = 31;
                break;
        case 6: name = "June";
                days = 30;
                break;
        case 7: name = "July";
                days = 31;
                break;
        case 8: name = "August";
                days = 31;
                break;
        case 9: name = "September";
                days = 30;
                break;
        case 10: name = "October";
                days = 31;
                break;
        case 11: name = "November";
                days = 30;
                break;
        case 12: name = "December";
                days = 31;
                break;       
        // Any other number leaves name null and days at 0.
        default: System.out.println("Bad month");
   }   // end of switch
    
}   // end of Month()
    
public String getName() {
    return name;
}

public int getNameInt() {
    return nameInt;
}

public String getNameIntAsString() {
    
    // Pads to two digits, e.g. 3 gives "03" while 11 stays "11".
    if(nameInt < 10) {
        return new StringBuffer().append("0").append(String.valueOf(nameInt)).toString();
    }
    return String.valueOf(nameInt);
    
}   // end of getNameIntAsString()

public int getDays() {
    return days;
}

public Day getDayHead() {
    return dayHead;
}

/**
 * Returns null when no node in the list has this date.
 */
public Day getADay(int dateNumber){
    
    Day trav = dayHead;
    
    while (trav != null){
        if (trav.getDate() == dateNumber)
            return trav;
        trav = trav.getDayNext();
    }   // end of while
    
    return null;

}   // end of getADay(int)

/**
 * Reads only the first two characters as decimal digits by subtracting 48, the code of '0', e.g.
 * "07" gives 7; a shorter string throws.
 */
public Day getADay(String dateAscii){
    
    int dateNumber;
    
    // convert ascii to integer
    dateNumber = 10 * (dateAscii.charAt(0) - 48) + dateAscii.charAt(1) - 48;
    
    Day trav = dayHead;
    
    while (trav != null) {
        if (trav.getDate() == dateNumber)
            return trav;
        trav = trav.getDayNext();
    }   // end of while

    return null;

}   // end of getADay(String)

/**
 * Prepends without checking for an existing node, so calling this twice for one date leaves a
 * duplicate.
 */
public void addDay(int dateNumber){
    
    Day nday = new Day(dateNumber);
    nday.setDayNext(dayHead);
    dayHead = nday;

}   // end of addDay(int)

public void addDay(String dateAscii){
    
    int dateNumber;
    
    // convert ascii to integer
    dateNumber = 10 * (dateAscii.charAt(0) - 48) + dateAscii.charAt(1) - 48;
    
    Day nday = new Day(dateNumber);
    nday.setDayNext(dayHead);
    dayHead = nday;

}   // end of addDay(String)

/**
 * A marker of '0' makes the appointment's flag false, and any other character makes it true.
 */
public void addAppt(String date, String type, char marker, String from, String to, String descr, int recur){

    boolean flag;
    Day d = getADay(date);
    // A missing day is created first, so the second lookup finds the new head node.
    if(d == null) { // day not in list yet
        int n = 10 * (date.charAt(0) - 48) + date.charAt(1) - 48;
        addDay(n);
        d = getADay(date);
        if(d == null) {
            System.out.println(n);
            System.out.println(date);
        }
    }
    //marker
    if (marker == '0')
        flag = false;
    else flag = true;

    // Type and times must be exactly two and four digits, e.g. from "0930" gives 930 and the label
    // "09:30".
    int t1 = 10 * (type.charAt(0) - 48) + type.charAt(1) - 48;
    int f = 1000 * (from.charAt(0) - 48) + 100 * (from.charAt(1) - 48) + 
            10 * (from.charAt(2) - 48) + from.charAt(3) - 48;
    String f1 = from.substring(0,2) + ":" + from.substring(2);
    int t;
    String t1temp;

    // "-1" means no end time, and it is kept as -1 for both number and label.
    if(to.equals("-1")) {
        t = -1;
        t1temp = "-1";
    } else {
        t = 1000 * (to.charAt(0) - 48) + 100 * (to.charAt(1) - 48) + 
            10 * (to.charAt(2) - 48) + to.charAt(3) - 48;
        t1temp = to.substring(0,2) + ":" + to.substring(2);
    }
    
    Appt na = new Appt(t1, flag, descr, f, t, f1, t1temp, recur);
    d.addAppt(na);
    
}   // end of addAppt()

}   // end of Month
