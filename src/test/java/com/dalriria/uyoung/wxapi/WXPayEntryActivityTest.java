package com.dalriria.uyoung.wxapi;

import static com.dalriria.uyoung.activity.orderpost.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.activity.orderpost.OrderPostActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19 and 48: WeChat's answer to a payment through WXPayEntryActivity, and the server's word on it. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void weChatPay_cancelAndFailureLeaveItUnpaid_paidOnlyWhenWeChatSaysOkAndTheServerConfirms() throws Exception {
        String phone = "13712120101";
        address(login(phone));
        installWeChat();
        for (int code : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            OrderPostActivity page = pay("w" + code);
            weChatAnswers(code);
            Backend.waitUntil(page::isFinishing);
            assertEquals(code == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败,null", ShadowToast.getTextOfLatestToast());
            assertEquals(OrderListActivity.class.getName(), Pages.next().getComponent().getClassName());
            assertEquals(0, Backend.SERVER.store().orders(phone).getJSONObject(0).getIntValue("status"));
        }

        OrderPostActivity page = pay("w1");
        String orderId = Backend.SERVER.store().orders(phone).getJSONObject(0).getString("order_id");
        weChatAnswers(BaseResp.ErrCode.ERR_OK); // no payment has reached the shop: the page waits
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue(Backend.SERVER.confirmPayment(orderId));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        Backend.waitUntil(page::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderListActivity.class.getName(), Pages.next().getComponent().getClassName());
    }

    /** A checkout submitted with WeChat Pay; the SDK hands the payment to WeChat. */
    private static OrderPostActivity pay(String design) {
        OrderPostActivity page = checkout(diy(1101, 1, design, 1));
        page.findViewById(R.id.btn_order).performClick();
        assertEquals("com.tencent.mm", Pages.next().getComponent().getPackageName());
        return page;
    }
}
