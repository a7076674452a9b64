/*
 * A button that moves the browse client back one step, enabled only while the client reports that
 * it can go back.
 */
package belteVio.beans.awt;

import belteVio.client.DbbrowseFISTclient;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class DbbGoBackAwtFISTbean extends BaseDbbrowseToolAwtFISTbean {


    public DbbGoBackAwtFISTbean() {
	super();
	setHelpTool("db_goback");
    }


    protected AwtFISTuiButton makeButton() {
	return new AwtFISTuiButton(new AwtFISTuiIcon("goback"), "Go Back").setTooltip("Go Back");
    }


    protected boolean toolEnabled(DbbrowseFISTclient aDclient) {
	return aDclient.canGoBack();
    }


    protected void performTool(DbbrowseFISTclient aDclient) {
	aDclient.goBack();
    }


}
