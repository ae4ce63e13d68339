// Stand-in for the host editor's class: a property of an element and its display.
package seeme.model.structure;

import java.io.Serializable;

public class Specification implements Serializable {
    private static final long serialVersionUID = 1L;

    private final TextContainer display = new TextContainer();

    public TextContainer getDisplay() {
        return display;
    }
}
