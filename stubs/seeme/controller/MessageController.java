// Stand-in for the host editor's class: runs a model's messages and counts its undo steps.
package seeme.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import seeme.controller.message.IMessage;
import seeme.model.structure.Model;

public class MessageController {
    private final Model model;
    private final List<SeeMeMessageListener> listeners = new CopyOnWriteArrayList<>();
    private int undoSteps;

    public MessageController(Model model) {
        this.model = model;
    }

    public boolean process(IMessage message) {
        listeners.forEach(l -> l.beforeMessage(message));
        message.setModel(model);
        boolean result = message.execute();
        listeners.forEach(l -> l.onMessage(message));
        return result;
    }

    public void createUndoStep() {
        undoSteps++;
    }

    public int getUndoStepCount() {
        return undoSteps;
    }

    public void addListener(SeeMeMessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SeeMeMessageListener listener) {
        listeners.remove(listener);
    }
}
