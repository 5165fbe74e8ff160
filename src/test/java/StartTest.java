/*
 * With no data.cc, starting the program writes the nine default lines and titles the frame with
 * the current month and year, spelled in English.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class StartTest {
  @Test
  void firstStartWritesTheDefaultDataAndTitlesThisMonth() throws Exception {
    Files.deleteIfExists(Gui.DATA);
    Gui.start();
    assertEquals(Arrays.asList(Gui.HEAD), Gui.lines());
    // The title format is month name, a comma, then a four-digit year.
    assertEquals(new SimpleDateFormat("MMMM, yyyy", Locale.ENGLISH).format(new Date()), ColCal.f.getTitle());
  }
}
