/*
 * Builds a temporary tree with one subdirectory and one three-byte file, opens it as a
 * FileDirFISTdb, and checks equality by root directory, context names and parent links, the
 * listing of subcontexts and files, and what missing names return.
 */
package belteVio.db;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J6: browsing a directory tree as a db.
 */
public class FileDirFISTdbTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void contextsFilesAndStreams() throws Exception {
		File root = tmp.newFolder("root");
		new File(root, "sub").mkdir();
		FileOutputStream out = new FileOutputStream(new File(root, "a.txt"));
		out.write("abc".getBytes("US-ASCII"));
		out.close();
		FileDirFISTdb db = new FileDirFISTdb(root);
		assertEquals(db, new FileDirFISTdb(root));
		assertFalse(db.equals(new FileDirFISTdb(new File(root, "sub"))));

		FISTdbContext top = db.getRootContext();
		assertEquals("root", top.getName());
		assertEquals(root.getPath(), top.getFullName());
		assertNull(db.getSuperContext(top));
		FISTdbContext sub = db.getSubContext(top, "sub");
		assertEquals(top, db.getSuperContext(sub));

		FISTdbContextSet subs = db.getSubContexts(top);
		// Each set yields its single entry and then null.
		assertEquals(sub, subs.waitNextContext());
		assertNull(subs.waitNextContext());
		FISTdbFileSet files = db.getFiles(top);
		FISTdbFile f = files.getNextFile();
		assertNull(files.waitNextFile());
		assertEquals("a.txt", f.getName());
		assertEquals(f, db.getFile(top, "a.txt"));
		InputStream in = f.getInputStream();
		assertEquals('a', in.read());
		in.close();
		// A missing file name still gives a file object, but its stream is null. A missing context
		// makes getFiles return null.
		assertNull(db.getFile(top, "missing").getInputStream());
		assertNull(db.getSubContexts(sub).getNextContext());
		assertNull(db.getFiles(db.getSubContext(top, "missing")));
	}
}
