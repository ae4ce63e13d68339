// Stand-in for the host editor's class: hides an element.
package seeme.controller.message;

import seeme.model.structure.Element;

public class HideElementMessage implements IMessage {
    private static final long serialVersionUID = 1L;

    private final transient Element element;

    public HideElementMessage(Element element) {
        this.element = element;
    }

    @Override
    public boolean execute() {
        element.setVisible(false);
        return true;
    }
}
