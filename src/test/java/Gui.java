import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: writes data.cc, starts ColCal as main does (once a JVM; Surefire gives each test
 * class its own) and drives its buttons, canvases and dialogs on the event thread.
 */
class Gui {
  static final Path DATA = Paths.get("data.cc");
  static final String[] HEAD = {"00800006000000000", "green", "red", "magenta", "orange", "blue",
                                "lt gray", "dk gray", "black"};
  /** Year and month of the month shown at the start, as records begin. */
  static final String NOW = new SimpleDateFormat("yyyyMM").format(new Date());

  /** Writes data.cc: the default first nine lines, then the given records. */
  static void data(String... records) throws Exception {
    List<String> lines = new ArrayList<>(Arrays.asList(HEAD));
    lines.addAll(Arrays.asList(records));
    Files.write(DATA, lines);
  }

  static List<String> lines() throws Exception {
    return Files.readAllLines(DATA);
  }

  static void start() throws Exception {
    Files.deleteIfExists(Paths.get("temp.cc"));
    ColCal.main(new String[0]);
    waitFor(() -> CalCanvas.initDone);
    edt(() -> {});
  }

  static void waitFor(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
      Thread.sleep(20);
    assertTrue(done.getAsBoolean());
  }

  static void edt(Runnable r) throws Exception {
    EventQueue.invokeAndWait(r);
  }

  /** Runs r on the event thread without waiting, since a modal dialog blocks it, and returns the dialog it shows. */
  static Dialog opens(String title, Runnable r) throws Exception {
    EventQueue.invokeLater(r);
    waitFor(() -> dialog(title) != null);
    return dialog(title);
  }

  static Dialog dialog(String title) {
    for (Window w : Window.getWindows())
      if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().equals(title))
        return (Dialog) w;
    return null;
  }

  static <T extends Component> List<T> all(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        found.add(type.cast(child));
      if (child instanceof Container)
        found.addAll(all((Container) child, type));
    }
    return found;
  }

  /** A press on the button labelled so, as its ActionEvent. */
  static Runnable click(Container c, String label) {
    for (Button b : all(c, Button.class))
      if (b.getLabel().equals(label))
        return () -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
    throw new AssertionError("no button " + label);
  }

  static Runnable mouse(Component c, int id, int x, int y, int button, int clicks) {
    return () -> c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.getMaskForButton(button), x, y,
                                                clicks, false, button));
  }

  /** A press in the middle of a day's column of the calendar; the day after the last is TD. */
  static Runnable day(int day, int button) {
    double column = (double) ColCal.CalCan.getWidth() / (CalCanvas.CurrentMonth.getDays() + 1);
    return mouse(ColCal.CalCan, MouseEvent.MOUSE_PRESSED, (int) ((day - 0.5) * column), 20, button, 1);
  }

  /** The descriptions of a day's appointments in the month shown, as the day lists them. */
  static List<String> appts(int day) {
    List<String> descrs = new ArrayList<>();
    Day d = CalCanvas.CurrentMonth.getADay(day);
    for (Appt a = d == null ? null : d.getApptHead(); a != null; a = a.getApptNext())
      descrs.add(a.getDescr());
    return descrs;
  }
}
