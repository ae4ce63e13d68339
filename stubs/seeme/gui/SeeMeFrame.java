// Stand-in for the host editor's class: the editor's window with the plug-in toolbar and the main view.
package seeme.gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import seeme.system.SeeMeContext;

public class SeeMeFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private final JToolBar plugInToolbar = new JToolBar();
    private final MainView mainView;

    public SeeMeFrame(SeeMeContext context) {
        super("SeeMe");
        mainView = new MainView(context);
        add(plugInToolbar, BorderLayout.NORTH);
        add(new JScrollPane(mainView), BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(1200, 800);
    }

    public JToolBar getPlugInToolbar() {
        return plugInToolbar;
    }

    public MainView getMainView() {
        return mainView;
    }
}
