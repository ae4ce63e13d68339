// Stand-in for the host editor's class: the editor's window with its menu, the plug-in toolbar and the main view.
package seeme.gui;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import seeme.gui.prefs.IPrefPanelProvider;
import seeme.gui.prefs.PreferencesDialog;
import seeme.model.structure.Model;
import seeme.plugin.PlugInException;
import seeme.system.SeeMeContext;

public class SeeMeFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    /** A menu action that may fail, as opening and saving files may. */
    private interface MenuAction {
        void run() throws Exception;
    }

    private final JToolBar plugInToolbar = new JToolBar();
    private final MainView mainView;
    private final JFileChooser fileChooser = new JFileChooser();

    public SeeMeFrame(SeeMeContext context) {
        super("Modelling editor (stand-in)");
        mainView = new MainView(context);
        add(plugInToolbar, BorderLayout.NORTH);
        add(new JScrollPane(mainView), BorderLayout.CENTER);

        SeeMeProjectManager models = context.getSeeMeProjectManager();
        JMenu modelMenu = new JMenu("Model");
        item(modelMenu, "New model", () -> models.open(new SeeMeModel(new Model(), null)));
        item(modelMenu, "Open…", () -> {
            if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                models.open(fileChooser.getSelectedFile());
            }
        });
        item(modelMenu, "Save…", () -> {
            if (models.getCurrentModel() != null && fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                models.save(models.getCurrentModel(), fileChooser.getSelectedFile());
            }
        });
        item(modelMenu, "Close", () -> {
            if (models.getCurrentModel() != null) {
                models.close(models.getCurrentModel());
            }
        });
        JCheckBoxMenuItem grid = new JCheckBoxMenuItem("Grid");
        grid.addActionListener(e -> context.getController().getGridController().setGridActive(grid.isSelected()));
        modelMenu.add(grid);
        item(modelMenu, "Preferences…", () -> new PreferencesDialog(this, context.getServiceManager()
                .getServices(IPrefPanelProvider.SERVICE_NAME, IPrefPanelProvider.class)).setVisible(true));
        JMenu openModels = new JMenu("Open models");
        openModels.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                openModels.removeAll();
                for (SeeMeModel m : models.getOpenModels()) {
                    JRadioButtonMenuItem choice = new JRadioButtonMenuItem(m.toString(), m == models.getCurrentModel());
                    choice.addActionListener(a -> models.setCurrentModel(m));
                    openModels.add(choice);
                }
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(modelMenu);
        menuBar.add(openModels);
        setJMenuBar(menuBar);

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                try {
                    context.getPlugInManager().shutdown();
                } catch (PlugInException ex) {
                    ex.printStackTrace();
                }
            }
        });
        setSize(1200, 800);
    }

    private void item(JMenu menu, String text, MenuAction action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> {
            try {
                action.run();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, ex.toString());
            }
            repaint();
        });
        menu.add(item);
    }

    public JToolBar getPlugInToolbar() {
        return plugInToolbar;
    }

    public MainView getMainView() {
        return mainView;
    }
}
