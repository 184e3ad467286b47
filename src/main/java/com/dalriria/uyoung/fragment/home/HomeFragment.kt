/*
 * Hosts the React Native component Home and answers its home-info requests. initPages observes the
 * GET_HOME_INFO event-bus channel, and each event makes the view model refresh. The result arrives
 * in onDataResponse, which sends it to RN under the same name, marks the home as ready and, if an
 * RN update is pending, refreshes the JS bundle. onResume picks the success or network-error view
 * and pushes the unread message count to RN. onDestroy removes the observer.
 */
package com.dalriria.uyoung.fragment.home

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.NetUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.activity.addgoods.AddGoodsViewModel
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.databinding.HomeBinding
import com.dalriria.uyoung.reactnative.ReactFragment
import com.dalriria.uyoung.reactnative.RnRequestFunName
import com.dalriria.uyoung.update.UpdateDownloader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sobot.chat.ZCSobotApi

/**
 * 首页 Tab：RN 页面 Home；RN 请求 GET_HOME_INFO 时拉取 api/homeinfos 并回传
 */
class HomeFragment : ReactFragment<HomeBinding, AddGoodsViewModel>() {

    /**
     * Kept in a field so that onDestroy can remove the same instance it registered.
     */
    private val homeInfoObserver = Observer<String?> { viewModel.tryToRefresh() }

    override fun initPages() {
        super.initPages()
        LiveEventBus.get(RnRequestFunName.GET_HOME_INFO, String::class.java).observe(this, homeInfoObserver)
    }

    override fun onResume() {
        super.onResume()
        if (NetUtil.isNetworkConnected()) showSuccess() else showNetError()
        updateUnreadMsgs()
    }

    override fun getLoadView(): FrameLayout = viewDataBinding.rnContent

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun getBindingVariable(): Int = 0

    override fun getMainComponentName(): String = "Home"

    override fun onDataResponse(data: BaseModelBean?) {
        // If rnUtil is null, nothing is sent, but the ready flag and the bundle check below still
        // run.
        rnUtil?.sendEventToRn(RnRequestFunName.GET_HOME_INFO, data?.data)
        MainApplication.HOME_IS_READY = true
        if (MainApplication.NEED_UPDATE_RN) UpdateDownloader.refreshJSBundle()
    }

    override fun onDestroy() {
        LiveEventBus.get(RnRequestFunName.GET_HOME_INFO, String::class.java).removeObserver(homeInfoObserver)
        super.onDestroy()
    }

    fun updateUnreadMsgs() {
        // The count is zero when no user is logged in. Otherwise it comes from the Sobot SDK for
        // the current user string.
        val count = if (TokenManger.isUserLogined()) ZCSobotApi.getUnReadMessage(MainApplication.getAppContext(), TokenManger.getUserStr()) else 0
        rnUtil?.sendEventToRn(RnRequestFunName.UNREAD_MSGS_COUNT, count)
    }
}
