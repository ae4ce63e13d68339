// Stand-in for the host editor's class: adds an element of a type at a place.
package seeme.controller.message;

import seeme.model.structure.Element;
import seeme.model.structure.Model;

public class CreateBasicElementMessage implements IMessage {
    private static final long serialVersionUID = 1L;

    private final String type;
    private final double x;
    private final double y;
    private transient Model model;
    private transient Element createdElement;

    public CreateBasicElementMessage(String type, double x, double y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    @Override
    public void setModel(Model model) {
        this.model = model;
    }

    @Override
    public boolean execute() {
        if (model == null) {
            return false;
        }
        createdElement = new Element(type, x, y, 120, 60);
        model.addElement(createdElement);
        return true;
    }

    public Element getCreatedElement() {
        return createdElement;
    }
}
