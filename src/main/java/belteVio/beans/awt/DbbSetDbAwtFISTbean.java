/*
 * A button bound to one database whose root context name is shown in bold. Pressing it switches
 * the browse client to that database, and the button stays pressed while that database is the
 * current one.
 */
package belteVio.beans.awt;

import belteVio.client.DbbrowseFISTclient;
import belteVio.db.FISTdb;
import belteVio.db.FISTdbContext;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiLabel;

public class DbbSetDbAwtFISTbean extends BaseDbbrowseToolAwtFISTbean {


    private FISTdb itsDb;


    public DbbSetDbAwtFISTbean(FISTdb aDb) {
	super();
	itsDb = aDb;
	// The database is referenced for the life of the tool; a null database leaves the button
	// disabled and labelled "Set Db".
	ref(itsDb);
	AwtFISTuiButton button = getButton();
	if ((button != null) &&
	    (itsDb != null)) {
	    FISTdbContext context = itsDb.getRootContext();
	    if (context != null) {
		String name = context.getName();
		// A root context without a name is shown as "Db", for example "Change to Db".
		if (name == null) { name = "Db"; }
		button.setStyledText("<B>" + name + "</B>");
		button.setTooltip("Change to " + name);
	    }
	}
    }


    protected AwtFISTuiButton makeButton() {
	return new AwtFISTuiButton(new AwtFISTuiLabel("Set Db").font("TimesRoman", 10).setMargins(4, 4, 4, 4));
    }


    protected boolean toolEnabled(DbbrowseFISTclient aDclient) {
	return (itsDb != null);
    }


    protected void performTool(DbbrowseFISTclient aDclient) {
	aDclient.setDb(itsDb);
    }


    protected void syncTool2(DbbrowseFISTclient aDclient) {
	AwtFISTuiButton button = getButton();
	if (button != null) {
	    // Compared with equals, so an equal database counts as current; a null database never
	    // does.
	    boolean isCurrent = ((itsDb != null) && (itsDb.equals(aDclient.getDb())));
	    button.setPermaPressed(isCurrent);
	}
    }


}
