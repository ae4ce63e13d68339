/*
 * Hooks the brainstorming feature into the host application. init builds one MessengerAdapter and
 * hands it to both the preference panel factory and the brainstorming manager. It also registers
 * the preference and popup services and adds a toolbar button. The toolbar button and the canvas
 * popup item share one listener that calls initBrainstormingOnLocation, which asks the manager to
 * create a brainstorming. init must run before the popup menu is built or the published method is
 * called, because the listener and manager fields are only set there.
 */
package plugins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

import seeme.canvas.editor.IPopupPlugIn;
import seeme.gui.SeeMeResourceGrabber;
import seeme.gui.prefs.IPrefPanelProvider;
import seeme.model.structure.Element;
import seeme.plugin.PlugInDetail;
import seeme.plugin.PlugInException;
import seeme.plugin.PlugInPublishedMethod;
import seeme.plugin.SimplePlugInImpl;

import tordalor.brainstormingreloaded.canvas.BrainTablePainter;
import tordalor.brainstormingreloaded.controller.BrainstormingManager;
import tordalor.brainstormingreloaded.controller.IBrainstormingManager;
import tordalor.brainstormingreloaded.io.MessengerAdapter;
import tordalor.brainstormingreloaded.prefs.BrainstormingPrefPanelFactory;

@PlugInDetail(
    plugInId = "plugins.BrainstormingReloaded",
    requiredPlugIns = {"plugins.MessagingService", "plugins.ImageProfileSupport", "plugins.QuickFormat" },
    icon = "plugins/brain.gif",
    imageBase = "/resources/",
    provider = "PS",
    description = "Rewrite des ursprünglichen Brainstorming Plugins zur Umsetzung neuer Features",
    resourceBundle = "resources.tordalor.brainstorming")
    public class BrainstormingReloaded extends SimplePlugInImpl implements IPopupPlugIn {
	// A single instance is reused by the toolbar button and every popup menu item, so both routes
	// create a brainstorming the same way.
	private class CreateBrainstormingActionListener implements ActionListener {
	    @Override
	    public void actionPerformed(final ActionEvent e) {
		initBrainstormingOnLocation();
	    }
	}

	private static final Logger LOGGER = Logger.getLogger(BrainstormingReloaded.class);
	private CreateBrainstormingActionListener createBrainstormingActionListener;
	private IBrainstormingManager brainstormingManager;
	private BrainstormingPrefPanelFactory prefPanelFactory;

	@Override
	public void init() throws PlugInException {
	    // The preference panels and the manager are built on this same adapter object.
	    final MessengerAdapter messengerAdapter = new MessengerAdapter();

	    prefPanelFactory = new BrainstormingPrefPanelFactory(messengerAdapter);
	    itsServiceManager.registerService(IPrefPanelProvider.SERVICE_NAME, prefPanelFactory, null);

	    itsServiceManager.registerService(IPopupPlugIn.SERVICE_NAME, this, null);

	    // Toolbar button für Menüeintrag
	    createBrainstormingActionListener = new CreateBrainstormingActionListener();
	    final JButton createButton = new JButton(SeeMeResourceGrabber.getAnyIcon(BrainstormingReloaded.class,
		    "plugins/brain.gif"));
	    createButton.addActionListener(createBrainstormingActionListener);
	    itsPlugInHost.getPlugInToolbar().add(createButton);

	    // brainstorming einrichten
	    brainstormingManager = new BrainstormingManager(messengerAdapter);
	    brainstormingManager.startup();

	    // startup
	    new BrainTablePainter();
	    LOGGER.info("Brainstorming Plugin started!");
	}

	@Override
	public void shutdown() throws PlugInException {
	    // Unregisters the same objects that init registered, so it expects init to have completed.
	    itsServiceManager.unregisterService(IPrefPanelProvider.SERVICE_NAME, prefPanelFactory);
	    itsServiceManager.unregisterService(IPopupPlugIn.SERVICE_NAME, this);

	    brainstormingManager.shutdown();
	}

	@PlugInPublishedMethod
	public void initBrainstormingOnLocation() {
	    brainstormingManager.createBrainstorming();
	}

	@Override
	public void buildCanvasPopupMenu(final Element e, final short tool, final JComponent popupMenu) {
	    final JMenu menu = new JMenu("Brainstorming");

	    final JMenuItem createMenuItem = new JMenuItem("Create Brainstorming");
	    createMenuItem.addActionListener(createBrainstormingActionListener);
	    menu.add(createMenuItem);

	    popupMenu.add(menu);
	}

    }
