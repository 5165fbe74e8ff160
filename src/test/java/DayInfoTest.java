/*
 * Drives the day popup. A held left press on a day with appointments shows a dialog titled with
 * the date, and releasing the button hides it. A press on an empty day shows no dialog and puts a
 * hint in the frame title instead. Inside the dialog, presses on a row's Mark and Kill boxes
 * change data.cc and the month's appointment list. Both tests share one start, so the data written
 * here stays the same between them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DayInfoTest {
  /**
   * Both records fall on day 10 of the month shown; the character after the day and two more
   * digits is the done flag that Mark flips.
   */
  static final String ALPHA = Gui.NOW + "100100800#alpha", BETA = Gui.NOW + "100200900$1000beta";

  @BeforeAll
  static void start() throws Exception {
    Gui.data(Gui.NOW + "050000800#one", Gui.NOW + "050100900#two", ALPHA, BETA);
    Gui.start();
  }

  static String date(int day) {
    return CalCanvas.CurrentMonth.getName() + " " + day + ", " + CalCanvas.CurrentYear;
  }

  @Test
  void aLeftPressShowsTheDayWhileHeld() throws Exception {
    Gui.edt(Gui.day(5, MouseEvent.BUTTON1));
    // The popup is read from the canvas's DID field, which the second press below expects to be
    // null.
    Dialog info = ColCal.CalCan.DID;
    assertTrue(info.isShowing());
    assertEquals(date(5), info.getTitle());
    // one 30 px row an appointment below a 38 px heading
    assertEquals(98, Gui.all(info, DayInfoCanvas.class).get(0).getHeight());
    // A release at 0, 0 is enough to hide the popup, so where the mouse lies does not matter.
    Gui.edt(Gui.mouse(ColCal.CalCan, MouseEvent.MOUSE_RELEASED, 0, 0, MouseEvent.BUTTON1, 1));
    assertFalse(info.isShowing());

    Gui.edt(Gui.day(6, MouseEvent.BUTTON1));
    assertNull(ColCal.CalCan.DID);
    assertEquals(date(6) + " has no appointments.  Right-click to add.", ColCal.f.getTitle());
  }

  /** Presses a box of a row of day 10, then Close; the rows list beta (added last) above alpha. */
  static void press(boolean kill, int row) throws Exception {
    Gui.edt(Gui.day(10, MouseEvent.BUTTON1));
    Dialog info = ColCal.CalCan.DID;
    DayInfoCanvas rows = Gui.all(info, DayInfoCanvas.class).get(0);
    // the Mark box starts at 125 px plus 7 px a character of the longest description, Kill 35 px right
    int box = 125 + 7 * "alpha".length() + (kill ? 35 : 0);
    // Row 1 is the first appointment under the 38 px heading, so y 44 falls inside it and row 2 at
    // 74 falls inside the next; x lands 6 px into the box.
    Gui.edt(Gui.mouse(rows, MouseEvent.MOUSE_PRESSED, box + 6, 14 + 30 * row, MouseEvent.BUTTON1, 1));
    Gui.edt(Gui.click(info, "Close"));
  }

  @Test
  void markFlipsTheDoneFlagAndKillRemovesTheRecord() throws Exception {
    press(false, 1);
    List<String> lines = Gui.lines();
    // Index 12 is the fourth record after the nine fixed lines, which is beta; its done flag has
    // gone from 0 to 1.
    assertEquals(Gui.NOW + "100210900$1000beta", lines.get(12));
    // Alpha is now the second row, under beta, and Kill removes its line from the file.
    press(true, 2);
    lines.remove(ALPHA);
    assertEquals(lines, Gui.lines());
    assertEquals(Arrays.asList("beta"), Gui.appts(10));
    // With alpha gone, beta heads the day's list and keeps the mark made above.
    assertTrue(CalCanvas.CurrentMonth.getADay(10).getApptHead().isDone());
  }
}
