/*
 * Presenter and view interfaces for the examine screen; both are empty.
 */
package cn.fentevel.aunt.modules.grab.contract;

public interface ExamineActivityContract {

    interface Presenter {

    }

    interface View {

    }
}
