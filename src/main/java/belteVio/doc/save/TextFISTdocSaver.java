/*
 * Writes documents as plain text by passing each page or picture graphic through a
 * StdFISTgraphicIndexer, which calls back into this object's indexer methods; those methods emit
 * words and breaks as strings and line ends as CR LF. Without specs, writeDoc walks the first
 * view's pages, or the picture parts when that view has no pages. With specs, addDoc places
 * graphics into a vector by global sequence index, writeVec writes the non-null slots in that
 * order, and dump then releases the page graphics made along the way. A first flag threads through
 * the writes so that a form feed appears only between graphics, even across documents.
 */
package belteVio.doc.save;

import belteVio.FISTindexer;
import belteVio.FISTobj;
import belteVio.FISTprogress;
import belteVio.doc.FISTdoc;
import belteVio.doc.FISTdocPart;
import belteVio.doc.FISTdocPicture;
import belteVio.doc.FISTdocView;
import belteVio.doc.FISTdocViewPage;
import belteVio.doc.FISTdocViewUtils;
import belteVio.doc.spec.FISTdocPartSpec;
import belteVio.doc.spec.FISTdocSpec;
import belteVio.doc.spec.FISTdocViewPageSpec;
import belteVio.doc.spec.FISTdocViewSpec;
import belteVio.doc.spec.FISTdocViewableSpec;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.StdFISTgraphicIndexer;

import java.util.Vector;

public
class TextFISTdocSaver
extends BaseFISTdocSaver
implements FISTindexer
{
	// constructors
	public
	TextFISTdocSaver()
	{
		super("txt", "Text/ascii");
	}


	// implementation methods
	protected boolean
	writeDoc(final FISTdoc tdoc, boolean first)
	{
		// A null document writes nothing and returns the flag unchanged, so a later document still
		// knows whether a separator is due.
		if (tdoc == null)
			return first;

		// write text
		final StdFISTgraphicIndexer indexer = new StdFISTgraphicIndexer(true, true);
		// The indexer is held for the whole call and released once every page or picture has been
		// written.
		ref(indexer);

		FISTdocView tview = null;

		// Only the first view is used; further views are never read.
		if (tdoc.getNumDocViews() > 0)
			tview = tdoc.getDocView(0);

		if ((tview != null) && (tview.getNumViewPages() > 0))
		{
			// have view: save page by page
			FISTgraphic tgraphic;
			FISTdocViewPage tviewpage;

			for (int i = 0; i < tview.getNumViewPages(); i++)
			{
				tviewpage = tview.getViewPage(i);

				if (tviewpage != null)
				{
					// Each page graphic is built fresh, held only while it is indexed, then
					// released; the picture graphics in the other branch are indexed without ref
					// or deref.
					tgraphic = FISTdocViewUtils.makePageGraphic(tviewpage);

					if (tgraphic != null)
					{
						ref(tgraphic);

						// The form feed goes before every graphic except the very first, so two
						// graphics give text, FF, text, with no trailing separator.
						if (first)
							first = false;
						else
							writeC(0x0C);

						indexer.index(tgraphic, this);

						deref(tgraphic);
					}
				}
			}
		}
		else
		{
			// have no view: try picture parts
			FISTdocPart tpart;
			FISTgraphic tgraphic;

			for (int i = 0; i < tdoc.getNumDocParts(); i++)
			{
				tpart = tdoc.getDocPart(i);

				if (tpart instanceof FISTdocPicture)
				{
					tgraphic =
						((FISTdocPicture)tpart).getPictureGraphic();
					if (tgraphic != null)
					{
						if (first)
							first = false;
						else
							writeC(0x0C);

						indexer.index(tgraphic, this);
					}
				}
			}
		}

		// clean up
		deref(indexer);

		// finished
		return first;
	}
	// writeDoc

	private boolean
	willAdd(final FISTdocViewableSpec spec)
	{
		// True when the spec itself is live (not deleted, global index 0 or more) or when any
		// copy, checked recursively, is live; a deleted spec with a live copy still counts.
		if (spec == null)
			return false;

		if (!spec.getDeleted() &&
				(spec.getSequenceGlobalIndex() >= 0))
			return true;

		// check copies
		final FISTdocViewableSpec[] acopy = spec.getCopies();
		if (acopy != null)
		{
			for (int i = 0; i < acopy.length; i++)
			{
				if (willAdd(acopy[i]))
					return true;
			}
		}

		return false;
	}
	// willAdd

	private void
	add(
			final FISTgraphic tgraphic,
			final FISTdocViewableSpec spec,
			final Vector indexed)
	{
		if (tgraphic == null)
			return;

		// get spec info
		boolean doAdd = true;
		// With a null spec the graphic is appended after the last slot.
		int gGlobal = indexed.size();
		FISTdocViewableSpec[] acopy = null;
		if (spec != null)
		{
			acopy = spec.getCopies();
			// The spec's global index picks the slot: with size 2 and index 5 the vector grows to
			// 6, leaving slots 2 to 4 null for writeVec to skip. A later graphic with the same
			// index overwrites the earlier one.
			gGlobal = spec.getSequenceGlobalIndex();
			// A deleted or negative-index spec places nothing itself, but its copies are still
			// visited below, so one graphic can land in several slots or only in a copy's slot.
			if (spec.getDeleted() || (gGlobal < 0))
				doAdd = false;
		}

		// add to set
		if (doAdd)
		{
			// ensure space in vect
			if (indexed.size() < (gGlobal + 1))
				indexed.setSize(gGlobal + 1);

			// add it
			indexed.setElementAt(tgraphic, gGlobal);
		}
		// do add

		// check copies
		if (acopy != null)
		{
			for (int j = 0; j < acopy.length; j++)
				add(tgraphic, acopy[j], indexed);
		}
	}
	// add

	protected void
	addDoc(
			final FISTdoc tdoc,
			final FISTdocViewableSpec[] dvspec,
			final Vector indexed,
			final Vector pageGraphics)
	{
		// Specs that are neither part specs nor view page specs are ignored. Page graphics are
		// held and kept in pageGraphics so that dump can release them after writing. Without
		// specs every item is added, as with a doc spec that has none.
		if (tdoc == null)
			return;
		if (dvspec == null)
		{
			addDoc(tdoc, (FISTdocSpec)null, indexed, pageGraphics);
			return;
		}
		for (int i = 0; i < dvspec.length; i++)
		{
			final FISTdocViewableSpec tspec = dvspec[i];
			if (tspec == null)
				continue;

			if (tspec instanceof FISTdocPartSpec)
			{
				// A part spec names a doc part by its index; only picture parts yield a graphic to
				// add.
				final FISTdocPart tpart =
						tdoc.getDocPart(((FISTdocPartSpec)tspec).getIndex());

				if (tpart != null)
				{
					if (tpart instanceof FISTdocPicture)
					{
						final FISTgraphic tgraphic =
								((FISTdocPicture)tpart).getPictureGraphic();

						if (tgraphic != null)
							add(tgraphic, tspec, indexed);
					}
				}
			}
			else if (tspec instanceof FISTdocViewPageSpec)
			{
				// A view page spec names a page of the first view only.
				final int index = ((FISTdocViewPageSpec)tspec).getIndex();

				FISTdocViewPage tviewp = null;
				final FISTdocView view0 = tdoc.getDocView(0);
				if (view0 != null)
					tviewp = view0.getViewPage(index);

				if (tviewp != null)
				{
					final FISTgraphic tgraphic =
							FISTdocViewUtils.makePageGraphic(tviewp);

					if (tgraphic != null)
					{
						// add
						ref(tgraphic);
						// Recorded before placement so that dump releases it even when add places
						// it in no slot.
						pageGraphics.addElement(tgraphic);
						add(tgraphic, tspec, indexed);
					}
				}
			}
		}
	}


	/**
	 * Matches specs to items by position: page i of view 0 takes page spec i of view spec 0, or,
	 * with no pages, doc part i takes part spec i. An item with no matching spec is added with a
	 * null spec and so appended after the last slot; an item whose spec fails willAdd is skipped
	 * before any page graphic is made.
	 */
	protected void
	addDoc(
			final FISTdoc tdoc,
			final FISTdocSpec docspec,
			final Vector indexed,
			final Vector pageGraphics)
	{
		if (tdoc == null)
			return;

		FISTdocView view0 = null;
		if (tdoc.getNumDocViews() > 0)
			view0 = tdoc.getDocView(0);

		if ((view0 != null) && (view0.getNumViewPages() > 0))
		{
			// use pages
			FISTdocViewSpec viewspec = null;
			FISTdocViewPageSpec pagespec;

			if (docspec != null)
				viewspec = docspec.getViewSpec(0);

			FISTdocViewPage viewpage = null;
			FISTgraphic tgraphic = null;

			for (int i = 0; i < view0.getNumViewPages(); i++)
			{
				viewpage = view0.getViewPage(i);

				pagespec = null;
				if (viewspec != null)
					pagespec = viewspec.getPageSpec(i);

				if ((pagespec != null) && !willAdd(pagespec))
				{
					// not to be added
					continue;
				}

				if (viewpage != null)
				{
					tgraphic = FISTdocViewUtils.makePageGraphic(viewpage);

					if (tgraphic != null)
					{
						ref(tgraphic);
						pageGraphics.addElement(tgraphic);
						add(tgraphic, pagespec, indexed);
					}
				}
			}
		}
		else
		{
			// use picture parts, if any
			FISTdocPartSpec partspec;
			FISTdocPart tpart;

			for (int i = 0; i < tdoc.getNumDocParts(); i++)
			{
				tpart = tdoc.getDocPart(i);

				partspec = null;
				if (docspec != null)
					partspec = docspec.getPartSpec(i);

				if ((partspec != null) && !willAdd(partspec))
				{
					// not to be added
					continue;
				}

				if (tpart instanceof FISTdocPicture)
				{
					final FISTgraphic tgraphic =
							((FISTdocPicture)tpart).getPictureGraphic();
					if (tgraphic != null)
						add(tgraphic, partspec, indexed);
				}
			}
		}
	}


	/**
	 * Writes each non-null slot in vector order, separated by form feeds, and returns the updated
	 * first flag. Progress counts every slot, null ones too, so its total matches the vector size.
	 */
	protected boolean
	writeVec(final Vector graphics, boolean first)
	{
		if (graphics == null)
			return first;

		final FISTprogress progress = getDocProgress();
		if (progress != null)
			progress.start(graphics.size());

		// write vec contents
		final StdFISTgraphicIndexer indexer = new StdFISTgraphicIndexer(true, true);
		ref(indexer);

		FISTgraphic tgraphic;

		for (int i = 0; i < graphics.size(); i++)
		{
			tgraphic = (FISTgraphic)graphics.elementAt(i);

			if (tgraphic != null)
			{
				if (first)
					first = false;
				else
					writeC(0x0C);

				indexer.index(tgraphic, this);
			}

			if (progress != null)
				progress.increment();
		}

		// clean up
		deref(indexer);

		// finished
		return first;
	}

	/**
	 * Releases each object held by addDoc; it has to run after writeVec, because the indexed
	 * vector holds these same graphics.
	 */
	protected void
	dump(final Vector graphics)
	{
		Object o;
		for (int i = 0; i < graphics.size(); i++)
		{
			o = graphics.elementAt(i);

			if (o instanceof FISTobj)
				deref((FISTobj)o);
		}
	}


	// public methods
	public void
	saveDoc(final FISTdoc tdoc)
	{
		initWrite();
		// The true flag means no form feed precedes the first graphic.
		writeDoc(tdoc, true);
		completeWrite();
	}


	/**
	 * A null spec array falls back to the plain save, writing every page or picture.
	 */
	public void
	saveDoc(final FISTdoc tdoc, final FISTdocViewableSpec[] dvspec)
	{
		if (dvspec == null)
		{
			saveDoc(tdoc);
			return;
		}

		// non null doc viewable spec
		initWrite();

		final Vector indexed = new Vector();
		final Vector pageGraphics = new Vector();

		addDoc(tdoc, dvspec, indexed, pageGraphics);

		writeVec(indexed, true);

		dump(pageGraphics);

		completeWrite();
	}

	/**
	 * A null doc spec falls back to the plain save.
	 */
	public void
	saveDoc(final FISTdoc tdoc,
			final FISTdocSpec tdocspec,
			final boolean doHighlight,
			final boolean doShowUninterpreted)
	{
		if (tdocspec == null)
		{
			saveDoc(tdoc);
			return;
		}

		initWrite();

		final Vector indexed = new Vector();
		final Vector pageGraphics = new Vector();

		addDoc(tdoc, tdocspec, indexed, pageGraphics);

		writeVec(indexed, true);

		dump(pageGraphics);

		completeWrite();
	}


	public void
	saveDocs(FISTdoc[] tdoc)
	{
		initWrite();

		if (tdoc != null)
		{
			// The flag carries across documents, so a form feed also separates the last graphic of
			// one document from the first of the next.
			boolean first = true;
			for (int i = 0; i < tdoc.length; i++)
				first = writeDoc(tdoc[i], first);
		}

		completeWrite();
	}


	public void
	saveDocs(FISTdoc[] tdoc, FISTdocViewableSpec[][] dvspec)
	{
		if (dvspec == null)
		{
			saveDocs(tdoc);
			return;
		}

		// non null doc viewable spec vec
		initWrite();

		if (tdoc != null)
		{
			final Vector indexed = new Vector();
			final Vector pageGraphics = new Vector();

			// dvspec[i] goes with tdoc[i], so dvspec needs at least as many entries as tdoc; all
			// documents share one indexed vector, so global indexes order graphics across every
			// document, not within each one.
			for (int i = 0; i < tdoc.length; i++)
				addDoc(tdoc[i], dvspec[i], indexed, pageGraphics);

			writeVec(indexed, true);

			dump(pageGraphics);
		}

		completeWrite();
	}


	public void
	saveDocs(FISTdoc[] tdoc,
			FISTdocSpec[] tdocspec,
			boolean doHighlight,
			boolean doShowUninterpreted)
	{
		if (tdocspec == null)
		{
			saveDocs(tdoc);
			return;
		}

		// non null doc spec vec
		initWrite();

		if (tdoc != null)
		{
			final Vector indexed = new Vector();
			final Vector pageGraphics = new Vector();

			// As above, tdocspec[i] pairs with tdoc[i] and one shared vector orders graphics from
			// every document.
			for (int i = 0; i < tdoc.length; i++)
				addDoc(tdoc[i], tdocspec[i], indexed, pageGraphics);

			writeVec(indexed, true);

			dump(pageGraphics);
		}

		completeWrite();
	}

	// FISTindexer
	public void
	indexStartLines()
	{
		// Line starts produce no output in text form.
		return;
	}

	/**
	 * This overload writes nothing; text reaches the output only through the overload taking
	 * character indexes and through indexBreak.
	 */
	public void
	indexWord(final String str, final int index)
	{
		return;
	}


	public void
	indexWord(final String str, final int[] charIndexes)
	{
		writeString(str);
	}


	public void
	indexBreak(final String str, final int[] charIndexes)
	{
		writeString(str);
	}


	/**
	 * Each line ends with CR followed by LF.
	 */
	public void
	indexNewLine()
	{
		writeC(0x0D);
		writeC(0x0A);
	}
}
