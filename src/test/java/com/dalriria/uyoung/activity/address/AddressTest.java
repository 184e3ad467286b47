/*
 * Exercises the address screens against Backend's stub server, and each test signs in its own
 * phone number so stored address lists do not mix between tests. Screens are built by hand from
 * the intents the app starts, taken through route and next, and results are checked both on screen
 * and in SERVER.store(). Fixtures come from save, which calls the app's HTTP service
 * synchronously. The form path goes through fillAndSave, which drives the region picker with
 * choose. rows and row lay out the RecyclerView and return one row's root view, and find searches
 * a view tree depth-first.
 */
package com.dalriria.uyoung.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.common.baselib.router.HyRouter;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.orderpost.OrderPostActivity;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.dalriria.uyoung.network.DiyHttpManager;
import com.dalriria.uyoung.util.ObjectUtil;
import com.solvator.library.bean.City;
import com.solvator.library.bean.County;
import com.solvator.library.bean.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 34-39: the address list, pick, add, edit / default, delete and the region picker, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * The application of the current test run, shared by the helpers that read its
     * started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void addTwoAddresses_listShowsThemAndTheFirstIsDefault() {
        String phone = "13700003401";
        Backend.loginAs(phone);
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class, route("/page/myAddress", null)).setup();
        // The empty view shows only after the first load returns no addresses, so this waits for
        // the request rather than for the activity.
        Backend.waitUntil(() -> list.get().findViewById(R.id.tvEmpty) != null && list.get().findViewById(R.id.tvEmpty).isShown());
        assertEquals("您还没有收货地址", ((TextView) list.get().findViewById(R.id.tvEmpty)).getText().toString());

        list.get().findViewById(R.id.stRightTitle).performClick();
        Intent add = next();
        // With no addresses yet the list tells the add page to make the new one default; with one
        // saved, add2 below gets false.
        assertTrue(add.getBooleanExtra("isDefault", false));
        fillAndSave(add, "王五", "13700003401", "科技园1号");
        // Pausing and resuming makes the list load again after the add page finished, and rows
        // then waits for the new count.
        list.pause().resume();
        rows(list.get(), 1);

        list.get().findViewById(R.id.stRightTitle).performClick();
        Intent add2 = next();
        assertFalse(add2.getBooleanExtra("isDefault", true));
        fillAndSave(add2, "赵六", "13700003402", "科技园2号");
        list.pause().resume();
        RecyclerView rv = rows(list.get(), 2);

        // The store keeps insertion order here, so the first address saved is at index 0.
        JSONArray saved = Backend.SERVER.store().addresses(phone);
        assertEquals(2, saved.size());
        assertEquals("王五", saved.getJSONObject(0).getString("name"));
        assertEquals(1, saved.getJSONObject(0).getIntValue("is_default"));
        assertEquals(0, saved.getJSONObject(1).getIntValue("is_default"));
        // The row text is province, city, area and street joined with no separator: 广东省 + 深圳市 +
        // 南山区 + 科技园2号.
        assertEquals("广东省深圳市南山区科技园2号", text(row(rv, 1), R.id.addressValue));
        assertTrue(row(rv, 0).findViewById(R.id.addressDefault).getVisibility() == View.VISIBLE);
        assertTrue(row(rv, 1).findViewById(R.id.addressDefault).getVisibility() != View.VISIBLE);
    }

    /** The checkout's address box opens the list for a pick (request 101); the tapped row comes back and its id goes out at submit. */
    @Test
    public void pickAnAddressForCheckout() {
        String phone = "13700003501";
        Backend.loginAs(phone);
        // The first fixture is saved as default ("1") and the second as not default ("0"); only
        // the second's id is needed later.
        save(phone, "甲", "1");
        String second = save(phone, "乙", "0");
        String u = "[{\"url\":\"http://cdn.example/static/p1";
        // Builds the order's args JSON: a sku id, an amount, a category and three one-entry image
        // url lists (original, shown and print).
        String args = "{\"sku_id\":1101,\"amount\":\"1\",\"cat_0\":1,\"ori_url\":" + u + "_ori.png\"}],\"show_url\":" + u + "_show.png\"}],\"print_url\":" + u + "_print.png\"}]}";
        OrderPostActivity order = Robolectric.buildActivity(OrderPostActivity.class, new Intent(app, OrderPostActivity.class).putExtra("args", args)).setup().get();
        // The order page loads both its address and its order data by request, and the click below
        // needs both in place.
        Backend.waitUntil(() -> order.viewDataBinding.getOrderAddr() != null && order.viewDataBinding.getOderPost() != null);
        order.findViewById(R.id.addressContainer).performClick();
        // The click starts the list for a result, which is recorded on the activity's shadow.
        Backend.waitUntil(() -> shadowOf(order).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // The pick is also queued on the application; clearing it lets the assertNull below see
        // only starts made by the list itself.
        shadowOf(app).clearNextStartedActivities();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        row(rows(list, 2), 1).performClick();

        // In pick mode a row tap finishes the list and starts nothing; outside pick mode the same
        // tap opens the edit page.
        assertTrue(list.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Robolectric does not pass results between activities built separately, so the list's
        // result code and intent are handed back by hand.
        shadowOf(order).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(second, order.viewDataBinding.getOrderAddr().id);
        order.findViewById(R.id.btn_order).performClick();
        // Submitting sends the order, and the store records the picked address id with it.
        Backend.waitUntil(() -> Backend.SERVER.store().orders(phone).size() == 1);
        assertEquals(second, Backend.SERVER.store().orders(phone).getJSONObject(0).getJSONObject("address").getString("id"));
    }

    @Test
    public void editAnAddress_andMakeItTheDefault() {
        String phone = "13700003701";
        Backend.loginAs(phone);
        save(phone, "甲", "1");
        String second = save(phone, "乙", "0");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, route("/page/myAddress", null)).setup().get();
        // The list was opened by route, not for a result, so a row tap opens the edit page.
        row(rows(list, 2), 1).performClick();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, next()).setup().get();
        // The form fills in after the address loads, so this waits for the name.
        Backend.waitUntil(() -> text(edit, R.id.receiverName).equals("乙"));
        assertEquals("广东省深圳市南山区", text(edit, R.id.receiverAddress));
        // A non-default address gets a delete action in the toolbar's right title.
        assertEquals("删除", text(edit, R.id.stRightTitle));
        ((EditText) edit.findViewById(R.id.receiverName)).setText("乙改");
        ((SwitchCompat) edit.findViewById(R.id.switchDefaultAddress)).setChecked(true);
        // The switch was turned on before saving, so the save asks for this address to become the
        // default.
        edit.findViewById(R.id.save).performClick();
        Backend.waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        JSONArray saved = Backend.SERVER.store().addresses(phone);
        assertEquals(2, saved.size());
        // After the save the edited address is listed first with is_default 1, and the former
        // default drops to 0.
        assertEquals(second, saved.getJSONObject(0).getString("id"));
        assertEquals("乙改", saved.getJSONObject(0).getString("name"));
        assertEquals(1, saved.getJSONObject(0).getIntValue("is_default"));
        assertEquals(0, saved.getJSONObject(1).getIntValue("is_default"));
    }

    /** A default address: no delete title, and its switch can't be turned off (touch consumed, change ignored). */
    @Test
    public void theDefaultAddress_cannotBeUnsetOrDeleted() {
        String phone = "13700003702";
        Backend.loginAs(phone);
        save(phone, "甲", "1");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, route("/page/myAddress", null)).setup().get();
        // The edit icon opens the same edit page as a row tap.
        row(rows(list, 1), 0).findViewById(R.id.iv_edit).performClick();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, next()).setup().get();
        Backend.waitUntil(() -> text(edit, R.id.receiverName).equals("甲"));
        SwitchCompat sw = edit.findViewById(R.id.switchDefaultAddress);
        assertTrue(sw.isChecked());
        // An empty right title and no click listener leave a default address with no way to delete
        // it.
        assertEquals("", text(edit, R.id.stRightTitle));
        assertNull(((com.dalriria.uyoung.widgets.SimpleToolbar) edit.findViewById(R.id.toolbar)).getRightTitleClickListener());
        // Returning true consumes the touch, so a tap never reaches the switch.
        assertTrue(shadowOf(sw).getOnTouchListener().onTouch(sw, null));
        // setChecked does not go through the touch listener, so this checks the change path on its
        // own.
        sw.setChecked(false);
        assertEquals(1, edit.addressBean.is_default);
    }

    @Test
    public void deleteTheNonDefaultAddress_afterConfirming() {
        String phone = "13700003801";
        Backend.loginAs(phone);
        String first = save(phone, "甲", "1");
        save(phone, "乙", "0");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, route("/page/myAddress", null)).setup().get();
        row(rows(list, 2), 1).findViewById(R.id.iv_edit).performClick();
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, next()).setup().get();
        // The delete title only opens a confirmation dialog; nothing is sent until its right
        // button is tapped.
        edit.findViewById(R.id.stRightTitle).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该收货地址吗？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.btn_right).performClick();
        Backend.waitUntil(edit::isFinishing);

        JSONArray saved = Backend.SERVER.store().addresses(phone);
        // Only the default address remains after the delete.
        assertEquals(1, saved.size());
        assertEquals(first, saved.getJSONObject(0).getString("id"));
    }

    /** The picker walks province, city, county from api/getregions; choosing another province starts its cities again. */
    @Test
    public void regionPicker_walksThreeLevelsFromTheServer() {
        Backend.loginAs("13700003901");
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, route("/page/addAddress", null)).setup().get();
        add.findViewById(R.id.location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView lv = find(dialog.getWindow().getDecorView(), ListView.class);
        // Each call also checks the whole list at that level, here the three provinces the server
        // returns.
        choose(lv, "广东省", "广东省", "浙江省", "北京市");
        choose(lv, "深圳市", "深圳市", "广州市");
        // back to the province tab (the first tab shows the chosen province) and choose another
        find(dialog.getWindow().getDecorView(), TextView.class, "广东省").performClick();
        // After going back, the province list is shown again, and choosing a different province
        // reloads the cities for it.
        choose(lv, "浙江省", "广东省", "浙江省", "北京市");
        choose(lv, "杭州市", "杭州市", "宁波市");
        choose(lv, "滨江区", "西湖区", "滨江区");

        // Choosing the county closes the dialog and writes the three names, joined, into the
        // address field.
        assertFalse(dialog.isShowing());
        assertEquals("浙江省杭州市滨江区", text(add, R.id.receiverAddress));
        AddressBean bean = add.addressBean;
        assertEquals("浙江省", bean.province);
        assertEquals("杭州市", bean.city);
        assertEquals("滨江区", bean.area);
    }

    /** Save checks the fields in form order, sends nothing while one is empty. The code checks only emptiness (no phone format). */
    @Test
    public void saveChecksEachFieldInFormOrder() {
        String phone = "13700003601";
        Backend.loginAs(phone);
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, route("/page/addAddress", null)).setup().get();
        // Lets work posted during startup finish before the field is checked empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", text(add, R.id.receiverAddress));
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.receiverName)).setText("王五");
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.receiverPhone)).setText("12");
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
        // The region is set through the picker's callback directly, without the dialog; province
        // and city carry the same name here.
        Province p = new Province();
        City c = new City();
        County county = new County();
        p.name = c.name = "北京市";
        county.name = "朝阳区";
        add.onAddressSelected(p, c, county);
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // Runs anything a click might have posted, so an empty store afterwards shows that nothing
        // was sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(add.isFinishing());
        assertEquals(0, Backend.SERVER.store().addresses(phone).size());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens a route as the app does and returns the intent ARouter started. */
    private Intent route(String path, Bundle extras) {
        HyRouter.create(path).addExtras(extras).open(app);
        return next();
    }

    /**
     * Waits for a start and consumes it, so each call returns the next start in order.
     */
    private Intent next() {
        Backend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The add page from its intent: fills the form, picks 广东省/深圳市/南山区 in the picker, saves. */
    private void fillAndSave(Intent intent, String name, String phone, String street) {
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
        // Lets the page's startup work run before the fields are filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.receiverName)).setText(name);
        ((EditText) add.findViewById(R.id.receiverPhone)).setText(phone);
        // Tapping the address field opens the same region picker dialog as the location row.
        add.findViewById(R.id.receiverAddress).performClick();
        ListView lv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // With no expected names, choose only waits for a non-empty list and then searches it for
        // the name.
        choose(lv, "广东省");
        choose(lv, "深圳市");
        choose(lv, "南山区");
        ((EditText) add.findViewById(R.id.receiverDetailAddress)).setText(street);
        add.findViewById(R.id.save).performClick();
        // Saving sends the address and then finishes the page with RESULT_OK, so finishing marks
        // the request as done.
        Backend.waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** Waits for the level to list exactly the expected names (when given), then taps the one named. */
    private static void choose(ListView lv, String pick, String... expected) {
        // Besides a non-empty list, the count and the first item must match. This tells a new
        // level apart from the previous one still showing: after 广东省 is chosen the three provinces
        // stay listed until the cities arrive, and the expectation {深圳市, 广州市} fails on both counts
        // until then.
        Backend.waitUntil(() -> lv.getAdapter().getCount() > 0 && (expected.length == 0 || lv.getAdapter().getCount() == expected.length
                && lv.getAdapter().getItem(0).equals(expected[0])));
        // Once the level is loaded, every expected position is checked in order.
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], lv.getAdapter().getItem(i));
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (pick.equals(lv.getAdapter().getItem(i))) {
                // Passing no view but the position and id lets the list's item-click listener run
                // as for a tap on that row.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when the name is not in the current level.
        throw new AssertionError(pick + " not listed");
    }

    /** Saves an address for the user through the app's own service, as a fixture; returns its id. */
    private static String save(String phone, String name, String isDefault) {
        AddressBean bean = new AddressBean();
        bean.name = name;
        bean.phone = phone;
        bean.province = "广东省";
        bean.city = "深圳市";
        bean.area = "南山区";
        bean.street = "科技园";
        // "1" becomes 1 and "0" becomes 0; any other non-numeric text throws
        // NumberFormatException.
        bean.is_default = Integer.parseInt(isDefault);
        // The bean's fields become the request parameters the service sends.
        java.util.Map<String, String> params = ObjectUtil.objToMap(bean);
        // blockingFirst waits on this thread for the response, and an errno of 0 is required
        // before the store is read.
        assertEquals(0, DiyHttpManager.Companion.getService().addUpdateAddress(params).blockingFirst().errno);
        JSONArray all = Backend.SERVER.store().addresses(phone);
        // The id is found by name, so names must be unique among one phone's addresses within a
        // test.
        for (int i = 0; i < all.size(); i++) if (name.equals(all.getJSONObject(i).getString("name"))) return all.getJSONObject(i).getString("id");
        throw new AssertionError("not saved");
    }

    /** Waits for the list to show n rows and lays them out. */
    private static RecyclerView rows(AddressListActivity list, int n) {
        RecyclerView rv = list.findViewById(R.id.addressList);
        // Needs both the expected count and a visible list, since the adapter can hold rows while
        // the view is still hidden.
        Backend.waitUntil(() -> rv.getAdapter().getItemCount() == n && rv.isShown());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The row's own root (the view that takes the row tap). */
    private static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, which
        // is why rows lays the list out first; the itemView's first child is the view that takes
        // the tap.
        return ((ViewGroup) rv.findViewHolderForAdapterPosition(i).itemView).getChildAt(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        return find(v, type, null);
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // With a text, a match also needs equal text, and the cast to TextView means type must be
        // a TextView kind. The search is pre-order and returns the first match, or null if none is
        // found.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
