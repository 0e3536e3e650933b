/*
 * Drives the home page under Robolectric against the shared test server, polling with waitFor
 * because replies land on background threads and reach the views only when the main looper runs.
 * The helpers listed and row read a ListView through its adapter. The helpers dotRes and middle
 * read the banner's indicator dots and pictures. The first test covers the banner carousel, its
 * dots, the article list refreshing on resume and the more-articles link. The second checks that a
 * banner reply arriving after destruction posts no carousel message. The third follows the mall,
 * article and assessment tiles into the activities they start.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.cysania.customer.activity.HealthAssessmentChooseActivity;
import com.cysania.customer.activity.InfoActivity;
import com.cysania.customer.activity.MallContentActivity;
import com.cysania.customer.fragment.HomePageFragment;
import com.cysania.customer.utils.http.HttpConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** The home page: banners, article titles, and the pages its tiles open. */
public class HomePageTest extends ServerTestBase {

    /**
     * Builds a condition for waitFor that holds only once the adapter exists, has exactly count
     * rows and row 0's text1 reads first; the null check keeps polling from failing before the
     * reply has set an adapter.
     */
    static Callable<Boolean> listed(final ListView list, final int count, final String first) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                return adapter != null && adapter.getCount() == count && first.equals(row(list, 0, android.R.id.text1));
            }
        };
    }

    /**
     * Renders the row afresh through getView with no view to reuse, so the text is readable even
     * if the list was never laid out; when the row's root view already carries the id, it is used
     * directly instead of searched.
     */
    static String row(ListView list, int position, int id) {
        View view = list.getAdapter().getView(position, null, list);
        TextView text = view.getId() == id ? (TextView) view : (TextView) view.findViewById(id);
        return text.getText().toString();
    }

    /**
     * Reads the resource id the dot's drawable was created from through its shadow, so a selected
     * dot is told from a normal one by resource rather than by pixels.
     */
    private static int dotRes(ViewGroup dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    /** The colour in the middle of the picture. */
    private static int middle(Bitmap picture) {
        // Samples one pixel at the centre using integer division, e.g. (50, 30) for a 100×60
        // bitmap and (50, 30) again for 101×61.
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void bannersWithTheirPicturesAndDotsAndTheNewestArticlesShownOnceOnEachReturn() throws Exception {
        // setup() runs create, start, resume and visible, so the home fragment sends its banner
        // and article requests here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        final ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager_banner);
        ListView articles = (ListView) main.findViewById(R.id.lv_information);
        // The list is expected to hold exactly three rows with this title on top.
        waitFor(listed(articles, 3, "控糖饮食的五个要点"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring a child page as well as an adapter keeps getChildAt(0) below from
                // returning null.
                return banner.getAdapter() != null && banner.getChildCount() > 0;
            }
        });
        // The first banner shows the picture the image server sent (banner/1.jpg) in place of the loading one.
        final int sent = middle(BitmapFactory.decodeStream(HomePageTest.class.getResourceAsStream("/banner/1.jpg")));
        // The view is captured once and polled until its drawable becomes a bitmap whose centre
        // colour matches the sent file's, which excludes the loading picture.
        final ImageView picture = (ImageView) banner.getChildAt(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() instanceof BitmapDrawable
                        && middle(((BitmapDrawable) picture.getDrawable()).getBitmap()) == sent;
            }
        });
        // A direct request for a fourth banner picture must come back as JSON carrying code 404.
        assertTrue(page("http://203.0.113.10:8090/cysania/banner/4.jpg", "application/json").contains("\"code\":404"));
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.ll_point_group);
        // One dot per banner; dot 0 starts selected.
        assertEquals(3, dots.getChildCount());
        assertEquals(R.mipmap.radio_selected, dotRes(dots, 0));
        // The banner advances every 3 s, past the last picture and round to the first again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Idling 10 s at one step per 3 s moves the pager at 3, 6 and 9 s, so it is at least 3
        // ahead of where it started; page 3 then maps to dot 0 selected and dot 1 normal.
        int page = banner.getCurrentItem();
        assertTrue(page >= 3);
        assertEquals(R.mipmap.radio_selected, dotRes(dots, page % 3));
        assertEquals(R.mipmap.radio_normal, dotRes(dots, (page + 1) % 3));

        // Adds a sixth article to the server's list, with a creation time larger than the seeded
        // ones.
        JsonObject article = new JsonObject();
        article.addProperty("id", 6);
        article.addProperty("type", 1);
        article.addProperty("title", "睡眠与健康");
        article.addProperty("createTime", 1736208000000L);
        server.list("articles").add(article);
        // Pausing and resuming makes the page ask again; the list stays at three rows but now
        // opens with the added title.
        controller.pause().resume();
        waitFor(listed(articles, 3, "睡眠与健康"));

        main.findViewById(R.id.iv_more_info).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), more.getComponent().getClassName());
        // The started intent carries the three article kinds under type_list.
        assertEquals(3, ((List<?>) more.getSerializableExtra("type_list")).size());
    }

    @Test
    public void aBannerReplyAfterTheHomePageIsGoneStartsNoCarousel() throws Exception {
        // Only create and start run, so the fragment's requests go out without the activity ever
        // being resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        // The fragment is read reflectively now, because destroy follows and the test still needs
        // its handler afterwards.
        Object home = field(MainActivity.class, "homePage").get(controller.get());
        controller.stop().destroy();
        // Twenty rounds give about 2 s of looper time and 1 s of wall time, letting a late banner
        // reply arrive and be dispatched after destroy.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A pending message with what 0 would mean the carousel had been scheduled.
        assertFalse(((Handler) field(HomePageFragment.class, "mHandler").get(home)).hasMessages(0));
    }

    @Test
    public void theMallPagesTheArticleKindsAndTheAssessmentsOpenWithTheirContent() throws Exception {
        // signIn returns the main screen's intent with the session established, which the mall and
        // article pages need.
        MainActivity main = start(MainActivity.class, signIn());
        // The three arrays run in parallel: tile i opens the mall page with URL pages[i] and title
        // titles[i].
        int[] tiles = {R.id.ll_new_arrival, R.id.ll_sales_promotion, R.id.ll_exchange};
        String[] pages = {HttpConstant.Url_New_Listing, HttpConstant.Url_Promotions, HttpConstant.Url_integralMall};
        String[] titles = {"新品上架", "热卖商品", "积分兑换"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Activity mall = start(MallContentActivity.class, shadowOf(main).getNextStartedActivity());
            assertEquals(titles[i], ((TextView) mall.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(pages[i], shadowOf((WebView) mall.findViewById(R.id.wv_mall)).getLastLoadedUrl());
        }

        // The home articles are awaited before the more-info click, as in the first test before
        // type_list is read.
        waitFor(listed((ListView) main.findViewById(R.id.lv_information), 3, "控糖饮食的五个要点"));
        main.findViewById(R.id.iv_more_info).performClick();
        Activity info = start(InfoActivity.class, shadowOf(main).getNextStartedActivity());
        ViewGroup kinds = (ViewGroup) info.findViewById(R.id.ll_info_types);
        // Child 1 of the kind bar is the second article kind.
        assertEquals("疾病预防", ((TextView) kinds.getChildAt(1)).getText().toString());
        ListView infoList = (ListView) info.findViewById(R.id.lv_info);
        // The info list first loads two rows, then reloads with a different first title when the
        // second kind is clicked.
        waitFor(listed(infoList, 2, "尿液颜色告诉你的健康信息"));
        kinds.getChildAt(1).performClick();
        waitFor(listed(infoList, 2, "高血压患者的日常注意事项"));

        main.findViewById(R.id.ll_health_analysis).performClick();
        Activity assessment = start(HealthAssessmentChooseActivity.class, shadowOf(main).getNextStartedActivity());
        ListView results = (ListView) assessment.findViewById(R.id.lv_assessment);
        // Six assessment rows, with text2 holding each row's risk level; the third row has not
        // been assessed.
        waitFor(listed(results, 6, "糖尿病"));
        assertEquals("低风险", row(results, 0, android.R.id.text2));
        assertEquals("中风险", row(results, 1, android.R.id.text2));
        assertEquals("未评估", row(results, 2, android.R.id.text2));
    }
}
