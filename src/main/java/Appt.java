/**
 * Holds one appointment as a node of a singly linked list: a type code, a done flag, a
 * description, start and end times kept both as HHMM integers and as "HH:MM" strings, and a
 * recurrence kind. The first constructor takes every value ready-made, and the second parses
 * fixed-width digit strings. The hour and minute getters split the HHMM integers, and mark toggles
 * the done flag.
 */
class Appt {

  private boolean isDone;
  private int type;
  private String descr;
  private int time1;
  private int time2;
  private String strTime1;
  private String strTime2;
  private Appt apptNext;
  private int recurTodo;

  public Appt( int type, boolean isDone, String descr, int time1, int time2, String strTime1 , String strTime2, int recurTodo ) {
    this.isDone = isDone;	
    this.type = type;
    this.descr = descr;
    this.time1 = time1;
    this.time2 = time2;
    this.strTime1 = strTime1;
    this.strTime2 = strTime2;
    this.apptNext = null;
    this.recurTodo = recurTodo;
  }

  public Appt( String strType, char isDone, String strTime1, String strTime2, String descr ) {
    // For "07" this gives 0*10 + 7 = 7, so both characters must be digits.
    this.type = (strType.charAt(0)-48)*10 + strType.charAt(1)-48;  // -48 is ascii offset for zero
    this.descr = descr;
    // For "0930", time1 becomes 930 and strTime1 becomes "09:30", so getHour1 returns 9 and
    // getMin1 returns 30.
    this.time1 = (strTime1.charAt(0)-48)*1000 + (strTime1.charAt(1)-48)*100 + 
      (strTime1.charAt(2)-48)*10 + (strTime1.charAt(3)-48);
    this.strTime1 = strTime1.substring(0,2) + ":" + strTime1.substring(2);
    // check for "-1"
    if(strTime2.equals("-1")) {
      this.time2 = -1;
      this.strTime2 = "-1";
    } else {
      this.time2 = (strTime2.charAt(0)-48)*1000 + (strTime2.charAt(1)-48)*100 + 
	(strTime2.charAt(2)-48)*10 + (strTime2.charAt(3)-48);
      this.strTime2 = strTime2.substring(0,2) + ":" + strTime2.substring(2);
    }
    this.apptNext = null;
    // Any character other than '0' counts as done.
    if( isDone == '0' ) {
      this.isDone = false;
    } else {
      this.isDone = true;
    }

  }

  // return methods
  public int getType() {
    return( this.type );
  }

  public String getDescr() {
    return( this.descr );
  }

  public String getTime1() {
    return( this.strTime1 );
  }

  public String getTime2() {
    return( this.strTime2 );
  }

  public int getHour1() {
    return( this.time1/100 );
  }

  public int getMin1() {
    return( this.time1%100 );
  }

  public int getHour2() {
    return( this.time2/100 );
  }

  public int getMin2() {
    return( this.time2%100 );
  }

  public Appt getApptNext() {
    return( this.apptNext );
  }

  public void setApptNext( Appt newAppt ) {
    this.apptNext = newAppt;
  }

  public boolean isDone() {
    return( this.isDone );
  }

  public int getRecurTodo() {
    return( this.recurTodo );
  } 

  public void mark() {
    if( isDone == true) {
      isDone = false;
    } else {
      isDone = true;
    }
  }

}
