/*
 * Event that carries the index of a selected tab.
 */
package cn.fentevel.aunt.common.event;

public class TabSelectEvent {
    /**
     * Final and public, so it is readable directly or through getIndex.
     */
    public final int index;

    public TabSelectEvent (int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
