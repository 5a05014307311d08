/*
 * Marker type; EventCenter registers only interfaces assignable to it for dispatch.
 */
package com.norvinix.common.event;

public interface IEventListener {
}
