/*
 * Drives the Preferences dialog. Its first eight text fields rename the appointment types, which
 * are saved to lines two to nine of data.cc and listed in order in the Input Data type Choice. The
 * ninth field sets a countdown in minutes, shown in the ninth label and stopped by Kill Timer.
 * Text that is not a number is rejected by writing "error" into the field. Both tests share one
 * start.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PrefsTest {
  @BeforeAll
  static void start() throws Exception {
    Gui.data();
    Gui.start();
  }

  @Test
  void newTypeNamesGoToLinesTwoToNineAndTheInputDialog() throws Exception {
    String[] names = {"work", "home", "sport", "family", "music", "doctor", "travel", "misc"};
    Dialog pref = Gui.opens("Preferences", Gui.click(ColCal.f, "Prefs"));
    List<TextField> fields = Gui.all(pref, TextField.class);
    Gui.edt(() -> { for (int i = 0; i < 8; i++) fields.get(i).setText(names[i]); });
    Gui.edt(Gui.click(pref, "Input"));
    Gui.edt(Gui.click(pref, "Close"));
    // subList(1, 9) skips the first line, the frame bounds, and takes the eight type names.
    assertEquals(Arrays.asList(names), Gui.lines().subList(1, 9));

    Dialog input = Gui.opens("Input Data", Gui.day(1, MouseEvent.BUTTON3));
    Choice types = Gui.all(input, Choice.class).get(1);
    // Each name follows a two-letter prefix, and the order stays the same from first to eighth.
    assertEquals("Gn - work", types.getItem(0));
    assertEquals("Dk - misc", types.getItem(7));
    Gui.edt(Gui.click(input, "Close"));
  }

  @Test
  void timerCountsDownKillsAndRefusesText() throws Exception {
    Dialog pref = Gui.opens("Preferences", Gui.click(ColCal.f, "Prefs"));
    TextField minutes = Gui.all(pref, TextField.class).get(8);
    Label left = Gui.all(pref, Label.class).get(8);
    // 0.05 minutes is 3 seconds, so the label reaches 0:00:02 well within waitFor's limit of 250
    // polls of 20 ms, which is 5 seconds.
    Gui.edt(() -> minutes.setText("0.05"));
    Gui.edt(Gui.click(pref, "Set Timer"));
    Gui.waitFor(() -> left.getText().equals("Time Left: 0:00:02"));
    Gui.edt(Gui.click(pref, "Kill Timer"));
    // After Kill Timer the label shows this shorter reset text rather than a count.
    assertEquals("Time Left: 0:0", left.getText());

    Gui.edt(() -> minutes.setText("soon"));
    Gui.edt(Gui.click(pref, "Set Timer"));
    assertEquals("error", minutes.getText());
    Gui.edt(Gui.click(pref, "Close"));
  }
}
