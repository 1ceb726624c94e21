/*
 * Checks the plain helpers: money formatting, time and date conversions, the phone number check,
 * and finishing open screens through the application's activity list.
 */
package com.pelredor.dsexamination;

import android.app.Activity;

import com.pelredor.dsexamination.acyivity.AboutActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.CardUtils;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest extends AppTest {

    @Test
    public void moneyAndDates() {
        assertEquals("9.90", StringUtils.moneyDouble(9.9, "#0.00"));
        // Half a cent rounds up to 0.01.
        assertEquals("0.01", StringUtils.moneyDouble(0.005, "#0.00"));
        // 65 seconds reads as minutes and seconds. At 3661 an hours field is added: 1 h 1 min 1 s.
        assertEquals("01:05", DateUtils.timeParse(65));
        assertEquals("01:01:01", DateUtils.timeParse(3661));
        assertEquals("2024-01-02 03:04", DateUtils.changeDateFormat("2024-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // Fixes the default zone so that parsing and formatting below do not depend on the machine
        // that runs the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        int start = DateUtils.getTimestamp("2024年01月02日 08:00", "yyyy年MM月dd日 HH:mm");
        // Two times one hour apart differ by 3600, so the timestamp is in seconds.
        assertEquals(3600, DateUtils.getTimestamp("2024年01月02日 09:00", "yyyy年MM月dd日 HH:mm") - start);
        // Formatting the timestamp back gives the same day in the same zone.
        assertEquals("2024-01-02", DateUtils.paserTime(String.valueOf(start), "yyyy-MM-dd"));
        // Text that does not parse gives 0.
        assertEquals(0, DateUtils.getTimestamp("not a date", "yyyy年MM月dd日 HH:mm"));
    }

    @Test
    public void phoneCheck() {
        assertTrue(CardUtils.isPhone("13800000001"));
        // A number starting with 12 is rejected, as are a 10-digit number and empty text.
        assertFalse(CardUtils.isPhone("12800000001"));
        assertFalse(CardUtils.isPhone("1380000000"));
        assertFalse(CardUtils.isPhone(""));
    }

    @Test
    public void activityListExits() {
        // setup takes each screen through create, start and resume, so all three join the
        // application's list.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Here the About screen is the one that gets finished, and Main stays open.
        BaseApplication.getApplication().finishOneActivityExcept(AboutActivity.class);
        assertTrue(about.isFinishing());
        assertFalse(main.isFinishing());
        // Finishes Login but leaves the class passed in, Main, open.
        BaseApplication.getApplication().finishAllActivityExcept(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
        // AppAllExit finishes Main as well.
        BaseApplication.getApplication().AppAllExit();
        assertTrue(main.isFinishing());
    }
}
