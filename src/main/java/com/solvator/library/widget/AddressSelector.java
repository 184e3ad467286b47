/*
 * Builds its whole UI in code: a title row with a close button, a row of three level tabs and a
 * ListView whose ArrayAdapter wraps the shared names list. Three pieces of state tie the methods
 * together: level, the picked region per level and the cached region list per level. showLevel
 * refills names from the cache or asks load to fetch, while onRegionClick records a pick and
 * either clears the deeper levels and moves down or, at the county level, reports all three picks.
 * The first fetch starts in onAttachedToWindow, not in the constructor.
 */
package com.solvator.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.baselib.model.MvvmNetworkObserver;
import com.common.network.observer.BaseObserver;
import com.solvator.library.bean.AddressBean;
import com.solvator.library.bean.City;
import com.solvator.library.bean.County;
import com.solvator.library.bean.Province;
import com.solvator.library.network.DiyAddressManager;
import com.solvator.library.utils.Dev;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 → 市 → 区县 三级地址选择。
 * 每一级的区域列表从 api/getregions 取（region_id、code 为上一级所选区域的，省一级 region_id 为 0），
 * 点击区县后把三级的选择回调给 OnAddressSelectedListener。
 */
public class AddressSelector extends LinearLayout {

    /**
     * Fired by the close button only; the selector never hides itself, so whoever owns it must
     * dismiss it.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;
    /** 省一级的上级 id */
    private static final String TOP_REGION_ID = "0";
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#FFBF7A");

    /** 各级的区域列表，未取到时为 null */
    private final List<List<AddressBean>> regions = new ArrayList<>();
    /** 各级已选的区域 */
    private final AddressBean[] picked = new AddressBean[3];
    private final TextView[] tabs = new TextView[3];
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /** 当前显示的一级 */
    private int level = PROVINCE;

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Three null slots up front let regions.set(level, ...) work; set on an empty list would
        // throw IndexOutOfBoundsException.
        for (int i = PROVINCE; i <= COUNTY; i++) {
            regions.add(null);
        }

        // 标题和关闭
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextSize(16);
        title.setTextColor(COLOR_TEXT);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title take whatever space the fixed 48dp close button
        // leaves.
        titleBar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(COLOR_TEXT);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> {
            if (onDialogCloseListener != null) {
                onDialogCloseListener.dialogclose();
            }
        });
        titleBar.addView(close, new LayoutParams(Dev.dp2px(context, 48), LayoutParams.MATCH_PARENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, Dev.dp2px(context, 48)));

        // 省、市、区县 三个标签，点击回到该级
        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setPadding(Dev.dp2px(context, 8), 0, Dev.dp2px(context, 8), 0);
        for (int i = PROVINCE; i <= COUNTY; i++) {
            // A fresh final copy per pass, so each tab's listener shows its own level.
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(Dev.dp2px(context, 8), 0, Dev.dp2px(context, 8), 0);
            tab.setOnClickListener(v -> showLevel(tabLevel));
            tabs[i] = tab;
            tabBar.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, Dev.dp2px(context, 44)));

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        // position indexes regions.get(level) directly because showLevel fills names in that
        // list's order.
        listView.setOnItemClickListener((parent, view, position, id) -> onRegionClick(position));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        // Before any pick, level is PROVINCE, so only the first tab is visible, showing the
        // placeholder text.
        updateTabs();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Showing the level again on every attach retries the fetch whenever its list is still
        // null.
        showLevel(level);
    }

    private void onRegionClick(int position) {
        List<AddressBean> list = regions.get(level);
        AddressBean region = list.get(position);
        picked[level] = region;
        // Each level is reached only after its parent was picked, and deeper picks are cleared on
        // any change, so all three picks are set here; the view stays on the county list after
        // reporting.
        if (level == COUNTY) {
            updateTabs();
            if (onAddressSelectedListener != null) {
                onAddressSelectedListener.onAddressSelected(toProvince(picked[PROVINCE]), toCity(picked[CITY]), toCounty(picked[COUNTY]));
            }
            return;
        }
        // 换了这一级的选择，下面各级重新选
        for (int i = level + 1; i <= COUNTY; i++) {
            picked[i] = null;
            regions.set(i, null);
        }
        showLevel(level + 1);
    }

    /** 显示某一级的列表，没有时去取 */
    private void showLevel(int showLevel) {
        level = showLevel;
        updateTabs();
        // Cleared before a fetch, so the list shows empty until the data arrives.
        names.clear();
        List<AddressBean> list = regions.get(level);
        if (list == null) {
            // Asynchronous: the response later stores the list and, if this level is still shown,
            // calls showLevel again.
            load(level);
        } else {
            for (AddressBean region : list) {
                names.add(region.name);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void updateTabs() {
        for (int i = PROVINCE; i <= COUNTY; i++) {
            TextView tab = tabs[i];
            // 只显示已经到过的级别
            tab.setVisibility(i == level || picked[i] != null ? VISIBLE : GONE);
            tab.setText(picked[i] != null ? picked[i].name : "请选择");
            tab.setTextColor(i == level ? COLOR_SELECTED : COLOR_TEXT);
        }
    }

    private void load(final int loadLevel) {
        // Loading CITY, for example, sends picked[PROVINCE]'s id and code; loading PROVINCE sends
        // TOP_REGION_ID with an empty code.
        final AddressBean parent = loadLevel == PROVINCE ? null : picked[loadLevel - 1];
        String regionId = parent == null ? TOP_REGION_ID : parent.id;
        String code = parent == null ? "" : parent.code;
        MvvmNetworkObserver<ArrayList<AddressBean>> observer = new MvvmNetworkObserver<ArrayList<AddressBean>>() {
            @Override
            public void onSuccess(ArrayList<AddressBean> data, boolean isFromCache) {
                // 返回前已改选了上一级的，丢弃
                if (loadLevel != PROVINCE && picked[loadLevel - 1] != parent) {
                    return;
                }
                regions.set(loadLevel, data);
                // If the user has moved to another level meanwhile, the list is only cached and
                // appears when that tab is opened.
                if (level == loadLevel) {
                    showLevel(loadLevel);
                }
            }

            // On failure the level's list stays null, so the next showLevel for it requests again.
            @Override
            public void onFailure(Throwable e) {
            }
        };
        DiyAddressManager.instance.subscribe(DiyAddressManager.getService().getAddressList(regionId, code),
                new BaseObserver<>(null, observer), AddressBean.class, true);
    }

    /**
     * The three converters copy id, code and name; parent_id is not carried over.
     */
    private static Province toProvince(AddressBean region) {
        Province province = new Province();
        province.id = region.id;
        province.code = region.code;
        province.name = region.name;
        return province;
    }

    private static City toCity(AddressBean region) {
        City city = new City();
        city.id = region.id;
        city.code = region.code;
        city.name = region.name;
        return city;
    }

    private static County toCounty(AddressBean region) {
        County county = new County();
        county.id = region.id;
        county.code = region.code;
        county.name = region.name;
        return county;
    }
}
