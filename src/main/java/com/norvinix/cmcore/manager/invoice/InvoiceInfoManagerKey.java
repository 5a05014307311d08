/*
 * Declares a request for one page of invoice info selected by page index.
 */
package com.norvinix.cmcore.manager.invoice;

public interface InvoiceInfoManagerKey {
	void getInvoiceInfoList(int pageIndex);
}
