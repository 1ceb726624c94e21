/*
 * Checks the QR scan buttons on the home tab, the my tab and the course-card screen. Each scan
 * writes a real QR image to a temporary PNG, puts its path in the dse.scan.image system property,
 * taps the button, runs the scanner activity that the tap started and passes its result back to
 * the starting screen. The outcome is then read from the next started activity, the latest toast
 * or the latest alert. main() grants camera permission before MainActivity starts, and one test
 * denies it later.
 */
package com.pelredor.dsexamination;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelredor.dsexamination.acyivity.CaptureZXingActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaActivity;
import com.pelredor.dsexamination.acyivity.KeChengJiHuoKaInfoActivity;
import com.pelredor.dsexamination.acyivity.ShouQuanActivity;
import com.pelredor.dsexamination.bean.ActivateTheCardBean;
import com.pelredor.dsexamination.fragment.HomeFragment;
import com.pelredor.dsexamination.fragment.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.pelredor.dsexamination.HomeTest.next;
import static com.pelredor.dsexamination.HomeTest.page;
import static com.pelredor.dsexamination.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner stand-in decodes real pictures, so bitmaps must hold real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends AppTest {
    /**
     * Card codes are appended to this prefix; the same path on another host is refused, as the
     * tests below show.
     */
    private static final String CARD = "http://card.example/cac?code=";

    /** Taps the scan button on from, lets the scanner read a QR picture of text (null: a picture with no code), hands the answer back. */
    private static void scan(Activity from, View button, String text) throws Exception {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A new 240-pixel BitMatrix has no bits set, so the null case gives an all-white picture
        // with no code in it.
        BitMatrix code = text == null ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), so the decoder gets
                // full contrast.
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // The path stays in this property for the scanner activity to read; noPicture clears it
        // after each test.
        System.setProperty("dse.scan.image", file.getPath());
        tap(button);
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(CaptureZXingActivity.class.getName(), request.getComponent().getClassName());
        CaptureZXingActivity scanner = Robolectric.buildActivity(CaptureZXingActivity.class, request).setup().get();
        // The scanner finishes during setup, so its result code and intent can be passed on right
        // away.
        assertTrue(scanner.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling the main looper lets work posted while handling the result run before callers
        // check toasts or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noPicture() {
        System.clearProperty("dse.scan.image");
    }

    private static String cardCode(Activity from) {
        // peekNextStartedActivity leaves the intent in the queue for next, and the wait allows for
        // the card lookup finishing some time after the scan.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent detail = next(from, KeChengJiHuoKaInfoActivity.class);
        // The detail screen gets the card as the serializable entity extra; tests compare its code
        // with the one that was scanned.
        return ((ActivateTheCardBean) detail.getSerializableExtra("entity")).getData().getCode();
    }

    private static MainActivity main() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cardCodeScannedOnHomeOpensTheCard() throws Exception {
        login("13800000001");
        MainActivity main = main();
        scan(main, page(main, HomeFragment.class).findViewById(R.id.imgerweimasaomiao), CARD + "VIP2024A001");
        assertEquals("VIP2024A001", cardCode(main));
    }

    @Test
    public void keysOpenAuthorisationOtherCodesAreRefused() throws Exception {
        login("13800000001");
        MainActivity main = main();
        View button = page(main, HomeFragment.class).findViewById(R.id.imgerweimasaomiao);
        // Text without the card prefix is taken as an authorisation key and passed on as strkey.
        scan(main, button, "mok_7f3a");
        Intent auth = next(main, ShouQuanActivity.class);
        assertEquals("mok_7f3a", auth.getStringExtra("strkey"));
        ShouQuanActivity confirm = Robolectric.buildActivity(ShouQuanActivity.class, auth).setup().get();
        tap(confirm.findViewById(R.id.tvqueren));
        // The confirm screen finishes after the key is submitted; the toast is checked only after
        // that.
        waitUntil(confirm::isFinishing);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());

        scan(main, button, "http://example.com/cac?code=VIP2024A001");
        assertEquals("二维码信息有误", ShadowToast.getTextOfLatestToast());
        scan(main, button, null);
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        // Both tabs use the id imgerweimasaomiao, so the lookup is limited to the MyFragment view.
        View my = page(main, MyFragment.class).findViewById(R.id.imgerweimasaomiao);
        scan(main, my, "mok_9c1d");
        assertEquals("mok_9c1d", next(main, ShouQuanActivity.class).getStringExtra("strkey"));
        scan(main, my, CARD + "KC2024B001");
        assertEquals("KC2024B001", cardCode(main));
    }

    @Test
    public void signedOutKeyAsksToSignInAndDeniedCameraAsksForIt() throws Exception {
        MainActivity main = main();
        View button = page(main, HomeFragment.class).findViewById(R.id.imgerweimasaomiao);
        scan(main, button, "mok_7f3a");
        // When signed out, a key scan starts nothing and shows a sign-in alert.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals("请先登录，登录后可以查看更多内容！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // With the camera denied, the tap starts no scanner and an alert asks for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(button);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("相机"));
    }

    @Test
    public void cardScreenScansCardCodes() throws Exception {
        login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        KeChengJiHuoKaActivity cards = Robolectric.buildActivity(KeChengJiHuoKaActivity.class).setup().get();
        scan(cards, cards.findViewById(R.id.imgSaoMa), CARD + "KC2024B001");
        assertEquals("KC2024B001", cardCode(cards));
        // This screen's refusal text differs from the home tab's, so each is checked by its own
        // wording.
        scan(cards, cards.findViewById(R.id.imgSaoMa), "http://cards.example/cac?code=KC2024B001");
        assertEquals("改二维码信息有误", ShadowToast.getTextOfLatestToast());
    }
}
