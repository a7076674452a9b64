package belteVio.doc.spec;

import belteVio.BaseFIST;

/**
 * A note attached to a doc spec.
 */
public
class FISTdocSpecNote
extends BaseFIST
{
}
// FISTdocSpecNote
