/*
 * Add-or-edit form for a delivery address. addressBean and isDefault come from the launch intent
 * through the injector, and initPages reads them to choose new or edit mode. It then binds the
 * bean and wires the region picker, save, default switch and delete actions. Save and delete both
 * go through the view model's AddressUpdateModel. Any response lands in onDataResponse, which
 * records a statistic, sets RESULT_OK and finishes.
 */
package com.dalriria.uyoung.activity.address

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.OnTouchListener
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.databinding.AddressAddBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.DialogUtil
import com.dalriria.uyoung.widgets.SimpleToolbar
import com.solvator.library.bean.City
import com.solvator.library.bean.County
import com.solvator.library.bean.Province
import com.solvator.library.widget.AddressSelector
import com.solvator.library.widget.BottomDialog
import com.solvator.library.widget.OnAddressSelectedListener

class AddressAddActivity : MvvmActivity<AddressAddBinding, AddressAddViewModel>(), OnAddressSelectedListener,
    AddressSelector.OnDialogCloseListener {
    /**
     * Null when the screen opens for a new address; a bean passed as the "addressBean" extra puts
     * the form in edit mode.
     */
    @JvmField
    var addressBean: AddressBean? = null

    /**是否默认地址 */
    @JvmField
    var isDefault: Boolean = false

    /**是否是编辑地址 */
    var isEdit: Boolean = false
    /** 地址选择dialog */
    private var dialog: BottomDialog? = null
    /**删除地址弹框 */
    private var deleteDialog: Dialog? = null

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun initPages() {

        // For a new address, a fresh bean is created and marked default if the caller asked; for
        // example, isDefault true gives is_default 1. When editing, isDefault is taken from the
        // bean instead, so an existing default address keeps the switch locked.
        if (addressBean == null) {
            addressBean = AddressBean()
            if (isDefault) {
                addressBean!!.is_default = 1
            }
            isEdit = false
        } else {
            //默认地址不能修改
            isDefault = addressBean!!.is_default == 1
            isEdit = true
        }
        viewDataBinding.addressBean = addressBean

        //选择省市区
        findViewById<ImageView>(R.id.location).setOnClickListener { showAddressDialog() }
        findViewById<TextView>(R.id.receiverAddress).setOnClickListener { showAddressDialog() }
        //保存 or 编辑地址
        findViewById<TextView>(R.id.save).setOnClickListener {
            // The fields are checked in this order: name, phone, region, detail. The first empty
            // one shows its prompt, and nothing is sent; only emptiness is checked.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.receiverName).text)) {
                ToastUtil.show("请输入收货人姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.receiverPhone).text)) {
                ToastUtil.show("请输入联系电话")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.receiverAddress).text)) {
                ToastUtil.show("请输入所在地区")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.receiverDetailAddress).text)) {
                ToastUtil.show("请输入详细地址")
                return@setOnClickListener
            }
            // The loading dialog appears before the request. For new addresses, address_new_add
            // fires on submit, not on success.
            showLoadDialog("正在保存")
            viewModel.model.addUpdateAddress(addressBean)
            if (!isEdit) {
                SAStatistics.track("me", "address_new_add")
            }
        }

        //设置为默认地址
        findViewById<SwitchCompat>(R.id.switchDefaultAddress).setOnTouchListener(OnTouchListener { v, event -> isDefault })
        // For a default address, is_default is left untouched; otherwise checked maps to 1 and
        // unchecked maps to 0.
        findViewById<SwitchCompat>(R.id.switchDefaultAddress).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isDefault) {
                return@OnCheckedChangeListener
            }
            if (isChecked) {
                addressBean?.is_default = 1
            } else {
                addressBean?.is_default = 0
            }
        })
        // 展示删除按钮
        if (!TextUtils.isEmpty(addressBean?.id) && addressBean?.is_default != 1) {
            findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleText(getString(R.string.delete_address))
            findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleClickListener(View.OnClickListener {
                addressBean?.id?.let { showDeleteDialog(it) }
            })
        } else {
            findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleText("")
            findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleClickListener(null as View.OnClickListener?)
        }
    }

    /**
     * The dialog is built once and shown again on later calls. Its confirm action deletes the id
     * captured when it was built.
     */
    private fun showDeleteDialog(id: String) {
        if (deleteDialog == null) {
            var msg = getString(R.string.dialog_delete_address_msg)
            deleteDialog = DialogUtil.showDialogMsgBts(this, msg, null, null, null, null, null, View.OnClickListener {
                showLoadDialog("正在删除")
                viewModel.model.deleteAddress(id)
            },
                Gravity.CENTER)
        } else {
            deleteDialog!!.show()
        }
    }

    /**
     * The bottom picker is created lazily and reused, with this activity registered for both its
     * selection and its close callbacks.
     */
    private fun showAddressDialog() {
        if (dialog != null) {
            dialog!!.show()
        } else {
            dialog = BottomDialog(this)
            dialog!!.setOnAddressSelectedListener(this)
            dialog!!.setDialogDismisListener(this)
            dialog!!.show()
        }
    }

    /**
     * The display text joins the names with no separator; for example, province A, city B and
     * county C show as ABC. The bean keeps the three parts separately, and the picker is then
     * dismissed.
     */
    override fun onAddressSelected(province: Province?, city: City?, county: County?) {
        var address = province?.name + city?.name + county?.name
        addressBean?.province = province?.name
        addressBean?.let {
            it.province = province?.name
            it.city = city?.name
            it.area = county?.name
        }

        findViewById<TextView>(R.id.receiverAddress).setText(address)
        dialogclose()
    }

    override fun dialogclose() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Save and delete responses both arrive here. The tracked event depends only on isEdit; the
     * activity then sets RESULT_OK and finishes.
     */
    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
        if (isEdit) {
            SAStatistics.track("me", "address_edit_suc")
        } else {
            SAStatistics.track("me", "address_add_suc")
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
}
