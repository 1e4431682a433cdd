/*
 * Declares the registration MVP pair. The view supplies the form's text values and displays what
 * the presenter chooses: a birthday, a degree, a verification code, captcha button text, and the
 * five photo paths. The presenter receives chosen image paths through its setImage methods.
 */
package cn.fentevel.aunt.modules.user.contract;

/**
 * 注册
 */
public interface RegisterActivityContract {
    interface View {
        String getPhone();//手机号

        String getCode();//验证码

        String getInviteCode();//邀请码

        String getPwd();//密码

        String getName();//姓名

        String getNational();//民族

        String getDegree();//学历

        String getBirth();//出生年月

        String getEmerName();//紧急联系人

        String getEmerPhone();//紧急联系人电话

        void setCaptchaBtn(String msg);//设置发送验证码按钮

        void setBirthDay(String dayStr);//设置出生日期

        void setDegree(String degree);//设置学位选择

        /**
         * Each setter takes a path string for one of the five photo slots the registration form
         * displays.
         */
        void setIvCardZ(String path);
        void setIvCardF(String path);
        void setIvOther(String path);
        void setIvCardHealth(String path);
        void setIvDoor(String path);

        void setCode(String code);

        /**
         * Camera and gallery entry points that the presenter can trigger after showBottomDialog.
         */
        void PickFromCameraWithCheck();
        void PickFromGalaryWithCheck();
    }

    interface Presenter {
        void sendSms();// 发送验证码

        void selectBirthDay();//选择生日

        void selectDegree();//选择学位

        /**
         * The int selects which photo slot the chosen picture belongs to; the mapping is defined
         * by the implementation.
         */
        void showBottomDialog(int type);//显示底部照片选择

        void setImagePathZ(String path);
        void setImagePathF(String path);
        void setImageOther(String path);
        void setImagePathHealth(String path);
        void setImagePathDoor(String path);

        /**
         * The meaning of the int argument is defined by the implementing presenter.
         */
        void onSubmit(int type);//提交
    }
}
