// Stand-in for the host editor's class: moves elements, with their embedded children, by an offset.
package seeme.controller.message;

import java.util.ArrayList;
import java.util.Collection;

import seeme.model.structure.Element;

public class SetPositionsMessage implements IMessage {
    private static final long serialVersionUID = 1L;

    private final transient Collection<Element> elements;
    private final double dx;
    private final double dy;

    public SetPositionsMessage(Collection<Element> elements, double dx, double dy) {
        this.elements = new ArrayList<>(elements);
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public boolean execute() {
        elements.forEach(e -> e.setPosition(e.getX() + dx, e.getY() + dy));
        return true;
    }

    public Collection<Element> getMovedElements() {
        return elements;
    }
}
