// Stand-in for the host editor's class: the listeners on the documents.
package seeme.gui.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import seeme.gui.SeeMeModel;

public class EventCenter {
    private final List<OpenedModelListListener> openedModelListListeners = new CopyOnWriteArrayList<>();
    private final List<FocusTracer> focusListeners = new CopyOnWriteArrayList<>();

    public void addOpenedModelListListener(OpenedModelListListener l) {
        openedModelListListeners.add(l);
    }

    public void removeOpenedModelListListener(OpenedModelListListener l) {
        openedModelListListeners.remove(l);
    }

    public void addModelFocusListener(FocusTracer l) {
        focusListeners.add(l);
    }

    public void removeModelFocusListener(FocusTracer l) {
        focusListeners.remove(l);
    }

    public void fireModelOpened(SeeMeModel sm) {
        openedModelListListeners.forEach(l -> l.modelOpened(sm));
    }

    public void firePrepareModelSave(SeeMeModel sm) {
        openedModelListListeners.forEach(l -> l.prepareModelSave(sm));
    }

    public void fireModelSaved(SeeMeModel sm) {
        openedModelListListeners.forEach(l -> l.modelSaved(sm));
    }

    public void fireModelClosed(SeeMeModel sm) {
        openedModelListListeners.forEach(l -> l.modelClosed(sm));
    }

    public void fireFocusChanged(SeeMeModel sm) {
        focusListeners.forEach(l -> l.focusChanged(sm));
    }
}
