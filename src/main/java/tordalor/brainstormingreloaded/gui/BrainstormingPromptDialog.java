/*
 * Lets the user edit a brainstorming topic in a dialog with one labelled text field, pre-filled
 * with the current prompt. Once the dialog closes, callers read getPrompt and isChanged; pressing
 * OK stores the field text and marks the prompt as changed.
 */
package tordalor.brainstormingreloaded.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import plugins.BrainstormingReloaded;

import seeme.gui.SeeMeDialog;
import seeme.gui.SeeMeResourceGrabber;

public class BrainstormingPromptDialog extends SeeMeDialog {
  private static final long serialVersionUID = 3603898987054284556L;

  private JTextField jtPrompt;

  private String prompt;
  private boolean changed; // indicates changes of the prompt

  public BrainstormingPromptDialog(Frame parent, boolean modal, Icon icon, int deco, String prompt) {
    super(parent, modal, icon, deco);
    this.prompt = prompt;
    setTitle(SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "edit-topic-title"));
    initComponents();
  }

  private void initComponents() {
    JPanel panel = new JPanel(new MigLayout("", "[][grow]"));
    panel.add(new JLabel(SeeMeResourceGrabber.getText(BrainstormingReloaded.class, "edit-topic-label") + ": "));

    jtPrompt = new JTextField(prompt);
    // The whole text is selected so that typing replaces it; prompt must be non-null here, as its
    // length is read.
    jtPrompt.setSelectionStart(0);
    jtPrompt.setSelectionEnd(prompt.length());
    panel.add(jtPrompt, "growx");
    add(panel);
  }

  @Override
  protected void okActionPerformed(ActionEvent evt) {
    super.okActionPerformed(evt);
    this.prompt = jtPrompt.getText();
    // Set on every OK, even when the text is unchanged; without OK it stays false and the prompt
    // stays as passed in.
    this.changed = true;
  }

  public String getPrompt() {
    return prompt;
  }

  public boolean isChanged() {
    return changed;
  }
}
