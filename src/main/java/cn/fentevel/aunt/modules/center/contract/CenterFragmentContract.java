/*
 * View takes a refresh flag and balance text; Presenter exposes a no-argument getData.
 */
package cn.fentevel.aunt.modules.center.contract;

public interface CenterFragmentContract {
    interface View {
        void setIsRefreshData(boolean isRefreshData);

        void setBlance(String blance);
    }

    interface Presenter{
        void getData();
    }



}
