package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertEquals;

import android.content.Intent;


import br.com.pelretra.solar2.activity.LoginActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The installer's login and opening a customer's account. */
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
}
