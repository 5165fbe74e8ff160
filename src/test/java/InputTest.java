import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Choice;
import java.awt.Dialog;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InputTest {
  @BeforeAll
  static void start() throws Exception {
    Gui.data();
    Gui.start();
  }

  /**
   * New records are appended, so the last line of the file is the record just saved.
   */
  static String last() throws Exception {
    List<String> lines = Gui.lines();
    return lines.get(lines.size() - 1);
  }

  @Test
  void aRightPressOnADayAddsAnAppointment() throws Exception {
    Dialog input = Gui.opens("Input Data", Gui.day(17, MouseEvent.BUTTON3));
    // day, year, from, to and description
    List<TextField> fields = Gui.all(input, TextField.class);
    assertEquals("17", fields.get(0).getText());
    // From 930 and To 11 are saved as 0930 and 1100, so a short To is read as whole hours.
    Gui.edt(() -> { fields.get(2).setText("930"); fields.get(3).setText("11"); });
    List<String> before = Gui.lines();
    Gui.edt(Gui.click(input, "Input"));
    // With no description, only that field is marked and the file stays the same.
    assertEquals("error", fields.get(4).getText());
    assertEquals(before, Gui.lines());

    Gui.edt(() -> fields.get(4).setText("Dentist"));
    Gui.edt(Gui.click(input, "Input"));
    // The record is the year and month, day 17, the flags 000, From 0930, then $ with the To time
    // 1100, then the description.
    assertEquals(Gui.NOW + "170000930$1100Dentist", last());
    assertEquals(Arrays.asList("Dentist"), Gui.appts(17));

    // the day is checked against the month chosen, not the month shown
    Choice month = Gui.all(input, Choice.class).get(0);
    // The month at index 1 rejects day 30, while index 0 accepts 31 below and is saved as month
    // 01.
    Gui.edt(() -> { month.select(1); fields.get(0).setText("30"); });
    Gui.edt(Gui.click(input, "Input"));
    assertEquals("error", fields.get(0).getText());
    Gui.edt(() -> { month.select(0); fields.get(0).setText("31"); });
    Gui.edt(Gui.click(input, "Input"));
    // The year comes from the current year; only the month and the day follow the dialog.
    assertEquals(Gui.NOW.substring(0, 4) + "01310000930$1100Dentist", last());

    // a save that fails, here for want of data.cc, is not drawn as if saved
    Files.delete(Gui.DATA);
    // getNameInt counts months from 1 and the Choice counts from 0, hence the minus one.
    Gui.edt(() -> { month.select(CalCanvas.CurrentMonth.getNameInt() - 1); fields.get(0).setText("18"); });
    Gui.edt(Gui.click(input, "Input"));
    assertEquals(Collections.emptyList(), Gui.appts(18));
    // The file is written again so that later saves and the next test find data.cc.
    Gui.data();
    Gui.edt(Gui.click(input, "Close"));
  }

  @Test
  void aRightPressOnTheToDoColumnAddsAToDo() throws Exception {
    // One past the last day is the TD column, as Gui.day maps it.
    Dialog input = Gui.opens("Input Data", Gui.day(CalCanvas.CurrentMonth.getDays() + 1, MouseEvent.BUTTON3));
    assertEquals("ToDo List", Gui.all(input, Choice.class).get(2).getSelectedItem());
    List<TextField> fields = Gui.all(input, TextField.class);
    Gui.edt(() -> fields.get(4).setText("Shopping"));
    Gui.edt(Gui.click(input, "Input"));
    // A to-do has tttttttt in place of the date, and the From left empty is saved as 0000,
    // followed by # because there is no To.
    assertEquals("tttttttt0000000#Shopping", last());
    // the month holds the to-do once, in the TD column
    List<String> held = new ArrayList<>();
    // Every day of the month is walked, so a copy filed under a real date would also be counted.
    for (Day d = CalCanvas.CurrentMonth.getDayHead(); d != null; d = d.getDayNext())
      held.addAll(Gui.appts(d.getDate()));
    assertEquals(1, Collections.frequency(held, "Shopping"));
    assertEquals(Arrays.asList("Shopping"), Gui.appts(CalCanvas.CurrentMonth.getDays() + 1));

    // a From time alone leaves To at its "optional" hint, which means no end time
    Gui.edt(() -> { fields.get(2).setText("930"); fields.get(4).setText("Errands"); });
    Gui.edt(Gui.click(input, "Input"));
    Gui.edt(Gui.click(input, "Close"));
    assertEquals("tttttttt0000930#Errands", last());
  }
}
