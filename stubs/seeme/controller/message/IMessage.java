// Stand-in for the host editor's class: a change of a model, run by its message controller.
package seeme.controller.message;

import java.io.Serializable;

import seeme.model.structure.Model;

public interface IMessage extends Serializable {
    boolean execute();

    /** Hands the message the model it runs on; messages on given elements need none. */
    default void setModel(Model model) {
    }
}
