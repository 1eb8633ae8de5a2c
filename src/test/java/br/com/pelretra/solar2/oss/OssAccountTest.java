package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.ossactivity.OssGetUserOrPlantActivity;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.util.AESUtils;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.v2.LogoutUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The installer's login and opening a customer's account (I11). */
@RunWith(RobolectricTestRunner.class)
public class OssAccountTest {

    @Before
    public void setUp() throws Exception {
        OssScreens.reset();
    }

    private static int savedLoginType() {
        return SharedPreferencesUnit.getInstance(RuntimeEnvironment.getApplication()).getInt(Constant.AUTO_LOGIN_TYPE);
    }

    @Test
    public void installerLoginComesFirstThenTheUserLogin() throws Exception {
        OssScreens.installerHome();
        assertEquals("installer", Cons.mOssLoginBean.getUserName());
        assertEquals(6, Cons.ossUserBean.getRole());
        assertEquals(2, savedLoginType());

        // an ordinary account gets no installer login: the user login opens the main screen
        Intent main = OssScreens.launch("demo", "123456", 2);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, savedLoginType());

        // a wrong password fails both: back to the login screen
        Intent login = OssScreens.launch("installer", "654321", 2);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void customerAccountOpensAsTheUserAndComesBack() throws Exception {
        OssMainActivity home = OssScreens.installerHome();
        OssScreens.tap(home.findViewById(R.id.tvCustomer));
        Intent pick = shadowOf(home).getNextStartedActivity();
        OssGetUserOrPlantActivity users = Robolectric.buildActivity(OssGetUserOrPlantActivity.class, pick).setup().get();
        RecyclerView list = users.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        OssScreens.tap(list.getChildAt(0));   // "demo" (then "guest")
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(users).getResultIntent());

        Intent main = OssScreens.next(home);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(Constant.isOss2Server);
        assertEquals("demo", Cons.userBean.getAccountName());
        assertEquals(2, Cons.plants.size());
        // the installer's saved login stays for the way back
        assertEquals("installer", AESUtils.decryptByAES(SharedPreferencesUnit.getInstance(home).getDefNull("aes_username")));

        // back (the plant home's llBackOss clears the flag and calls this)
        Constant.isOss2Server = false;
        Activity user = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        LogoutUtil.oss2ServerLogout(user);
        Intent back = OssScreens.next(user);
        assertEquals(OssMainActivity.class.getName(), back.getComponent().getClassName());
        assertNull(Cons.userBean);
        assertEquals("installer", Cons.mOssLoginBean.getUserName());
    }
}
