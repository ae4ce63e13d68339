// Stand-in for the host editor's class: a dialog with an icon, the subclass's content, OK and Cancel.
package seeme.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SeeMeDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public static final Icon ICON_QUESTION = UIManager.getIcon("OptionPane.questionIcon");

    private boolean confirmed;

    /** deco: bit 1 shows OK, bit 2 shows Cancel. */
    public SeeMeDialog(Frame parent, boolean modal, Icon icon, int deco) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        add(new JLabel(icon), BorderLayout.WEST);
        JPanel buttons = new JPanel();
        if ((deco & 1) != 0) {
            JButton ok = new JButton("OK");
            ok.addActionListener(this::okActionPerformed);
            buttons.add(ok);
            getRootPane().setDefaultButton(ok);
        }
        if ((deco & 2) != 0) {
            JButton cancel = new JButton("Cancel");
            cancel.addActionListener(e -> dispose());
            buttons.add(cancel);
        }
        add(buttons, BorderLayout.SOUTH);
    }

    protected void okActionPerformed(ActionEvent evt) {
        confirmed = true;
        dispose();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            pack();
            setLocationRelativeTo(getParent());
        }
        super.setVisible(visible);
    }
}
