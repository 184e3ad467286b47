package com.dalriria.uyoung.activity.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.heytap.msp.push.HeytapPushManager
import com.dalriria.uyoung.R
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.UpdateAppBean
import com.dalriria.uyoung.databinding.MainBinding
import com.dalriria.uyoung.fragment.buycar.BuycarFragment
import com.dalriria.uyoung.fragment.comment.CommentFragment
import com.dalriria.uyoung.fragment.home.HomeFragment
import com.dalriria.uyoung.fragment.mine.MineFragment
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.update.UpdateDialog
import com.dalriria.uyoung.update.UpdateDownloader
import com.dalriria.uyoung.update.UpdateSp
import com.dalriria.uyoung.util.DeviceBrandTools
import com.dalriria.uyoung.util.RomPopViewUtil
import com.sobot.chat.ZCSobotApi
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : MvvmActivity<MainBinding, MainViewModel>() {

    @JvmField
    var pushBundle: Bundle? = null

    @JvmField
    var deepLinkBundle: Bundle? = null

    private var mExitTime: Long = 0
    private val listFragment = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        IS_OPENED = true
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // 已打开时，新的推送 / 外链数据经 singleTask 送到这里
        ARouter.getInstance().inject(this)
        handleOfflinePushMsg()
    }

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId() = R.layout.activity_main

    override fun initPages() {
        nav_view.menu.let {
            val size = it.size()
            for (i in 0 until size) {
                val itemView = (nav_view.getChildAt(0) as BottomNavigationMenuView).getChildAt(i) as BottomNavigationItemView
                val inflate = layoutInflater.inflate(R.layout.tab_item, null, false)
                with(inflate) {
                    findViewById<ImageView>(R.id.tab_iv).setImageDrawable(it.getItem(i).icon)
                    findViewById<TextView>(R.id.tab_tv).text = it.getItem(i).title
                }
                itemView.removeAllViews()
                itemView.addView(inflate)
            }
        }
        initPagesWithPager()
        handleOfflinePushMsg()
        viewModel.model.checkUpdateAppInfo()
        UpdateDownloader.requestRnBundle()
        viewModel.model.getPhoneModel()
        viewModel.model.collectPhoneModel()
        viewModel.model.getCatImgList()
        initReceiver()
    }

    private fun handleOfflinePushMsg() {
        Log.i("MainActivity", "handleOfflinePushMsg $pushBundle")
        pushBundle?.let {
            val scheme = it.getString("scheme") ?: ""
            if (scheme.isEmpty()) return@let
            HyRouter.create(scheme).addExtras(it).open(MainApplication.getAppContext())
        }
        Log.i("MainActivity", "handleDeeplinkMsg $deepLinkBundle")
        deepLinkBundle?.let {
            val scheme = it.getString("scheme") ?: ""
            if (scheme.isEmpty() || scheme.equals("/page/home", true)) return
            HyRouter.create(scheme).addExtras(it).open(MainApplication.getAppContext())
        }
    }

    private fun initPagesWithPager() {
        with(listFragment) {
            homeFragment = HomeFragment()
            commentFragment = CommentFragment()
            buyFragment = BuycarFragment()
            mineFragment = MineFragment()
            add(homeFragment!!)
            add(commentFragment!!)
            add(buyFragment!!)
            add(mineFragment!!)
        }
        val adapter = MainPagerAdapter(supportFragmentManager).apply {
            setFragments(listFragment)
        }
        mainPager.adapter = adapter
        mainPager.offscreenPageLimit = 3
        mainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> SAStatistics.track("main_tab", "homepage")
                    1 -> SAStatistics.track("main_tab", "comment")
                    2 -> {
                        SAStatistics.track("main_tab", "cart")
                        if (!TokenManger.instance.isLogined()) {
                            HyRouter.create("/page/login")
                                .open(this@MainActivity)
                        }
                    }
                    3 -> SAStatistics.track("main_tab", "me")
                }
                showCurrentTab(position)
            }
        })
        nav_view.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> mainPager.setCurrentItem(0, false)
                R.id.navigation_mine -> mainPager.setCurrentItem(3, false)
                R.id.navigation_buycar -> mainPager.setCurrentItem(2, false)
                R.id.navigation_commit -> mainPager.setCurrentItem(1, false)
            }
            return@setOnNavigationItemSelectedListener true
        }
        showCurrentTab(0)
    }

    private var focusTab: View? = null

    private fun showCurrentTab(index: Int) {
        focusTab?.findViewById<RelativeLayout>(R.id.tabItem)?.isSelected = false
        focusTab?.findViewById<TextView>(R.id.tab_tv)?.visibility = View.GONE
        focusTab = (nav_view.getChildAt(0) as BottomNavigationMenuView).getChildAt(index)
        focusTab?.findViewById<RelativeLayout>(R.id.tabItem)?.isSelected = true
        focusTab?.findViewById<TextView>(R.id.tab_tv)?.visibility = View.VISIBLE
    }

    private fun initPagesWithoutPager() {

    }

    override fun onBackPressed() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.show("再按一次退出程序")
            mExitTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onListDataResponse(beans: List<BaseModelBean>?) {
    }

    var homeFragment: HomeFragment? = null
    var commentFragment: CommentFragment? = null
    var buyFragment: BuycarFragment? = null
    var mineFragment: MineFragment? = null

    fun showRnNetError() {
        homeFragment?.showNetError()
        buyFragment?.showNetError()
    }

    override fun onResume() {
        super.onResume()
        checkNoticeEnabled()
    }

    override fun onDataResponse(data: BaseModelBean?) {
        data?.let {
            when (it) {
                is UpdateAppBean -> {

                    val versionCode = it.appver?.replace(".", "")?.toInt() ?: return
                    val now = System.currentTimeMillis()
                    var isTimeOK = false
                    var isNumOvered = false
                    var showedTimes = 0
                    if (!it.is_force) {
                        showedTimes =
                            UpdateSp.getInstace().getInt(versionCode.toString() + "UPDATE_SHOWN_COUNT", 0)
                        isNumOvered = it.pop_limit > showedTimes
                        val lastShowTime =
                            UpdateSp.getInstace().getLong(versionCode.toString() + "UPDATE_LAST_SHOWN_TIME", 0)
                        val dif = (now - lastShowTime) / (1000 * 60 * 60 * 24)
                        isTimeOK = (dif >= it.pop_day) || lastShowTime == 0.toLong()
                    }
                    if (((isNumOvered && isTimeOK) || it.is_force) && versionCode > 205) {
                        if (!it.is_force) {
                            UpdateSp.getInstace()
                                .save(versionCode.toString() + "UPDATE_SHOWN_COUNT", showedTimes + 1)
                            UpdateSp.getInstace()
                                .save(versionCode.toString() + "UPDATE_LAST_SHOWN_TIME", now)
                        }
                        UpdateDialog.show(this@MainActivity, it)
                    }
                }
            }
        }
    }

    fun showHomeFragment() {
        mainPager.post {
            mainPager.setCurrentItem(0, false)
        }
    }

    private var shopcarBroadCardReveiver: ShopCarBroadCardReveiver? = null

    companion object {
        const val INTENT_FILTER_TO_SHOP_CAR = "INTENT_FILTER_TO_SHOP_CAR"
        const val INTENT_FILTER_TO_HOME_VIEW = "INTENT_FILTER_TO_HOME_VIEW"

        var IS_OPENED = false
    }

    class ShopCarBroadCardReveiver(private val mainViewPager: ViewPager) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                INTENT_FILTER_TO_HOME_VIEW -> mainViewPager.setCurrentItem(0, false)
                INTENT_FILTER_TO_SHOP_CAR -> mainViewPager.setCurrentItem(2, false)
            }
        }
    }

    private var msgReceiver = MsgReceiver()

    private fun initReceiver() {
        shopcarBroadCardReveiver = ShopCarBroadCardReveiver(mainPager)
        val filter = IntentFilter(INTENT_FILTER_TO_SHOP_CAR).apply {
            addAction(INTENT_FILTER_TO_HOME_VIEW)
        }
        shopcarBroadCardReveiver?.let {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, filter)
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("sobot_unreadCountBrocast")
        intentFilter.addAction("sobot_notification_click")
        registerReceiver(msgReceiver, intentFilter) //注册消息监听广播

        ZCSobotApi.setNotificationFlag(
            applicationContext,
            true,
            R.mipmap.ic_launcher_round,
            R.mipmap.ic_launcher
        )

    }

    override fun onDestroy() {
        shopcarBroadCardReveiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        unregisterReceiver(msgReceiver)
        super.onDestroy()
    }

    /**
     * 消息监听广播
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when (action) {
                "sobot_unreadCountBrocast" -> refreshUnreadMsgs()
                "sobot_notification_click" -> {
                    HyRouter.create("/page/serviceCenter").open(context)
                }
            }
        }
    }

    /**
     * 刷新未读消息
     */
    private fun refreshUnreadMsgs() {
        homeFragment?.updateUnreadMsgs()
        commentFragment?.updateUnreadMsgs()
        buyFragment?.updateUnreadMsgs()
        mineFragment?.updateUnreadMsgs()
    }

    private fun checkNoticeEnabled() {
        RomPopViewUtil.askForXiaoMiPopView()
        RomPopViewUtil.askForVivoPopView()
        DeviceBrandTools.getInstance().let {
            if (it.isOppo()) {
                HeytapPushManager.requestNotificationPermission()
            } else {
                RomPopViewUtil.askForNoticeRight()
            }
        }
    }
}
