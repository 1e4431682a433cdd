/*
 * View takes four text values through setters; Presenter declares a no-argument getData to supply
 * them.
 */
package cn.fentevel.aunt.modules.center.contract;

public interface MyWithDrawActivityContract {
    interface View {
        void setName(String name);

        void setRecommName(String name);

        void setCanWd(String canWd);

        void setHadWd(String hadWd);

    }

    interface Presenter{

        void getData();

    }



}
