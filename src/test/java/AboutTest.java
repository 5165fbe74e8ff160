/*
 * Checks that the About button opens a modal dialog whose first label reads ColCal, and that its
 * Close button disposes of that dialog.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Label;

import org.junit.jupiter.api.Test;

class AboutTest {
  @Test
  void aboutOpensTheDialogAndCloseShutsIt() throws Exception {
    Gui.data();
    Gui.start();
    // The click is queued without waiting, because the modal dialog blocks the event thread until
    // it closes.
    Dialog about = Gui.opens("About", Gui.click(ColCal.f, "About"));
    assertTrue(about.isModal());
    assertEquals("ColCal", Gui.all(about, Label.class).get(0).getText());
    Gui.edt(Gui.click(about, "Close"));
    assertFalse(about.isDisplayable());
  }
}
