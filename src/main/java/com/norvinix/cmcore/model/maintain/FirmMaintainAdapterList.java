/*
 * Wraps the parts of one maintenance item as a single object field.
 */
package com.norvinix.cmcore.model.maintain;

import java.util.List;

public class FirmMaintainAdapterList {
	public List<FirmMaintainAdapter> list;
}
