/*
 * Checks that the frame takes its bounds from the first data line, and that saving rewrites only
 * that line with the frame's new bounds.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class CloseTest {
  @Test
  void theFrameTakesLineOneAndClosingSavesItThere() throws Exception {
    Gui.data("tttttttt0000800#kept");
    List<String> lines = Gui.lines();
    // The line is read as a five-digit width, then a four-digit height, x and y: 00700, 0050, 0120
    // and 0034 give the asserted 700 by 50 at 120, 34.
    lines.set(0, "00700005001200034");
    Files.write(Gui.DATA, lines);
    Gui.start();
    assertEquals(new Rectangle(120, 34, 700, 50), ColCal.f.getBounds());

    Gui.edt(() -> ColCal.f.setBounds(40, 310, 650, 70));
    // killWin saves by remStats and then ends the JVM, so the test calls remStats alone
    Method save = ColCal.class.getDeclaredMethod("remStats");
    save.setAccessible(true);
    save.invoke(new ColCal());
    // By the same layout, 650 by 70 at 40, 310 is written as 00650, 0070, 0040, 0310.
    lines.set(0, "00650007000400310");
    assertEquals(lines, Gui.lines());
  }
}
