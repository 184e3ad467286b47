/*
 * One cell of the picture grid, bound to an UploadImgListBean through data binding. onDataUpdated
 * attaches the clicks. Remove and add are handed to the hosting BasePostActivity, and tapping the
 * picture opens the photo view page.
 */
package com.dalriria.uyoung.activity.feedback

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.common.baselib.customview.BaseCustomView
import com.common.baselib.router.HyRouter
import com.dalriria.uyoung.R
import com.dalriria.uyoung.activity.commentpost.BasePostActivity
import com.dalriria.uyoung.beans.response.UploadImgListBean
import com.dalriria.uyoung.databinding.ItemImgBinding

class UploadImgView(val mContext: Context) : BaseCustomView<ItemImgBinding, UploadImgListBean>(mContext) {
    override fun getViewLayoutId(): Int {
        return R.layout.item_upload_imglist
    }

    override fun setDataToView(data: UploadImgListBean?) {
        dataBinding.imgBean = data
    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        // Listeners are set again on every data update. Each one reads the item's current
        // viewModel when it is clicked.
        findViewById<ImageView>(R.id.remove_img).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // If the context is not a BasePostActivity, the click does nothing.
                if (mContext is BasePostActivity<*, *>) {
                    (mContext as BasePostActivity<*, *>).removeUploadImg(viewModel)
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_add_pic).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (mContext is BasePostActivity<*, *>) {
                    (mContext as BasePostActivity<*, *>).showAlbumDialog()
                }
            }
        })
        findViewById<ImageView>(R.id.upload_img).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The photo page gets the picture's uri as a string under the "args" key.
                bundle.putString("args", viewModel.localImg?.uri.toString())
                HyRouter.create("/page/photoView").addExtras(bundle).open(mContext)
            }
        })
    }

    override fun onRootClick(v: View?) {

    }
}
