/*
 * Robolectric tests of activation cards. A card number is typed on the card screen and looked up
 * on the backend, and the detail screen it opens shows type, state, name and expiry. Activating a
 * membership card there sets the vip flag and closes both screens. The second test covers the
 * empty and unknown number checks, and shows that a card used from one detail screen is refused
 * when activated from a second detail screen opened earlier.
 */
package com.pelredor.dsexamination;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaInfoActivity;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.pelredor.dsexamination.HomeTest.next;
import static com.pelredor.dsexamination.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTest extends AppTest {

    private static KeChengJiHuoKaActivity cards() {
        return Robolectric.buildActivity(KeChengJiHuoKaActivity.class).setup().get();
    }

    /** Types the card number and looks it up; opens the detail screen it leads to. */
    private static KeChengJiHuoKaInfoActivity lookUp(KeChengJiHuoKaActivity cards, String number) {
        ((EditText) cards.findViewById(R.id.etMa)).setText(number);
        // The lookup answer arrives asynchronously, so the helper waits for the start request
        // itself and then builds the detail screen from that very intent.
        tap(cards.findViewById(R.id.imgJiHuo));
        waitUntil(() -> shadowOf(cards).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(KeChengJiHuoKaInfoActivity.class, next(cards, KeChengJiHuoKaInfoActivity.class)).setup().get();
    }

    private static String text(KeChengJiHuoKaInfoActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void membershipCardIsLookedUpAndActivated() throws Exception {
        login("13800000002");
        KeChengJiHuoKaActivity cards = cards();
        KeChengJiHuoKaInfoActivity card = lookUp(cards, "VIP2024A001");
        assertEquals("会员卡 未激活 一年会员卡 2099-12-31",
                text(card, R.id.tvType) + " " + text(card, R.id.tvstate) + " " + text(card, R.id.tvName) + " " + text(card, R.id.tvTime));
        tap(card.findViewById(R.id.imgJiHuo));
        waitUntil(card::isFinishing);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // A membership card turns vip on in preferences, whereas the course card in the next test
        // leaves it at 0.
        assertEquals(1, SharedPreferencesUtils.getIntDate("vip"));
        // Activation also finishes the lookup screen that led to the detail screen.
        assertTrue(cards.isFinishing());

        // A fresh lookup of the same number shows the used state and hides the activate button.
        KeChengJiHuoKaInfoActivity used = lookUp(cards(), "VIP2024A001");
        assertEquals("已激活", text(used, R.id.tvstate));
        assertEquals(View.GONE, used.findViewById(R.id.imgJiHuo).getVisibility());
    }

    @Test
    public void numberChecksAndAUsedCardIsRefused() throws Exception {
        login("13800000002");
        KeChengJiHuoKaActivity cards = cards();
        tap(cards.findViewById(R.id.imgJiHuo));
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        ((EditText) cards.findViewById(R.id.etMa)).setText("NOPE0000");
        tap(cards.findViewById(R.id.imgJiHuo));
        waitUntil(() -> "卡号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number starts nothing, so no stale intent is left for later lookups.
        assertNull(shadowOf(cards).getNextStartedActivity());

        // Both detail screens are opened while the card is still unused, so the second activation
        // reaches the server and is refused there with the duplicate toast.
        KeChengJiHuoKaInfoActivity first = lookUp(cards, "KC2024B001");
        KeChengJiHuoKaInfoActivity second = lookUp(cards(), "KC2024B001");
        tap(first.findViewById(R.id.imgJiHuo));
        waitUntil(first::isFinishing);
        assertEquals(0, SharedPreferencesUtils.getIntDate("vip"));
        tap(second.findViewById(R.id.imgJiHuo));
        waitUntil(() -> "该卡已被激活，不能重复使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }
}
