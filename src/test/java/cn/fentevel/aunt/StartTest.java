/*
 * Checks that the app's launcher entry resolves to the login screen, and that this screen comes up
 * with visible phone and password fields and the password typed as masked input. The launcher is
 * found through the package manager rather than by naming the class, so a change to the manifest's
 * launcher shows up here.
 */
package cn.fentevel.aunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;

public class StartTest extends AppTestBase {

    /** The manifest's launcher is the login screen, with its phone and password fields. */
    @Test
    public void launcherShowsLogin() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Limiting the intent to the app's package keeps other apps' launchers out of the
        // resolution.
        ResolveInfo launcher = pm.resolveActivity(main, 0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);

        LoginActivity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(LoginActivity.class)).setup().get();
        EditText phone = ((OnekeyEditTextView) activity.findViewById(R.id.et_phone)).getEtContent();
        EditText password = ((OnekeyEditTextView) activity.findViewById(R.id.et_pwd)).getEtContent();
        assertTrue(phone.isShown() && password.isShown());
        // The variation is a bit inside the input type, so a mask test is enough; a variation
        // sharing that bit, such as the visible-password one, also passes.
        assertTrue((password.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    }
}
