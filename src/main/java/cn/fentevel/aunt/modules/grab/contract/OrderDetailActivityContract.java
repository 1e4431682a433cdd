/*
 * Presenter and view sides of the order detail screen. The presenter loads detail data and grabs
 * an order, each by id. The view receives single text fields, whole OrderDetailData or
 * OrderDetailDData objects, and a call to send an update event.
 */
package cn.fentevel.aunt.modules.grab.contract;

import cn.fentevel.aunt.common.model.OrderDetailDData;
import cn.fentevel.aunt.common.model.OrderDetailData;

public interface OrderDetailActivityContract {

    interface Presenter {

        void getData(String id);

        void getOrderDetailData(String id);

        void grabOrder(String id);
    }

    interface  View {

        void setAuthorName(String authorName);

        void setTaskName(String taskName);

        void setAuthorPhone(String authorPhone);

        void setTime(String time);

        void setAddress(String address);

        void setRemark(String remark);

        void updateUI(OrderDetailData data);

        void updateOrderUI(OrderDetailDData data);

        void sendUpdateEvent();
    }

}
