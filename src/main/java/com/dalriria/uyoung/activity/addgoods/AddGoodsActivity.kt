/*
 * Shows the add-goods screen as the React Native component AddGoodsFragment, loaded into the
 * rnContent frame. When the RN side asks for goods info, the listener refreshes the view model.
 * The response comes back through onDataResponse, and its payload is forwarded to RN as an event.
 */
package com.dalriria.uyoung.activity.addgoods

import android.widget.FrameLayout
import com.common.baselib.customview.BaseModelBean
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.AddGoodsBinding
import com.dalriria.uyoung.reactnative.ReactNativeActivity
import com.dalriria.uyoung.reactnative.RnRequestFunName
import com.dalriria.uyoung.reactnative.listener.OnAddGoodsListener

class AddGoodsActivity : ReactNativeActivity<AddGoodsBinding, AddGoodsViewModel>() {

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.activity_add_goods

    override fun getMainComponentName(): String = "AddGoodsFragment"

    override fun getLoadView(): FrameLayout = findViewById(R.id.rnContent)

    override fun initPages() {
        this.getRnUtil()?.addGoodsListener = object : OnAddGoodsListener {
            override fun onGetAddGoodsInfo() {
                viewModel.tryToRefresh()
            }
        }
        // The listener is assigned before super.initPages(), so it already exists when the
        // parent's setup runs.
        super.initPages()
    }

    override fun onDataResponse(data: BaseModelBean?) {
        // If the RN helper is null, the response is dropped; a null bean sends a null payload.
        this.getRnUtil()?.let {
            it.sendEventToRn(RnRequestFunName.ADD_GOODS_EVENT, data?.data)
        }
    }
}
