/*
 * Pairs an event source with one boolean flag, exposed by field and getter.
 */
package unnamed;

import java.util.EventObject;

public class BooleanChangeEvent extends EventObject {
	public boolean flag;

	public BooleanChangeEvent(Object object, boolean flag) {
		super(object);
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}
}
