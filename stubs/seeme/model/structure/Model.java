// Stand-in for the host editor's class: the elements of one document.
package seeme.model.structure;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import seeme.controller.MessageController;
import seeme.system.SeeMeContextFactory;

public class Model implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The top-level elements; embedded ones are held by their parents. */
    final List<Element> elements = new ArrayList<>();
    private final Element canvasConnector = new Element(ElementTypes.CANVASCONNECTOR, 0, 0, 0, 0);
    private final List<Element> selection = new ArrayList<>();
    private transient MessageController messageController;

    public void addElement(Element element) {
        element.setModel(this);
        elements.add(element);
    }

    /** All elements, embedded ones too, each parent before its children. */
    public List<Element> getAllElements() {
        List<Element> result = new ArrayList<>();
        collect(elements, result);
        return result;
    }

    private static void collect(List<Element> from, List<Element> result) {
        for (Element e : from) {
            result.add(e);
            collect(e.children, result);
        }
    }

    public List<Element> getAllVisibleElements() {
        List<Element> result = getAllElements();
        result.removeIf(e -> !e.isVisible());
        return result;
    }

    public Element getCanvasConnector() {
        return canvasConnector;
    }

    public List<Element> getAllSelectedElements() {
        return new ArrayList<>(selection);
    }

    public void selectElement(Element element) {
        selection.add(element);
    }

    public void deselectElements() {
        selection.clear();
    }

    /** The top-most visible element at the point, or null. */
    public Element getElementOnTarget(double x, double y) {
        Element result = null;
        for (Element e : getAllVisibleElements()) {
            if (e.getBounds().contains(x, y)) {
                result = e;
            }
        }
        return result;
    }

    public List<Element> getAllElementOnTarget(double x, double y) {
        List<Element> result = getAllElements();
        result.removeIf(e -> !e.getBounds().contains(x, y));
        return result;
    }

    public Defaults getDefaults() {
        return new Defaults();
    }

    public synchronized MessageController getMessageController() {
        if (messageController == null) {
            messageController = new MessageController(this);
        }
        return messageController;
    }

    public void repaint() {
        SeeMeContextFactory.getContext().getMainView().repaint();
    }

    public void repaint(Rectangle2D area) {
        SeeMeContextFactory.getContext().getMainView().repaint(area.getBounds());
    }
}
