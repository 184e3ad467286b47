/*
 * Hosts the React Native shopping cart screen and connects its requests to native network calls.
 * When a GET_SHOP_CARLIST event arrives on LiveEventBus, shopCarListener is attached to rnUtil.
 * From then on, cart requests from the React side pass a network check and go to viewModel.model.
 * Results arrive through onChanged, which hides the small progress dialog before handing them to
 * the base class. onDataResponse sends each response type back to React Native as a matching
 * event, and a delete or SKU update starts a fresh list load. onResume and the retry button reload
 * the cart only when the network is up and the user is logged in.
 */
package com.dalriria.uyoung.fragment.buycar

import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.NetUtil
import com.common.baselib.util.ToastUtil
import com.common.baselib.widget.LittleProgressDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalriria.uyoung.R
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.AddGoodBean
import com.dalriria.uyoung.beans.response.BuycarBean
import com.dalriria.uyoung.beans.response.BuycarSkulistBean
import com.dalriria.uyoung.beans.response.DeleteGoodBean
import com.dalriria.uyoung.beans.response.MinusGoodBean
import com.dalriria.uyoung.beans.response.ShopCarTotalPriceBean
import com.dalriria.uyoung.beans.response.UpdateShopcarSkuBean
import com.dalriria.uyoung.consts.Consts
import com.dalriria.uyoung.databinding.BuycarBinding
import com.dalriria.uyoung.reactnative.ReactFragment
import com.dalriria.uyoung.reactnative.RnRequestFunName
import com.dalriria.uyoung.reactnative.listener.OnShopCarListener
import com.dalriria.uyoung.statistics.SAStatistics
import com.sobot.chat.ZCSobotApi

class BuycarFragment : ReactFragment<BuycarBinding, BuycarViewModel>(){
    private val TAG = "BuycarFragment"

    /**
     * Handles cart requests from the React Native side once shopCarObserver attaches it to rnUtil.
     * Each method that takes args passes that string to the model unchanged.
     */
    private val shopCarListener = object : OnShopCarListener {
        override fun onGetShopCarInfo() {
            viewModel.tryToRefresh()
        }

        override fun onRemoveShopCarGoods(args: String?) {
            (activity as? MvvmActivity<*, *>)?.apply {
                // Removal goes ahead only when the host activity is an MvvmActivity and its
                // showLoadDialog returns true. onDataResponse dismisses that dialog when the
                // DeleteGoodBean result arrives.
                if (showLoadDialog()) {
                    SAStatistics.track("cart", "edit_remove")
                    this@BuycarFragment.viewModel.model.removeShopcarGoods(args)
                }
            }
        }

        override fun onAddShopCarGoods(args: String?) {
            // The toast is posted through handler instead of being shown directly. When offline,
            // the request is dropped and no reply event goes back to React Native; the same
            // pattern repeats in the methods below.
            if (!NetUtil.isNetworkConnected()) {
                handler.post { ToastUtil.show("网络异常，请稍后再试") }
                return
            }

            viewModel.model.addShopCarGoods(args)
        }

        override fun onMinusShopCarGoods(args: String?) {
            if (!NetUtil.isNetworkConnected()) {
                handler.post { ToastUtil.show("网络异常，请稍后再试") }
                return
            }

            viewModel.model.minusShopCarGoods(args)
        }

        override fun onGetShopCarSku(args: String?) {
            if (!NetUtil.isNetworkConnected()) {
                handler.post { ToastUtil.show("网络异常，请稍后再试") }
                return
            }

            viewModel.model.getShopCarSku(args)
        }

        override fun onUpdateShopCarSku(args: String?) {
            if (!NetUtil.isNetworkConnected()) {
                handler.post { ToastUtil.show("网络异常，请稍后再试") }
                return
            }

            viewModel.model.updateShopCarSku(args)
        }

        override fun onGetShopCarTotalPrice(args: String?) {
            if (!NetUtil.isNetworkConnected()) {
                handler.post { ToastUtil.show("网络异常，请稍后再试") }
                return
            }

            viewModel.model.getShopCarTotalPrice(args)
        }

    }

    /**
     * Attaches shopCarListener to rnUtil each time GET_SHOP_CARLIST is posted. The posted string
     * value itself is not used.
     */
    private val shopCarObserver: Observer<String?> = object : Observer<String?> {
        override fun onChanged(data: String?) {
            Log.i(TAG, "shopCarObserver success for shopcar")
            rnUtil?.shopcarListener = shopCarListener
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(javaClass.simpleName, "onResume -> " + javaClass.simpleName)

        // Online and logged in, the cart reloads behind the loading dialog. Online but logged out,
        // only the success view is shown. Offline, the dialog is hidden and the network error view
        // appears.
        if (NetUtil.isNetworkConnected()) {
            showSuccess()

            if (TokenManger.instance.isLogined()) {
                showLoading()
                viewModel.tryToRefresh()
            }
        } else {
            dismissLittleLoadDialog()
            showNetError()
        }

        updateUnreadMsgs()
    }

    /**
     * Created in initPages only when the fragment has a context. If it stays null, the show and
     * dismiss helpers do nothing.
     */
    private var mLittleDialog: LittleProgressDialog ?= null

    override fun initPages() {
        super.initPages()

        mLittleDialog = context?.let { LittleProgressDialog(it, R.style.little_progress_dialog) }

        // Observing with the fragment as lifecycle owner limits delivery to its lifecycle. The
        // observer is also removed explicitly in onDestroy.
        LiveEventBus.get(RnRequestFunName.GET_SHOP_CARLIST, String::class.java).observe(this, shopCarObserver)
    }

    override fun getLoadView(): FrameLayout {
        return viewDataBinding.rnContent
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_buycar
    }

    override fun getBindingVariable(): Int = 0

    override fun showLoading() {
        // A call made while the fragment is not resumed shows nothing, so no dialog appears for a
        // background screen.
        if (isResumed) {
            showLittleLoadDialog()
        }
    }

    override fun onRetryBtnClick() {
        // 重新加载当前页面数据
        showLoading()
        // The network is checked again after the 800 ms delay. Every path that does not start a
        // refresh dismisses the dialog itself. The refresh path leaves the dialog for onChanged to
        // hide when the result arrives.
        handler.postDelayed({
            if (NetUtil.isNetworkConnected()) {
                showSuccess()

                if (TokenManger.instance.isLogined()) {
                    viewModel.tryToRefresh()
                } else {
                    dismissLittleLoadDialog()
                }
            } else {
                dismissLittleLoadDialog()
                showNetError()
            }
        }, 800)
    }

    override fun getMainComponentName(): String? {
        return "ShoppingCart"
    }

    override fun onDestroy() {
        LiveEventBus.get(RnRequestFunName.GET_SHOP_CARLIST, String::class.java).removeObserver(shopCarObserver)
        super.onDestroy()
    }

    override fun onDataResponse(data: BaseModelBean?) {
        if (data is BuycarBean) {
            Log.v(TAG, "get shop carlist onSuccess : " + data.data)
            // The cart list goes to React together with the fixed category image data from Consts,
            // followed by the current unread message count.
            rnUtil?.sendEventToRn(RnRequestFunName.GET_SHOP_CARLIST, data.data)
            rnUtil?.sendEventToRn(RnRequestFunName.CAT_IMG_LIST, Consts.CAT_IMG_DATA)

            updateUnreadMsgs()
        } else if (data is DeleteGoodBean) {
            Log.v(TAG, "delete onSuccess : $data")
            // A delete sends no event of its own; the whole list reloads instead. The activity
            // dialog shown in onRemoveShopCarGoods is dismissed here.
            viewModel.tryToRefresh()
            (activity as? MvvmActivity<*, *>)?.dismissLoadDialog()
        } else if (data is AddGoodBean) {
            Log.v(TAG, "AddGoodBean onSuccess : $data")
            rnUtil?.sendEventToRn(RnRequestFunName.ADD_SHOP_CAR_GOOD, data.data)
        } else if (data is MinusGoodBean) {
            Log.v(TAG, "MinusGoodBean onSuccess : $data")
            rnUtil?.sendEventToRn(RnRequestFunName.MINUS_SHOP_CAR_GOOD, data.data)
        } else if (data is BuycarSkulistBean) {
            Log.v(TAG, "GET_SHOP_CAR_SKU onSuccess : $data")
            rnUtil?.sendEventToRn(RnRequestFunName.GET_SHOP_CAR_SKU, data.data)
        } else if (data is UpdateShopcarSkuBean) {
            Log.v(TAG, "UpdateShopcarSkuBean onSuccess : $data")
            // An SKU update also reloads the list, and React receives UPDATE_SHOP_CAR_SKU with a
            // null payload as a completion signal.
            viewModel.tryToRefresh()
            rnUtil?.sendEventToRn(RnRequestFunName.UPDATE_SHOP_CAR_SKU, null)
        } else if (data is ShopCarTotalPriceBean) {
            Log.v(TAG, "ShopCarTotalPriceBean onSuccess : $data")
            rnUtil?.sendEventToRn(RnRequestFunName.SHOP_CAR_TOTAL_PRICE, data.data)
        }
    }

    override fun onChanged(data: Any?) {
        // Every result, of any type, hides the small dialog before the base class handles it.
        dismissLittleLoadDialog()
        super.onChanged(data)
    }

    private fun showLittleLoadDialog() {
        // Does nothing unless the dialog exists and its view is non-null. The show call itself is
        // posted to handler.
        if (mLittleDialog != null && mLittleDialog?.view != null) {
            handler.post {
                mLittleDialog?.apply {
                    show()
                }
            }
        }
    }

    private fun dismissLittleLoadDialog() {
        if (mLittleDialog != null && mLittleDialog?.view != null) {
            // Dismiss is posted only while the dialog's view is VISIBLE, so repeated calls on a
            // hidden dialog post nothing.
            if (mLittleDialog?.view?.visibility == View.VISIBLE) {
                handler.post {
                    mLittleDialog?.apply {
                        dismiss()
                    }
                }
            }
        }
    }

    fun updateUnreadMsgs() {
        // Logged-out users always get 0. Otherwise the count comes from ZCSobotApi for the user
        // string from TokenManger. Nothing is sent while rnUtil is null.
        val count = if (TokenManger.isUserLogined()) ZCSobotApi.getUnReadMessage(MainApplication.getAppContext(), TokenManger.getUserStr()) else 0
        rnUtil?.sendEventToRn(RnRequestFunName.UNREAD_MSGS_COUNT, count)
    }

}
