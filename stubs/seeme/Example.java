// Example start of the stand-in host: does the host editor's part for the plug-in and no more.
package seeme;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;

import plugins.BrainstormingReloaded;
import plugins.MessagingService;
import seeme.gui.SeeMeModel;
import seeme.model.structure.Element;
import seeme.model.structure.ElementTypes;
import seeme.model.structure.Model;
import seeme.plugin.PlugInException;
import seeme.system.SeeMeContext;
import seeme.system.SeeMeContextFactory;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            try {
                start();
            } catch (PlugInException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Starts the messaging service and the plug-in, opens a model with three elements, shows the window. */
    public static SeeMeModel start() throws PlugInException {
        SeeMeContext context = SeeMeContextFactory.getContext();
        context.getPlugInManager().startPlugIn(MessagingService.class);
        context.getPlugInManager().startPlugIn(BrainstormingReloaded.class);

        Model model = new Model();
        String[] types = { ElementTypes.ROLE, ElementTypes.ACTIVITY, ElementTypes.ENTITY };
        for (int i = 0; i < types.length; i++) {
            Element element = new Element(types[i], 80 + 340 * i, 120, 260, 160);
            element.setName(StringUtils.capitalize(types[i].toLowerCase()));
            model.addElement(element);
        }
        SeeMeModel seeMeModel = new SeeMeModel(model, null);
        context.getSeeMeProjectManager().open(seeMeModel);
        context.getSeeMeFrame().setVisible(true);
        return seeMeModel;
    }
}
