/*
 * Toolbar tool that lets the user pick one of nine alignment positions from a drop-down with a
 * matching icon set. performTool writes the chosen position into the display client, and syncTool2
 * copies the client's current alignment back into the control.
 */
package belteVio.beans.awt;

import belteVio.client.DisplayFISTclient;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiChoice;
import belteVio.ui.awt.AwtFISTuiIcon;

/**
 * Tool to change alignment
 */
public class AlignAwtFISTbean extends BaseDisplayToolAwtFISTbean
{
  public AlignAwtFISTbean()
  {
    setHelpTool("align");
  }

  protected AwtFISTuiButton makeButton()
  {
    // The nine icon names follow the same order as the nine items below, so one index selects both
    // the entry and its icon.
    String[] iconNames = { "aligntopleft", "aligntop", "aligntopright",
			   "alignleft", "aligncenter", "alignright",
			   "alignbottomleft", "alignbottom",
			   "alignbottomright", };
    AwtFISTuiChoice choice = new AwtFISTuiChoice(new AwtFISTuiIcon(iconNames));
    choice.addItem("Top Left");
    choice.addItem("Top");
    choice.addItem("Top Right");
    choice.addItem("Left");
    choice.addItem("Center");
    choice.addItem("Right");
    choice.addItem("Bottom Left");
    choice.addItem("Bottom");
    choice.addItem("Bottom Right");
    return choice.setTooltip("Align");
  }
  protected boolean toolEnabled(DisplayFISTclient tclient)
  { return true; }
  protected void performTool(DisplayFISTclient tclient)
  {
    AwtFISTuiButton button = getButton();
    if (button instanceof AwtFISTuiChoice) {
      // Choice indices run 0 to 8 and the client's alignment is one higher, so Center (index 4)
      // sets alignment 5. A negative index means nothing is selected and is ignored.
      int n = ((AwtFISTuiChoice)button).getSelectedIndex();
      if (n >= 0)
	tclient.setAlign(n+1);
    }
  }
  protected void syncTool2(DisplayFISTclient tclient)
  {
    // This reverses performTool's mapping, so alignment 5 gives item 4 for both the icon and the
    // selection.
    int item = tclient.getAlign()-1;
    AwtFISTuiButton button = getButton();
    if (button != null)
      button.setIconIndex(item);
    if (button instanceof AwtFISTuiChoice)
      ((AwtFISTuiChoice)button).select(item);
  }
}
