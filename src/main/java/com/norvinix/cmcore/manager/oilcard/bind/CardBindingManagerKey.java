/*
 * Declares one request that binds an oil card by its card number.
 */
package com.norvinix.cmcore.manager.oilcard.bind;

public interface CardBindingManagerKey {
	void submitCardBinding(String cardNumber);
}
