package belteVio.client;

import belteVio.FISTobj;

/**
 * A client: the logic behind a piece of UI, driving its widgets and handed to undo and redo
 * records.
 */
public interface FISTclient extends FISTobj {
}
