/*
 * Contract for the recommend screen: the presenter can open the share bottom sheet.
 */
package cn.fentevel.aunt.modules.recommend.contract;

public interface RecommendFragmentContract {
    interface Presenter {

        void showBottomSheetDialog();
    }

    interface View {

    }
}
