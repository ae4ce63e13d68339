// Stand-in for the host editor's class: a page of the preferences dialog.
package seeme.gui.prefs;

import javax.swing.JPanel;

public abstract class AbstractPrefPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public enum Exitcode {
        OK
    }

    protected String title;

    protected abstract void init();

    protected abstract Exitcode saveSettings() throws InvalidInputException;

    public abstract String getID();
}
