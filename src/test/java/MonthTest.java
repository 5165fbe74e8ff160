/*
 * Checks that Fwd and Back move the title across the year boundary and reload appointments from
 * data.cc. Dated records show only in their own month. Records starting rrrrrr repeat on their day
 * every month, and rrrr12 records appear only in December. tttttttt records always sit in the TD
 * column. Both tests rewrite data.cc after the shared start, and then step Back and Fwd so that
 * the file is read again.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MonthTest {
  @BeforeAll
  static void start() throws Exception {
    Gui.data();
    Gui.start();
  }

  static void move(String button) throws Exception {
    Gui.edt(Gui.click(ColCal.f, button));
  }

  /** Days 5 to 8 and TD of the month shown, each as its list of descriptions. */
  static String shown() {
    return Arrays.asList(Gui.appts(5), Gui.appts(6), Gui.appts(7), Gui.appts(8),
                         Gui.appts(CalCanvas.CurrentMonth.getDays() + 1)).toString();
  }

  @Test
  void backAndFwdFollowTheMonthAcrossTheYear() throws Exception {
    // The test first steps to December, so the next Fwd has to change the year.
    while (CalCanvas.CurrentMonth.getNameInt() != 12)
      move("Fwd");
    int year = CalCanvas.CurrentYear;
    Gui.data(year + "12050000800#dated", (year + 1) + "01060000800$0900next",
             "rrrrrr070000800#monthly", "rrrr12080000800#yearly", "tttttttt0000800#todo");
    // Stepping Back and then Fwd reloads December from the file that was just written.
    move("Back");
    move("Fwd");
    // The lists are days 5 to 8 and then TD, as shown builds them.
    String december = "[[dated], [], [monthly], [yearly], [todo]]";
    assertEquals("December, " + year, ColCal.f.getTitle());
    assertEquals(december, shown());
    move("Fwd");
    assertEquals("January, " + (year + 1), ColCal.f.getTitle());
    // In January the dated December record and the yearly record drop out, next appears on day 6,
    // and the monthly record and the to-do stay.
    assertEquals("[[], [next], [monthly], [], [todo]]", shown());
    move("Back");
    assertEquals("December, " + year, ColCal.f.getTitle());
    assertEquals(december, shown());
  }

  @Test
  void aShortNameOnLineNineIsNoRecord() throws Exception {
    String month = CalCanvas.getCurrentYearIntAsString() + CalCanvas.getCurrentMonthIntAsString();
    Gui.data(month + "120700800#gym");
    List<String> lines = Gui.lines();
    // Index 8 is line nine, the last type name; here it holds a short name that must not be read
    // as a record.
    lines.set(8, "Gym");
    Files.write(Gui.DATA, lines);
    move("Back");
    move("Fwd");
    // Day 12 lists only the real record, not the name written on line nine.
    assertEquals(Arrays.asList("gym"), Gui.appts(12));
  }
}
