// Stand-in for the host editor's class: passes a change of the current document on.
package seeme.gui.event;

import seeme.gui.SeeMeModel;
import seeme.model.event.ModelEvent;
import seeme.model.structure.Model;

public class FocusTracer {
    public interface TracingModelChangeListener {
        void modelChanged(ModelEvent event);

        void changeCurrentModel(SeeMeModel sm);

        void internalModelChanged(SeeMeModel sm, Model previous);
    }

    private final TracingModelChangeListener listener;

    public FocusTracer(TracingModelChangeListener listener) {
        this.listener = listener;
    }

    void focusChanged(SeeMeModel sm) {
        listener.changeCurrentModel(sm);
    }
}
