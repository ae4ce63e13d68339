// Stand-in for the host editor's class: a preferences page refuses its input.
package seeme.gui.prefs;

public class InvalidInputException extends Exception {
    private static final long serialVersionUID = 1L;
}
