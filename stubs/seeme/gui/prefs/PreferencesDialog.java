// Stand-in for the host editor's class: the preferences dialog with a page from each provider.
package seeme.gui.prefs;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import seeme.gui.SeeMeDialog;

public class PreferencesDialog extends SeeMeDialog {
    private static final long serialVersionUID = 1L;

    private final List<AbstractPrefPanel> panels = new ArrayList<>();

    public PreferencesDialog(Frame parent, List<IPrefPanelProvider> providers) {
        super(parent, true, null, 3);
        setTitle("Preferences");
        JTabbedPane pages = new JTabbedPane();
        for (IPrefPanelProvider provider : providers) {
            AbstractPrefPanel panel = provider.create();
            panel.init();
            pages.addTab(panel.title, panel);
            panels.add(panel);
        }
        add(pages);
    }

    /** Saves every page; a page that refuses its input keeps the dialog open. */
    @Override
    protected void okActionPerformed(ActionEvent evt) {
        try {
            for (AbstractPrefPanel panel : panels) {
                panel.saveSettings();
            }
            super.okActionPerformed(evt);
        } catch (InvalidInputException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }
}
