// Stand-in for the host editor's class: gives elements a new size.
package seeme.controller.message;

import java.util.ArrayList;
import java.util.Collection;

import seeme.model.structure.Element;

public class ResizeBasicElementsMessage implements IMessage {
    private static final long serialVersionUID = 1L;

    private final transient Collection<Element> elements;
    private final double width;
    private final double height;

    public ResizeBasicElementsMessage(Collection<Element> elements, double width, double height) {
        this.elements = new ArrayList<>(elements);
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean execute() {
        for (Element e : elements) {
            e.setWidth(width);
            e.setHeight(height);
        }
        return true;
    }

    public Collection<Element> getResizedElements() {
        return elements;
    }
}
