import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Choice;
import java.awt.Dialog;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InputTest {
  @BeforeAll
  static void start() throws Exception {
    Gui.data();
    Gui.start();
  }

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
    Gui.edt(() -> { fields.get(2).setText("930"); fields.get(3).setText("11"); });
    List<String> before = Gui.lines();
    Gui.edt(Gui.click(input, "Input"));
    assertEquals("error", fields.get(4).getText());
    assertEquals(before, Gui.lines());

    Gui.edt(() -> fields.get(4).setText("Dentist"));
    Gui.edt(Gui.click(input, "Input"));
    Gui.edt(Gui.click(input, "Close"));
    assertEquals(Gui.NOW + "170000930$1100Dentist", last());
    assertEquals(Arrays.asList("Dentist"), Gui.appts(17));
  }

  @Test
  void aRightPressOnTheToDoColumnAddsAToDo() throws Exception {
    Dialog input = Gui.opens("Input Data", Gui.day(CalCanvas.CurrentMonth.getDays() + 1, MouseEvent.BUTTON3));
    assertEquals("ToDo List", Gui.all(input, Choice.class).get(2).getSelectedItem());
    Gui.edt(() -> Gui.all(input, TextField.class).get(4).setText("Shopping"));
    Gui.edt(Gui.click(input, "Input"));
    Gui.edt(Gui.click(input, "Close"));
    assertEquals("tttttttt0000000#Shopping", last());
  }
}
