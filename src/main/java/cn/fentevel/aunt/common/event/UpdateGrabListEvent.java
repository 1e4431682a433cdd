/*
 * Carries no data; its type alone is the signal to any receiver.
 */
package cn.fentevel.aunt.common.event;

public class UpdateGrabListEvent {
}
