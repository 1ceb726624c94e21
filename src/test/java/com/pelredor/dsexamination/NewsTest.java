/*
 * Robolectric tests of the news screens: the news list with its category grid, banner and paging,
 * the article page's share dialog, and the search screen's keyword check and paging. An opened
 * article is identified by the WZ extra of the intent each screen starts for NewsInfoActivity.
 * next and tap are HomeTest's helpers, used here unchanged.
 */
package com.pelredor.dsexamination;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelredor.dsexamination.acyivity.NewsInfoActivity;
import com.pelredor.dsexamination.acyivity.NewsMoreActivity;
import com.pelredor.dsexamination.acyivity.NewsSelectActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pelredor.dsexamination.HomeTest.next;
import static com.pelredor.dsexamination.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    /**
     * Consumes the next started NewsInfoActivity intent and returns the article address it
     * carries.
     */
    private static String opened(android.app.Activity from) {
        return next(from, NewsInfoActivity.class).getStringExtra("WZ");
    }

    @Test
    public void newsHomeListsCategoriesAndLoadsMore() {
        NewsMoreActivity news = Robolectric.buildActivity(NewsMoreActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.lfRecyclerView);
        GridView classes = news.findViewById(R.id.gridv);
        // The first load brings 4 categories and 10 articles; scrolling to the end loads a second
        // page, adding 2 for 12 in all.
        waitUntil(() -> classes.getCount() == 4 && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        // The category at position 3 replaces the list with its own 5 articles, and the first of
        // them opens article 4.
        classes.performItemClick(classes.getChildAt(3), 3, 3);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        list.getChildAt(0).performClick();
        assertTrue(opened(news).endsWith("/article/4.html"));
        // The banner's first child holds its pages; there are 2, and the first opens article 1.
        ViewGroup pages = (ViewGroup) ((ViewGroup) news.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getChildCount());
        pages.getChildAt(0).performClick();
        assertTrue(opened(news).endsWith("/article/1.html"));
    }

    @Test
    public void articlePageShares() {
        // Builds an article address on the test server by swapping the api/ path for the article
        // path.
        String url = server.apiBase().replace("api/", "article/2.html");
        NewsInfoActivity page = Robolectric.buildActivity(NewsInfoActivity.class,
                new Intent().putExtra("WZ", url)).setup().get();
        assertEquals(url, ((WebView) page.findViewById(R.id.webview)).getUrl());
        tap(page.findViewById(R.id.rlRight));
        AlertDialog share = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView items = share.getListView();
        // The share dialog has 3 entries; the one at position 2 needs QQ, and tapping it only
        // gives this toast.
        assertEquals(3, items.getCount());
        items.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchChecksKeywordAndStartsEachSearchAtPageOne() {
        NewsSelectActivity search = Robolectric.buildActivity(NewsSelectActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.etsousuo);
        RecyclerView list = search.findViewById(R.id.lfRecyclerView);
        // Searching with an empty keyword is refused with a toast.
        tap(search.findViewById(R.id.tvsousuo));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        keyword.setText("护");
        // The keyboard's search action searches like the button: 10 results, then 11 once the next
        // page has loaded.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        keyword.setText("");                            // no keyword: the next page is refused
        tap(search.findViewById(R.id.tvsousuo));
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        // Waits until the dialog of the refused page has closed before searching again.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        keyword.setText("护");
        tap(search.findViewById(R.id.tvsousuo));
        // A new search restarts at page one, so the list drops back to 10 before paging to 11.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);                       // a refused page doesn't block the next
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        keyword.setText("备考");
        tap(search.findViewById(R.id.tvsousuo));
        // A different keyword also starts from page one and finds a single article, article 4.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(opened(search).endsWith("/article/4.html"));
    }
}
