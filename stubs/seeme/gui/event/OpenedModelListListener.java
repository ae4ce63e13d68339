// Stand-in for the host editor's class: told when documents open, save and close.
package seeme.gui.event;

import seeme.gui.SeeMeModel;

public interface OpenedModelListListener {
    void modelOpened(SeeMeModel sm);

    void modelSaved(SeeMeModel sm);

    void modelClosed(SeeMeModel sm);

    void prepareModelSave(SeeMeModel sm);
}
