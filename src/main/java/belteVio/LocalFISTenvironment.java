/*
 * Holds one shared environment reached through static methods, each of which forwards to an
 * instance method on getLocal(), creating the environment on first use. The environment keeps a
 * thread factory, a message router and memory manager built lazily from class names, registered
 * service names, string properties, languages, a file cache and named reference-counted objects.
 * destroy() first detaches the instance from the static slot, then swaps every field out under the
 * lock and tears the objects down outside it. Afterwards most instance methods return null or
 * false or do nothing, and the next static call builds a fresh environment.
 */
package belteVio;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LocalFISTenvironment {
	/**
	 * Current shared instance; null before the first getLocal call and again once envToBeDestroyed
	 * detaches it.
	 */
	private static LocalFISTenvironment itsLocal = null;
	private String itsFistName;
	/**
	 * Maps an object key to a String, String[] or Vector of class names that instanceNewObj tries
	 * in order.
	 */
	private Hashtable itsClassNames;
	private Hashtable itsClasses;
	private boolean itsPlatformSupportsJava2;
	/**
	 * Equals major + minor/10 + dot1/100; set only when itsPlatformSupportsJava2 is true,
	 * otherwise left at 0.
	 */
	private double itsPlatformJava2Version;
	private FISTthreadFactory itsThreadFactory;
	private FISTmsgRouter itsMsgRouter;
	private FISTmemoryManager itsMemoryManager;
	/**
	 * Service names from register in call order; duplicates are kept.
	 */
	private Vector itsLicenses;
	private URL itsValidURL;
	private Hashtable itsProps;
	private FISTsystemUI itsSystemUI;
	private Vector itsLanguages;
	private FISTfileCache itsFileCache;
	private Hashtable itsObjects;
	/**
	 * Objects given to addDestroyable, which destroy handles first, in the order they were added.
	 */
	private Vector itsAddedDestroyables;
	/**
	 * Set once by destroy and never cleared, so a destroyed instance stays inert.
	 */
	private boolean itsDestroyed;
	/**
	 * Synchronized on the class so concurrent first calls create only one instance.
	 */
	public static synchronized LocalFISTenvironment getLocal() {
		if (itsLocal == null) itsLocal = new LocalFISTenvironment();
		return itsLocal;
	}
	/**
	 * Unlike getLocal, never creates an instance, so callers can check for one without side
	 * effects.
	 */
	public static synchronized LocalFISTenvironment getExistingLocal() {
		return itsLocal;
	}
	/**
	 * Clears the slot only if env is still the current instance, so destroying an older instance
	 * leaves a newer one in place.
	 */
	public static synchronized void envToBeDestroyed(LocalFISTenvironment env) {
		if (env == itsLocal) itsLocal = null;
	}
	public static void destroyLocal() {
		LocalFISTenvironment e = getExistingLocal();
		if (e != null) {
			e.destroy();
		}
	}
	/**
	 * Every forwarder goes through getLocal, so calling any of them after destroyLocal builds a
	 * new environment.
	 */
	public static String getFistName() {
		return getLocal().instanceGetFistName();
	}
	public static boolean platformSupportsJava2() {
		return getLocal().instancePlatformSupportsJava2();
	}
	public static boolean platformSupportsJava2(double needed_version) {
		return getLocal().instancePlatformSupportsJava2(needed_version);
	}
	public static void addDestroyable(LocalFISTenvDestroyable add) {
		getLocal().instanceAddDestroyable(add);
	}
	public static Object newClass(String class_name) {
		return getLocal().instanceNewClass(class_name);
	}
	public static void setThreadFactory(FISTthreadFactory thread_factory) {
		getLocal().instanceSetThreadFactory(thread_factory);
	}
	public static Thread newThread(Runnable target, String thread_name) {
		return getLocal().instanceNewThread(target, thread_name);
	}
	public static Thread newThread(Runnable target) {
		return getLocal().instanceNewThread(target);
	}
	public static FISTmsgRouter getMsgRouter() {
		return getLocal().instanceGetMsgRouter();
	}
	public static FISTmemoryManager getMemoryManager() {
		return getLocal().instanceGetMemoryManager();
	}
	public static void register(String service) {
		getLocal().instanceRegister(service);
	}
	public static String[] access() {
		return getLocal().instanceAccess();
	}
	public static boolean lookup(String service) {
		return getLocal().instanceLookup(service);
	}
	public static void setValidURL(URL valid_url) {
		getLocal().instanceSetValidURL(valid_url);
	}
	public static URL getValidURL() {
		return getLocal().instanceGetValidURL();
	}
	public static String getExportableClassName(Object object) {
		return getLocal().instanceGetExportableClassName(object);
	}
	public static void setProp(String property, String setting) {
		getLocal().instanceSetProp(property, setting);
	}
	public static String getProp(String property) {
		return getLocal().instanceGetProp(property);
	}
	public static void setSystemUI(FISTsystemUI system_ui) {
		getLocal().instanceSetSystemUI(system_ui);
	}
	public static FISTsystemUI getSystemUI() {
		return getLocal().instanceGetSystemUI();
	}
	public static void addLanguage(FISTlanguage new_language) {
		getLocal().instanceAddLanguage(new_language);
	}
	public static FISTlanguage[] getLanguages() {
		return getLocal().instanceGetLanguages();
	}
	public static void setFileCache(FISTfileCache with_file_cache) {
		getLocal().instanceSetFileCache(with_file_cache);
	}
	public static FISTfileCache getFileCache(String with_namespace) {
		return getLocal().instanceGetFileCache(with_namespace);
	}
	public static void setObject(String name, FISTobj object) {
		getLocal().instanceSetObject(name, object);
	}
	public static FISTobj getObject(String name) {
		return getLocal().instanceGetObject(name);
	}
	protected LocalFISTenvironment() {
		// The name is the first package segment of the runtime class, e.g. "belteVio". It
		// stays "fist" when the class has no package.
		itsFistName = "fist";
		String ourClassName = this.getClass().getName();
		if (ourClassName != null) {
			int periodPos = ourClassName.indexOf('.');
			if (periodPos > 0) {
				itsFistName = ourClassName.substring(0, periodPos);
			}
		}
		// The default names carry the full package and do not start with "fist", so
		// instanceNewClass uses them unchanged.
		itsClassNames = new Hashtable();
		itsClassNames.put("msg_router", "belteVio.LocalFISTmsgRouter");
		itsClassNames.put("memory_manager", "belteVio.StdFISTmemoryManager");
		itsClasses = new Hashtable();
		itsPlatformSupportsJava2 = false;
		String javaVersion = null;
		// System.getProperty throws a SecurityException where property access is denied; the
		// platform then counts as not Java 2.
		try {
			javaVersion = System.getProperty("java.version");
		} catch (Exception e) {
		}
		if (javaVersion != null) {
			// Minor and dot1 are single digits: "1.4.2" gives major 1, minor 4, dot1 2, so the
			// version becomes 1 + 0.4 + 0.02 = 1.42. The major may have several digits ("17.0.15").
			char major='0', minor='0', dot1='0';
			int n = 0;
			while ((n < javaVersion.length()) && (n < 9) && Character.isDigit(javaVersion.charAt(n))) n++;
			int majorNum = (n > 0) ? Integer.parseInt(javaVersion.substring(0, n)) : 0;
			if (javaVersion.length() >= 1) {
				major = javaVersion.charAt(0);
			}
			// Minor and dot1 are read only for a one-digit major followed by '.', so "17.0.15"
			// keeps them at '0' and its version is 17.0.
			if ((n == 1) && (javaVersion.length() >= 3) && (javaVersion.charAt(1) == '.')) {
				minor = javaVersion.charAt(2);
				if ((javaVersion.length() >= 5) && (javaVersion.charAt(3) == '.')) {
					char digit = javaVersion.charAt(4);
					if ((digit >= '0') && (digit <= '9')) dot1 = digit;
				}
			}
			// Counts as Java 2 for a major of 2 or more, or for 1.2 to 1.9.
			if ((majorNum >= 2) ||
					((major=='1') && (n == 1) && (minor>='2') && (minor<='9'))) {
				itsPlatformSupportsJava2 = true;
				itsPlatformJava2Version = majorNum + ((minor - '0') / 10.0) +
						((dot1 - '0') / 100.0);
			}
		}
		}
	public String instanceGetFistName() {
		return itsFistName;
	}
	public boolean instancePlatformSupportsJava2() {
		return itsPlatformSupportsJava2;
	}
	/**
	 * With 1.42 stored, a needed 1.5 gives false and a needed 1.4 gives true.
	 */
	public boolean instancePlatformSupportsJava2(double needed_version) {
		boolean retVal = itsPlatformSupportsJava2;
		if (retVal && (itsPlatformJava2Version < needed_version)) retVal = false;
		return retVal;
	}
	/**
	 * Null objects and objects added after destroy are ignored. Duplicates are kept, so an object
	 * added twice is destroyed twice.
	 */
	protected synchronized void instanceAddDestroyable(LocalFISTenvDestroyable to_be_destroyed) {
		if (itsDestroyed) return;
		if (to_be_destroyed == null) return;
		if (itsAddedDestroyables == null) {
			itsAddedDestroyables = new Vector();
		}
		itsAddedDestroyables.addElement(to_be_destroyed);
	}
	/**
	 * A name that starts with "fist" and has its first '.' at index 4 or later gets its whole
	 * first segment replaced by itsFistName. With itsFistName "belteVio", both "fist.Foo" and
	 * "fistx.Foo" become "belteVio.Foo". The class needs an accessible no-argument constructor.
	 * The caught loading and access failures give null, and any other throwable passes to the
	 * caller.
	 */
	public Object instanceNewClass(String class_name) {
		if (class_name == null) return null;
		int fistPos = class_name.indexOf('.');
		if ((fistPos >= 4) && class_name.startsWith("fist")) {
			class_name = itsFistName + class_name.substring(fistPos);
		}
		Object retVal=null;
		try {
			retVal = Class.forName(class_name).newInstance();
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (ClassFormatError e) {
		} catch (NoSuchMethodError e) {
		}
		return retVal;
	}
	public synchronized void instanceSetThreadFactory(FISTthreadFactory thread_factory) {
		itsThreadFactory = thread_factory;
	}
	private synchronized FISTthreadFactory getThreadFactory() {
		return itsThreadFactory;
	}
	/**
	 * A factory can decline by returning null, and then a plain Thread is built. The factory is
	 * read under the lock but called outside it.
	 */
	public Thread instanceNewThread(Runnable target, String thread_name) {
		FISTthreadFactory thread_factory = getThreadFactory();
		if (thread_factory != null) {
			Thread thread = thread_factory.newThread(target, thread_name);
			if (thread != null) return thread;
		}
		return new Thread(target, thread_name);
	}
	public Thread instanceNewThread(Runnable target) {
		FISTthreadFactory thread_factory = getThreadFactory();
		if (thread_factory != null) {
			Thread thread = thread_factory.newThread(target);
			if (thread != null) return thread;
		}
		return new Thread(target);
	}
	/**
	 * Returns the first listed class that instantiates. It returns null when none does, when the
	 * key is unknown, when its value has another type, or after destroy.
	 */
	protected synchronized Object instanceNewObj(String obj_key) {
		if (itsDestroyed) return null;
		Object retVal=null;
		if (itsClassNames != null) {
			Object class_names = itsClassNames.get(obj_key);
			if (class_names != null) {
				if (class_names instanceof String) {
					retVal = instanceNewClass((String)class_names);
				} else if (class_names instanceof String[]) {
					String class_array[] = (String[])class_names;
					for (int j=0; j<class_array.length; j++) {
						retVal = instanceNewClass(class_array[j]);
						if (retVal != null) return retVal;
					}
				} else if (class_names instanceof Vector) {
					Vector class_vec = (Vector)class_names;
					for (int j=0; j<class_vec.size(); j++) {
						retVal = instanceNewClass((String)class_vec.elementAt(j));
						if (retVal != null) return retVal;
					}
				}
			}
		}
		return retVal;
	}
	/**
	 * Built on the first call and cached; if creation gives null, later calls try again. A class
	 * that does not implement FISTmsgRouter makes the cast throw ClassCastException.
	 */
	public synchronized FISTmsgRouter instanceGetMsgRouter() {
		if (itsDestroyed) return null;
		if (itsMsgRouter == null) {
			itsMsgRouter = (FISTmsgRouter)instanceNewObj("msg_router");
		}
		return itsMsgRouter;
	}
	public synchronized FISTmemoryManager instanceGetMemoryManager() {
		if (itsDestroyed) return null;
		if (itsMemoryManager == null) {
			itsMemoryManager = (FISTmemoryManager)instanceNewObj("memory_manager");
		}
		return itsMemoryManager;
	}
	public synchronized void instanceRegister(String service) {
		if (itsDestroyed) return;
		if (itsLicenses == null) {
			itsLicenses = new Vector();
		}
		itsLicenses.addElement(service);
	}
	/**
	 * Returns a fresh array in registration order, or null when nothing is registered or after
	 * destroy.
	 */
	public synchronized String[] instanceAccess() {
		if (itsDestroyed) return null;
		String[] retVal=null;
		if (itsLicenses != null) {
			retVal = new String[itsLicenses.size()];
			itsLicenses.copyInto(retVal);
		}
		return retVal;
	}
	/**
	 * Matches by equals through Vector.contains.
	 */
	public synchronized boolean instanceLookup(String service) {
		if (itsDestroyed) return false;
		boolean retVal = false;
		if (itsLicenses != null) {
			retVal = itsLicenses.contains(service);
		}
		return retVal;
	}
	public synchronized void instanceSetValidURL(URL valid_url) {
		if (itsDestroyed) return;
		itsValidURL = valid_url;
	}
	public synchronized URL instanceGetValidURL() {
		return itsValidURL;
	}
	public String instanceGetExportableClassName(Object object) {
		String retVal = object.getClass().getName();
		String fistPrefix = itsFistName + ".";
		if (retVal.startsWith(fistPrefix)) {
			// Inverse of the renaming in instanceNewClass: "belteVio.X" becomes "fist.X".
			// The object must not be null.
			retVal = "fist" + retVal.substring(itsFistName.length());
		}
		return retVal;
	}
	/**
	 * A null setting removes the property; a null property name is ignored.
	 */
	public synchronized void instanceSetProp(String property, String setting) {
		if (itsDestroyed) return;
		if (property != null) {
			if (setting != null) {
				if (itsProps == null) {
					itsProps = new Hashtable();
				}
				itsProps.put(property, setting);
			} else {
				if (itsProps != null) {
					itsProps.remove(property);
				}
			}
		}
	}
	public synchronized String instanceGetProp(String property) {
		if ((property != null) && (itsProps != null)) {
			return (String) itsProps.get(property);
		}
		return null;
	}
	public synchronized void instanceSetSystemUI(FISTsystemUI system_ui) {
		itsSystemUI = system_ui;
	}
	public synchronized FISTsystemUI instanceGetSystemUI() {
		return itsSystemUI;
	}
	/**
	 * A language equal to one already added is skipped, so each appears once, in order of first
	 * addition.
	 */
	public synchronized void instanceAddLanguage(FISTlanguage new_language) {
		if (new_language == null) return;
		if (itsLanguages == null) {
			itsLanguages = new Vector();
		} else {
			if (itsLanguages.contains(new_language)) {
				return;
			}
		}
		itsLanguages.addElement(new_language);
	}
	/**
	 * Returns a fresh array, or null when no language was added.
	 */
	public synchronized FISTlanguage[] instanceGetLanguages() {
		FISTlanguage[] retVal = null;
		if (itsLanguages != null) {
			retVal = new FISTlanguage[itsLanguages.size()];
			itsLanguages.copyInto(retVal);
		}
		return retVal;
	}
	public synchronized void instanceSetFileCache(FISTfileCache with_file_cache) {
		itsFileCache = with_file_cache;
	}
	/**
	 * Each namespace is resolved through the cache's getMakeSubCache; the result is null until
	 * setFileCache supplies a cache.
	 */
	public synchronized FISTfileCache instanceGetFileCache(String with_namespace) {
		if (itsFileCache != null) {
			return itsFileCache.getMakeSubCache(with_namespace);
		}
		return null;
	}
	/**
	 * The environment holds one reference per stored name. The new object is incRef'd before any
	 * replaced object is decRef'd, so storing the same object again under its name raises its
	 * count before lowering it. A null object removes the name and releases its reference.
	 */
	public synchronized void instanceSetObject(String name, FISTobj object) {
		if (itsDestroyed) return;
		if (name != null) {
			if (object != null) {
				object.incRef();
				if (itsObjects == null) {
					itsObjects = new Hashtable();
				} else {
					Object prevObject = itsObjects.get(name);
					if ((prevObject != null) && (prevObject instanceof FISTobj)) {
						((FISTobj)prevObject).decRef(1);
					}
				}
				itsObjects.put(name, object);
			} else {
				if (itsObjects != null) {
					Object prevObject = itsObjects.remove(name);
					if ((prevObject != null) && (prevObject instanceof FISTobj)) {
						((FISTobj)prevObject).decRef(1);
					}
				}
			}
		}
	}
	/**
	 * Returns the stored object without adding a reference for the caller.
	 */
	public synchronized FISTobj instanceGetObject(String name) {
		FISTobj retVal = null;
		if ((name != null) && (itsObjects != null)) {
			retVal = (FISTobj)itsObjects.get(name);
		}
		return retVal;
	}
	/**
	 * Only LocalFISTenvDestroyable objects are notified. Every exception and error is swallowed,
	 * so one failing object cannot stop the rest of destroy.
	 */
	private void doDestroy(Object destroyObject) {
		if (destroyObject == null) return;
		if (destroyObject instanceof LocalFISTenvDestroyable) {
			try {
				((LocalFISTenvDestroyable)destroyObject).localFISTenvDestroy();
			} catch (Exception e) {
			} catch (Error thr) {
			}
		}
	}
	/**
	 * Detaching first means a getLocal call made during teardown gets a new environment instead of
	 * this one. A second call returns at the itsDestroyed check, so teardown runs once.
	 */
	public void destroy() {
		envToBeDestroyed(this);
		Hashtable classNames;
		Hashtable classes;
		FISTmsgRouter msgRouter;
		FISTmemoryManager memoryManager;
		Vector licenses;
		Hashtable props;
		Vector languages;
		Hashtable objects;
		Vector addedDestroyables;
		synchronized (this) {
			if (itsDestroyed) return;
			itsFistName = null;
			classNames = itsClassNames;
			itsClassNames = null;
			classes = itsClasses;
			itsClasses = null;
			itsThreadFactory = null;
			msgRouter = itsMsgRouter;
			itsMsgRouter = null;
			memoryManager = itsMemoryManager;
			itsMemoryManager = null;
			licenses = itsLicenses;
			itsLicenses = null;
			itsValidURL = null;
			props = itsProps;
			itsProps = null;
			itsSystemUI = null;
			languages = itsLanguages;
			itsLanguages = null;
			itsFileCache = null;
			objects = itsObjects;
			itsObjects = null;
			addedDestroyables = itsAddedDestroyables;
			itsAddedDestroyables = null;
			itsDestroyed = true;
		}
		// Detached objects are destroyed outside the lock.
		if (addedDestroyables != null) {
			for (int i=0; i<addedDestroyables.size(); i++) {
				doDestroy(addedDestroyables.elementAt(i));
			}
		}
		if (classes != null) {
			Enumeration enumObjects = classes.elements();
			while (enumObjects.hasMoreElements()) {
				doDestroy(enumObjects.nextElement());
			}
			classes.clear();
		}
		if (classNames != null) classNames.clear();
		// The router and memory manager are torn down only if they implement
		// LocalFISTenvDestroyable.
		if (msgRouter != null) {
			doDestroy(msgRouter);
		}
		if (memoryManager != null) {
			doDestroy(memoryManager);
		}
		if (licenses != null) licenses.removeAllElements();
		if (props != null) props.clear();
		if (languages != null) languages.removeAllElements();
		if (objects != null) {
			// Releases the reference setObject holds on each stored object.
			Enumeration enumStored = objects.elements();
			while (enumStored.hasMoreElements()) {
				Object stored = enumStored.nextElement();
				if (stored instanceof FISTobj) ((FISTobj)stored).decRef(1);
			}
			objects.clear();
		}
	}
	}
