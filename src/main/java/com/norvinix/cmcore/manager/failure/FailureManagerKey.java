/*
 * Declares no methods, so implementing it adds a type but no behaviour.
 */
package com.norvinix.cmcore.manager.failure;

public interface FailureManagerKey {
}
