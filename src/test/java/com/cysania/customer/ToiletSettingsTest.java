/*
 * Checks the settings popup on the connected detect page. Each toggle is clicked, then the test
 * polls the toilet's registers until the expected bit is set and polls the view until its selected
 * state follows. register() and selected() build those polling conditions.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.cysania.customer.utils.PixelUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** The toilet settings popup of the detect page. */
public class ToiletSettingsTest extends ToiletTestBase {

    /**
     * Compares with the toilet's own register table, not the app's mirror, so it proves the write
     * reached the toilet.
     */
    private Callable<Boolean> register(final int register, final int value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toilet.get(register) == value;
            }
        };
    }

    private static Callable<Boolean> selected(final View view, final boolean selected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isSelected() == selected;
            }
        };
    }

    @Test
    public void eachSettingWritesItsRegisterAndThePopupShowsTheToiletsState() throws Exception {
        MainActivity main = connectedMain();
        main.findViewById(R.id.tv_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        idle();
        assertTrue(content.getWidth() > 0 && content.getHeight() > 0);
        // The page's 150 dp width, which the drop-down offset counts on.
        assertEquals(PixelUtil.dp2px(main, 150), content.getRootView().getWidth());

        // Each row is a view id, a register and a bit number: bits 13 and 14 of register 57, bits
        // 4 and 7 of register 50.
        int[][] bits = {{R.id.tv_toilet_light, 57, 13}, {R.id.tv_auto_flip, 57, 14}, {R.id.tv_auto_clean, 50, 4},
                {R.id.tv_manual_clean, 50, 7}};
        for (int[] bit : bits) {
            content.findViewById(bit[0]).performClick();
            // Setting a bit with OR is idempotent, so the expected value is right whether or not
            // the write has already landed when it is computed.
            waitFor(register(bit[1], toilet.get(bit[1]) | 1 << bit[2]));
            waitFor(selected(content.findViewById(bit[0]), true));
        }
        // Bit 15 of register 57 starts clear and mute shows selected; setting the bit deselects
        // it, so the view is the inverse of the bit.
        View mute = content.findViewById(R.id.tv_toilet_mute);
        waitFor(selected(mute, true));
        mute.performClick();
        waitFor(register(57, toilet.get(57) | 1 << 15));
        waitFor(selected(mute, false));

        content.findViewById(R.id.tv_open_tank).performClick();
        // The open and close buttons write 1 and 2 to register 0.
        waitFor(register(0, 1));
        content.findViewById(R.id.tv_close_tank).performClick();
        waitFor(register(0, 2));

        content.findViewById(R.id.tv_synchronised_time).performClick();
        waitFor(register(80, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        // The minute sits in the high byte of register 79; the tolerance of 1 covers a minute
        // rolling over between the write and this check.
        assertEquals(Calendar.getInstance().get(Calendar.MINUTE), toilet.get(79) >> 8, 1);
    }
}
