/*
 * Property set whose factory methods and category helpers return FISTdbProps, so categories
 * created or copied inside it keep this type and callers get FISTdbProps directly.
 */
package belteVio.db;

import belteVio.BaseFISTprops;
import belteVio.FISTpropsObj;

/**
 * support properties and organization into categories
 */
public class FISTdbProps extends BaseFISTprops {
		
	
	
	public FISTdbProps() {
	}


	
	
	public FISTdbProps(FISTdbProps props) {
		super(props);
	}




	protected BaseFISTprops newBaseProps() {
		return new FISTdbProps();
	}




	protected BaseFISTprops newBaseProps(FISTpropsObj props) {
		// The cast requires that the props being copied are themselves FISTdbProps.
		return new FISTdbProps((FISTdbProps)props);
	}




	protected FISTdbProps addDbCategory(String key) {
		return(FISTdbProps)addCategory(key);
	}



	
	
	public FISTdbProps getDbCategory(String path) {
		return(FISTdbProps)getCategory(path);
	}
	
	
	

	
	
	
}
