/*
 * Shows the user's saved addresses in a RecyclerView and sends taps either back to a caller or on
 * to the add-address page. When isPickAddr is true, tapping a row returns that bean to the caller
 * under "pick_address" and closes the screen. Otherwise the tapped bean opens the add-address page
 * for editing. The toolbar's right title opens the same page with no bean. onResume asks the view
 * model to refresh, and onListDataResponse swaps the delivered beans into the adapter.
 */
package com.dalriria.uyoung.activity.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.AddressListBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.widgets.OnItemClickCallback

class AddressListActivity : MvvmActivity<AddressListBinding, AddressListViewModel>() {

    private var mAddressListAdapter: AddressListAdapter? = null

    /**
     * Filled by the generated ARouter injector from the intent extra of the same name, and false
     * when that extra is absent.
     */
    @Autowired
    @JvmField
    var isPickAddr = false

    override fun initPages() {
        viewDataBinding.addressList.layoutManager = LinearLayoutManager(this)
        mAddressListAdapter = AddressListAdapter()
        mAddressListAdapter?.itemClickCallback = object : OnItemClickCallback {
            override fun onItemClick(itemView: View, data: BaseModelBean, position: Int) {
                // In pick mode the tapped bean is handed back as the activity result instead of
                // being edited.
                if (isPickAddr) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("pick_address", data)
                    })
                    finish()
                } else {
                    SAStatistics.track("me", "address_edit")
                    val bundle = Bundle()
                    // The tapped bean travels under "addressBean". The toolbar path below sends no
                    // bean, only the isDefault flag.
                    bundle.putSerializable("addressBean", data)
                    HyRouter.create("/page/addAddress").addExtras(bundle).open(this@AddressListActivity)
                }
            }

        }
        viewDataBinding.addressList.adapter = mAddressListAdapter

        viewDataBinding.toolbar.setRightTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // isDefault is true only when the adapter's list exists and is empty, so the
                // address added from an empty screen is sent as default. A null adapter or null
                // data gives false.
                bundle.putBoolean("isDefault",mAddressListAdapter?.data?.isEmpty() ?: false)
                HyRouter.create("/page/addAddress").addExtras(bundle).open(this@AddressListActivity)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address_list
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes made on the add-address page show up when the
        // user comes back.
        viewModel.tryToRefresh()
    }

    override fun onListDataResponse(beans: MutableList<BaseModelBean>?) {
        // Replaces the adapter's whole list, then redraws every row.
        mAddressListAdapter?.data = beans as ArrayList<BaseModelBean>
        mAddressListAdapter?.notifyDataSetChanged()
    }

    override fun getLoadView(): RecyclerView? {
        return viewDataBinding.addressList
    }

    /**
     * Adapts the shared empty view with the address icon and text. Each ?. call skips a view that
     * is not found.
     */
    override fun showEmptyView(context: Context?, emptyView: View?) {
        emptyView?.findViewById<ImageView>(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_address)
        emptyView?.findViewById<TextView>(R.id.tvEmpty)?.setText(R.string.empty_address)
    }

}
