import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Modal dialog opened by the About button; it names the program and closes on its Close button.
 */
class AboutDialog extends Dialog implements ActionListener {
  private Button ButtonClose = new Button("Close");

  public AboutDialog(Frame f, int x, int y) {
    super(f,"About",true);
    setLocation(x,y);
    setSize(230,170);
    setResizable(false);
    add("Center", new Label("ColCal", Label.CENTER));
    ButtonClose.addActionListener(this);
    add("South", ButtonClose);
  }

  public void actionPerformed(ActionEvent ae) {
    String whichPressed = ae.getSource().toString();
    if (whichPressed.indexOf("Close") > -1)
      buttonCloseFunc();
  }

  private void buttonCloseFunc() {
    setVisible(false);
    dispose();
  }
}
