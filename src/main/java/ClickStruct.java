/**
 * Pairs the number of a clicked appointment with the number of a clicked box; both are set only by
 * the constructor and read through getters.
 */
class ClickStruct {
  private int apptClicked;   // appointment clicked
  private int boxClicked;   // box clicked
  
  ClickStruct( int apptClicked, int boxClicked ) {
    this.apptClicked = apptClicked;
    this.boxClicked = boxClicked;
  }

  public int getApptClicked() {
    return( apptClicked );
  }

  public int getBoxClicked() {
    return( boxClicked );
  }
}
