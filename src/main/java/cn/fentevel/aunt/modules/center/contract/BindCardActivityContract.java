package cn.fentevel.aunt.modules.center.contract;

/**
 * The view adds a bank name; bindCard submits the card.
 */
public interface BindCardActivityContract {
    interface View {
        String getAccount();

        String getUserName();

        String getBankName();
    }

    interface Presenter{

        void bindCard();
    }



}
