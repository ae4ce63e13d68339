// Stand-in for the host editor's class: a service that adds entries to the canvas popup menu.
package seeme.canvas.editor;

import javax.swing.JComponent;

import seeme.model.structure.Element;

public interface IPopupPlugIn {
    String SERVICE_NAME = "seeme.canvas.editor.IPopupPlugIn";

    void buildCanvasPopupMenu(Element e, short tool, JComponent popupMenu);
}
