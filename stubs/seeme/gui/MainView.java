// Stand-in for the host editor's class: the canvas that shows the current model.
package seeme.gui;

import java.awt.Dimension;

import javax.swing.JComponent;

import seeme.system.SeeMeContext;

public class MainView extends JComponent {
    private static final long serialVersionUID = 1L;

    private final SeeMeContext context;

    public MainView(SeeMeContext context) {
        this.context = context;
        setPreferredSize(new Dimension(3000, 2000));
    }
}
