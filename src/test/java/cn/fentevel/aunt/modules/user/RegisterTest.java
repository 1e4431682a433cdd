/*
 * Covers RegisterActivity both for a new account, opened from the login screen, and for editing a
 * profile, opened from My info. The helpers idle the main looper around clicks so that posted work
 * settles. submit clears dialogs and fires the toolbar's submit item, and assertAlert expects the
 * next validation message. pick opens a picker dialog, may move its first NumberPicker, and
 * confirms. photo answers the gallery request with a file written from PNG and waits for the
 * upload. register walks every check in order, fixing one field per step, and ends by logging in
 * from the saved profile.
 */
package cn.fentevel.aunt.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.center.activity.MyInfoActivity;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;

public class RegisterTest extends AppTestBase {

    /**
     * Base64 image data that photo writes to a cache file as the gallery's answer; the test
     * expects the bitmap then shown in the slot to be 1 pixel wide.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private RegisterActivity reg;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling before the click lets earlier posted work finish; idling after lets the click's
     * effects, such as a dialog, appear before the caller reads them.
     */
    private void click(int id) {
        idle();
        reg.findViewById(id).performClick();
        idle();
    }

    /** Submits from the toolbar menu. */
    private void submit() {
        idle();
        ShadowDialog.reset();
        ((Toolbar) reg.findViewById(R.id.top_toolbar)).getMenu().performIdentifierAction(R.id.submit, 0);
    }

    private void assertAlert(int message) {
        submit();
        assertEquals(reg.getString(message), waitForDialog());
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker found, or null; leaf
     * views end the loop at once through the instanceof check.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the picker the click opens, its first wheel moved to index (-1: as it opens). */
    private void pick(int id, int index) {
        click(id);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // With -1 the wheel keeps the value it opened with; the birthday step relies on that being
        // today's date.
        if (index >= 0) wheel(picker.getWindow().getDecorView()).setValue(index);
        // The positive button commits the picked value to the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a photo from the gallery for a slot, as the gallery app answers, and waits for its upload. */
    private void photo(int slot, ImageView shown) throws IOException {
        click(slot);
        // The chooser dialog's gallery entry must start an ACTION_PICK intent, asserted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_pictrue).performClick();
        Intent request = shadowOf(reg).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        File file = new File(reg.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        // Clearing dialogs here keeps the chooser from being read as the upload result.
        ShadowDialog.reset();
        // receiveResult delivers the result to the activity with the file's Uri, as the gallery
        // would.
        shadowOf(reg).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("上传成功", waitForDialog());
        // Width 1 shows that the bitmap decoded from the picked file is the one now displayed.
        assertEquals(1, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    /** Register: code countdown, pickers, photos uploaded at once, each check in order, then the account. */
    @Test
    public void register() throws IOException {
        // Granted before the screens open, so the photo steps run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The same number that LoginTest treats as unknown before registration.
        String phone = "13900000009";

        assertAlert(R.string.input_phone_number);
        type(reg, R.id.et_phone, "1390000000");
        assertAlert(R.string.phone_is_not_valid);
        type(reg, R.id.et_phone, phone);
        assertAlert(R.string.input_code);
        click(R.id.tv_get_code);
        waitFor(() -> text(reg, R.id.tv_get_code).matches("\\d\\d秒后重新获取"));
        assertFalse(reg.findViewById(R.id.tv_get_code).isClickable());
        type(reg, R.id.et_code, server.lastSmsCode(phone));
        assertAlert(R.string.no_invite_code_tips);
        type(reg, R.id.et_invite_code, "JZ1001");
        assertAlert(R.string.input_password);
        type(reg, R.id.et_pwd, "abc12");
        assertAlert(R.string.text_input_password_rule);
        type(reg, R.id.et_pwd, "abc12!");
        assertAlert(R.string.text_password_can_not_with_special_symbol);
        type(reg, R.id.et_pwd, "abc123");
        assertAlert(R.string.input_name);
        type(reg, R.id.et_name, "赵春花");
        assertAlert(R.string.input_national);
        type(reg, R.id.et_national, "汉族");
        assertAlert(R.string.input_degree);
        // Index 2 on the first wheel must give "初中".
        pick(R.id.tv_select_degree, 2);
        assertEquals("初中", text(reg, R.id.tv_select_degree));
        assertAlert(R.string.input_birth);
        pick(R.id.tv_select_birthday, -1);
        // SimpleDateFormat uses the default time zone and today's date, so the picker left as it
        // opened must show today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(reg, R.id.tv_select_birthday));
        assertAlert(R.string.input_emer_name);
        type(reg, R.id.et_emergency_contact, "赵大山");
        assertAlert(R.string.input_emer_phone);
        type(reg, R.id.et_emer_phone, "13700000007");
        assertAlert(R.string.upload_card_z);
        photo(R.id.l_card_z, reg.findViewById(R.id.iv_card_z));
        assertAlert(R.string.upload_card_f);
        photo(R.id.l_card_f, reg.findViewById(R.id.iv_card_f));

        // Every field is now valid; this submit must finish the screen.
        submit();
        waitFor(reg::isFinishing);
        assertEquals("注册成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("赵春花", UserManager.getInstance().getNickname());
        // A newly registered account is saved with audit status "0", in line with the toast asking
        // to wait for review.
        assertEquals("0", UserManager.getInstance().getAuditStatus());
        // the server knows the account: the login screen, filled in from the saved profile, logs in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity that
        // follows returns that same intent.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Edit profile from My info: filled in from the saved profile, without code rows; changes reach server and UserManager. */
    @Test
    public void editProfile() {
        login(PHONE, PASSWORD);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.findViewById(R.id.tv_update_info).performClick();
        reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // In edit mode the code and invite code rows must be hidden.
        assertEquals(View.GONE, reg.findViewById(R.id.l_code).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.l_invite_code).getVisibility());
        assertEquals("王秀兰", ((OnekeyEditTextView) reg.findViewById(R.id.et_name)).getEtContent().getText().toString());
        // The degree field must be filled from the saved profile.
        assertEquals("高中", text(reg, R.id.tv_select_degree));
        type(reg, R.id.et_name, "王秀英");
        // Only the name changes; the other saved values must already pass every check for the
        // screen to finish.
        submit();
        waitFor(reg::isFinishing);
        assertEquals("王秀英", UserManager.getInstance().getNickname());
    }
}
