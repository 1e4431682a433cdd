/*
 * Presenter calls for the grab list: an item click, and a grab that takes the chosen task's
 * details. The view declares nothing.
 */
package cn.fentevel.aunt.modules.grab.contract;

public interface GrabFragmentContract {
    interface Presenter {

        void itemClick();

        void grabClick(String id, String taskName, String authorName, String authorPhone,
                       String taskAddress, String createAt);
    }

    interface View {

    }
}
