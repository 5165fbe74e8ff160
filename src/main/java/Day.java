/**
 * Day is a class which represents an actual day in a month.
*/
class Day  {

  private int date;
  private int dayOfWeek;
  private int numAppts=0;
  private Day dayNext=null;
  private Appt apptHead=null;

  /**
   * Constructor.
  */

  public Day (int date) {
    this.date=date;
  }

  /**
   * Returns the date (1 - 31).
  */

  public int getDate() {
    return date;
  }

  /**
   * Returns the day of the week.
  */

  public int getDayOfWeek() {
    return dayOfWeek;
  }

  /**
   * Returns the next day in the month. Null if none.
  */

  public Day getDayNext() {
    return dayNext;
  }

  /**
   * Sets the next day in the month.
  */

  public void setDayNext(Day dayNext) {
    this.dayNext=dayNext;
  }

  /**
   * Returns the head of the appt linked list for this day.
  */

  public Appt getApptHead() {
    return apptHead;
  }

  /**
   * Removes the given appt from the linked list for this day.
  */

  public void killAppt(Appt ApptToGo) {
    // ApptToGo must be in this list; otherwise the walk reaches null and throws. The count is
    // decremented before the list is checked.
    numAppts--;
    Appt curr = apptHead;
    if(apptHead==ApptToGo)
      apptHead=apptHead.getApptNext();
    else {
      while(curr.getApptNext()!=ApptToGo)
        curr=curr.getApptNext();
      curr.setApptNext(ApptToGo.getApptNext());
    }
  }

  /**
   *  Adds an appt to the linked list of appts for this day.
  */

  public void addAppt(Appt newAppt) {
    // Prepends, so the list runs newest first. DayInfoCanvas numbers its rows from this head,
    // starting at 1.
    numAppts++;
    newAppt.setApptNext(apptHead);
    apptHead = newAppt;
  }

  /**
   *  Returns length of the longest description in the list of
   *  appts for this day.
  */

  public int getLongestDescr() {
    Appt curr = apptHead;
    int maxLen = 0, len;
    while(curr!=null) {
      len = curr.getDescr().length();
      if(len>maxLen)
        maxLen=len;
      curr=curr.getApptNext();
    }
    return maxLen;
  }

  /**
   * Returns the number of appts for this day.
  */

  public int getNumAppts() {
    return numAppts;
  }

}
