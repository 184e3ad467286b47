/*
 * Screen for reviewing one sub-order, where the user writes text and picks a star rating. Tapping
 * the toolbar's right title checks both, shows a loading dialog and calls uploadImgs.
 * allPicsUploaded then builds the request map, including any uploaded image list, and sends it
 * through the view model's model. On a response, onDataResponse posts refresh events to the order
 * list and the order detail, then closes the screen. starNum is shared between the star click
 * handlers, the submit check and the request.
 */
package com.dalriria.uyoung.activity.commentpost

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.consts.UpdateOrderEvent
import com.dalriria.uyoung.databinding.CommentPostBinding

import kotlinx.android.synthetic.main.activity_comment_post.*

class CommentPostActivity : BasePostActivity<CommentPostBinding, CommentPostViewModel>() {
    // Filled from the launching Intent's extra of the same name by the Autowired injector; null
    // leaves sub_order_id empty in the request.
    @JvmField
    var orderListBean: OrderListBean.ListBean? = null

    // Passed back unchanged in both refresh events after a successful post; stays -1 when the
    // extra is absent.
    @JvmField
    var groupIndex = -1

    @JvmField
    var childIndex = -1
    // 0 means no rating has been picked, which blocks submission; updateStarsView sets it to 1
    // through 5.
    var starNum = 0
    override fun initPages() {
        picsRecyclerView = findViewById(R.id.ready_upload_pic)
        super.initPages()
        viewDataBinding.goodModel = orderListBean
        toolbar.setRightTitleColor(R.color.cA7A7A7)
        toolbar.setRightTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in this order and stop at the first failure: empty text,
                // whitespace-only text, then fewer than 5 characters after trimming (e.g. "  abcd
                // " trims to 4 and is rejected), then a missing rating.
                if (TextUtils.isEmpty(commentEdit.text)) {
                    ToastUtil.show("请输入您的评论")
                    return
                }
                if (TextUtils.isEmpty(commentEdit.text.trim())) {
                    ToastUtil.show("内容不能为空")
                    return
                }
                if (commentEdit.text.trim().length < 5) {
                    ToastUtil.show("字数不得少于5个")
                    return
                }
                if (starNum < 1) {
                    ToastUtil.show("请输入星级")
                    return
                }
                showLoadDialog("正在发表评论")
                uploadImgs()
            }
        })
        // Each star passes its zero-based index, so star3 gives index 2 and a rating of 3.
        star1.setOnClickListener { updateStarsView(0) }
        star2.setOnClickListener { updateStarsView(1) }
        star3.setOnClickListener { updateStarsView(2) }
        star4.setOnClickListener { updateStarsView(3) }
        star5.setOnClickListener { updateStarsView(4) }
        commentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Cap the comment at 200 characters
                if ((s?.length ?: 0) > 200) {
                    // setText fires onTextChanged again, but the text is then exactly 200 long, so
                    // it is not cut a second time; the cursor is moved to the end.
                    commentEdit.setText(s.toString().substring(0, 200))
                    commentEdit.setSelection(200)
                    ToastUtil.show("输入字数已达上限")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Any text, even spaces only, highlights the submit title; grey is shown only when
                // the box is empty.
                if ((s?.toString()?.length ?: 0) > 0) {
                    toolbar.setRightTitleColor(R.color.cFFBF7A)
                } else {
                    toolbar.setRightTitleColor(R.color.cA7A7A7)
                }
            }
        })
    }

    private fun updateStarsView(starIndex: Int) {
        val viewGroup = findViewById<ViewGroup>(R.id.starsView)
        val childCount = viewGroup.childCount
        // Every child of starsView is cast to ImageView. Example: index 2 checks children 0, 1 and
        // 2, unchecks 3 and 4, and sets starNum to 3.
        repeat(childCount) {
            val childAt = viewGroup.getChildAt(it)
            if (it <= starIndex) {
                (childAt as ImageView).setImageResource(R.drawable.ic_star_checked)
            } else {
                (childAt as ImageView).setImageResource(R.drawable.ic_star_unchecked)
            }
        }
        starNum = starIndex + 1
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_post
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
        // Both events carry the same group and child positions so each listening screen can find
        // the reviewed order.
        LiveEventBus.get<UpdateOrderEvent>("ORDERLIST_REFRESH")
            .post(UpdateOrderEvent().also {
                it.groupPos = groupIndex
                it.childPos = childIndex
            })
        LiveEventBus.get<UpdateOrderEvent>("ORDERDETAIL_REFRESH")
            .post(UpdateOrderEvent().also {
                it.groupPos = groupIndex
                it.childPos = childIndex
            })
        ToastUtil.show("谢谢您的评价")
        finish()
    }

    override fun allPicsUploaded() {
        val hashMap = hashMapOf<String, String>()

        // The text is sent as typed, without the trimming used in the checks.
        hashMap["content"] = commentEdit.text.toString()
        hashMap["sub_order_id"] = orderListBean?.sub_order_id ?: ""

        // Images are sent only when some were uploaded, joined with commas, e.g. "a.jpg,b.jpg".
        if (!mUploadImgList.isNullOrEmpty())
            hashMap["img_list"] = mUploadImgList.joinToString(",")

        hashMap["star_num"] = starNum.toString()
        viewModel.model.postGoodsComment(hashMap)
    }
}
