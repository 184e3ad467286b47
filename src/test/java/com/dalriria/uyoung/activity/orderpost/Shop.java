package com.dalriria.uyoung.activity.orderpost;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

/** Test helpers for the checkout and order screens: server set-up, the checkout page, WeChat's part of a payment. */
public final class Shop {
    private Shop() {}

    /** Signs the phone in; returns its token for set-up calls. */
    public static String login(String phone) {
        return Backend.loginAs(phone).getAccess_token();
    }

    /** A call to the stand-in backend as that user (set-up, not the app's path). */
    public static Object call(String token, String path, String... kv) {
        Store.Req r = new Store.Req();
        r.headerToken = token;
        for (int i = 0; i < kv.length; i += 2) r.p.put(kv[i], kv[i + 1]);
        return Backend.SERVER.store().api(path, r);
    }

    public static String address(String token) {
        return ((JSONObject) call(token, "user/updatestreet", "name", "王五", "phone", "13700000000", "province", "广东省",
                "city", "深圳市", "area", "南山区", "street", "科技园1号", "is_default", "1")).getString("id");
    }

    /** An unpaid order of these DIY items, placed at the server; returns its id. */
    public static String order(String token, String addressId, String... items) {
        return ((JSONObject) call(token, "order/createorderforweb", "web_data", "[" + String.join(",", items) + "]",
                "address_id", addressId)).getString("order_id");
    }

    public static List<String> subs(String phone, String orderId) {
        List<String> ids = new ArrayList<>();
        for (Object o : Backend.SERVER.store().orders(phone))
            if (((JSONObject) o).getString("order_id").equals(orderId))
                for (Object s : ((JSONObject) o).getJSONArray("list")) ids.add(((JSONObject) s).getString("sub_order_id"));
        return ids;
    }

    /** The args "buy now" hands to /page/order_post for one DIY item. */
    public static String diy(int sku, int cat, String design, int amount) {
        String u = "[{\"url\":\"http://cdn.example/static/" + design;
        return "{\"sku_id\":" + sku + ",\"amount\":\"" + amount + "\",\"cat_0\":" + cat + ",\"ori_url\":" + u + "_ori.png\"}],\"show_url\":"
                + u + "_show.png\"}],\"print_url\":" + u + "_print.png\"}]}";
    }

    public static Intent orderPost(String args) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderPostActivity.class).putExtra("args", args);
    }

    /** The checkout page for these args, once its pre-order and coupon row have loaded. */
    public static OrderPostActivity checkout(String args) {
        OrderPostActivity page = Robolectric.buildActivity(OrderPostActivity.class, orderPost(args)).setup().get();
        Backend.waitUntil(() -> page.viewDataBinding.getOderPost() != null && couponRow(page).length() > 0);
        return page;
    }

    /** The coupon row's value ("-¥5.00", "N张优惠券", "暂无可用"), "" while it loads. */
    public static String couponRow(OrderPostActivity page) {
        View row = page.viewDataBinding.eventContainer.getChildAt(page.viewDataBinding.eventContainer.getChildCount() - 1);
        if (row == null) return "";
        View value = row.findViewById(R.id.eventValue);
        return text(row, value.getVisibility() == View.VISIBLE ? R.id.eventValue : R.id.eventValueArrow);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A WeChat app as a phone has it (signed by Tencent, with its pay entry), so the WeChat SDK hands it payments. */
    public static void installWeChat() throws Exception {
        String cert;
        try (InputStream in = WXAPIFactory.class.getResourceAsStream("WXApiImplComm.class")) {
            Matcher m = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            cert = m.find() ? m.group() : null; // the certificate the SDK checks WeChat against
        }
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(cert)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat returns to the app's WXPayEntryActivity with its answer to a payment, as on a phone. */
    public static void weChatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx0000000000000000", pkg = "com.tencent.mm";
        byte[] md5 = MessageDigest.getInstance("MD5").digest((content + Build.SDK_INT + pkg + "mMcShCsTr").substring(1, 9).getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_mmessage_checksum", String.format("%032x", new BigInteger(1, md5)).getBytes());
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }
}
