/*
 * Checks a password login made through the login manager from ManagerFactory against StubServer on
 * port 18080. setUp makes sure the user for CELL exists with the password secret8, resets the
 * session and current activity, and registers an ILoginEvent listener under the source object.
 * login() sends the request and keeps idling the main looper until the listener has set received
 * or 10 s have passed. tearDown then removes the listener through the same source object.
 */
package com.norvinix.cmcore.manager.login;

import android.os.Looper;

import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.runtime.CurrentActivityHolder;
import com.norvinix.common.event.EventCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A password login through LoginManager goes to the server's older API and its reply reaches a
 * registered ILoginEvent listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private static final String CELL = "13912345678";

    /**
     * Key for the listener's registration. tearDown passes this same object to removeSource.
     */
    private final Object source = new Object();
    /**
     * Set only by the listener. A new test instance starts it as null, which login() relies on to
     * tell whether a reply arrived.
     */
    private BaseNetEvent received;
    private Store.User user;

    @Before
    public void setUp() {
        StubServer.start(18080);
        Store store = StubServer.store();
        user = store.userByCell(CELL);
        // A user already stored for this cell is reused rather than created again. Its password is
        // then reset to secret8 either way.
        if (user == null) {
            user = store.createUser(CELL);
        }
        store.setPassword(user, "secret8");
        // The session is reset, so a userId of 0 after a wrong password shows that the failed
        // login left it unset.
        CurrentActivityHolder.activity = null;
        UserSession.getInstance().isLogin = false;
        UserSession.getInstance().userId = 0;
        EventCenter.addListenerWithSource(source, new ILoginEvent() {
            @Override
            public void onLogin(BaseNetEvent event) {
                received = event;
            }
        });
    }

    @After
    public void tearDown() {
        EventCenter.removeSource(source);
    }

    @Test
    public void loginReplyReachesListenerAndFillsSession() throws Exception {
        login("secret8");

        assertEquals(1, received.state);
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLogin);
        assertEquals(user.id, session.userId);
        assertNotNull(session.getUser());
        assertEquals(CELL, session.getUser().phone);
    }

    @Test
    public void wrongPasswordGivesServerMessage() throws Exception {
        login("wrong-one");

        assertEquals(-1, received.state);
        assertEquals("密码错误", received.msg);
        assertEquals(0, UserSession.getInstance().userId);
    }

    private void login(String password) throws InterruptedException {
        ((LoginManager2) ManagerFactory.getManager(LoginManager2.class)).reqLogin(CELL, password);
        long end = System.currentTimeMillis() + 10000;
        // Each round idles the main looper, so work posted to it runs, and sleeps 20 ms to give
        // the request's other threads time.
        while (received == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails with a message when no reply arrived within the 10 s, so the tests' later reads of
        // received cannot hit null.
        assertNotNull("no reply reached the listener", received);
    }
}
