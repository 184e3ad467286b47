/*
 * Feedback form screen on top of BasePostActivity. A click on the toolbar's right title checks
 * both text fields, shows a loading dialog and starts the picture upload. allPicsUploaded then
 * builds the request map and sends it through the view model's FeedbackModel. A success response
 * closes the screen, and a text watcher limits the feedback to 200 characters.
 */
package com.dalriria.uyoung.activity.feedback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.activity.commentpost.BasePostActivity
import com.dalriria.uyoung.databinding.FeedbackBinding
import com.dalriria.uyoung.widgets.SimpleToolbar

class FeedbackActivity : BasePostActivity<FeedbackBinding, FeedbackViewModel>() {
    override fun initPages() {
        // Set before super.initPages() runs, so any use of picsRecyclerView in the base setup
        // finds it assigned.
        picsRecyclerView = findViewById(R.id.ready_upload_pic)
        super.initPages()
        // Starts with the same colour the watcher below uses for an empty field.
        findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleColor(R.color.cA7A7A7)
        findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checks run in order and the first failure toasts and returns: empty, blank
                // after trim, under 5 trimmed characters, then empty contact. For example, " ab "
                // trims to "ab", which has length 2 and is rejected by the third check.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.feedbackEdit).text)) {
                    ToastUtil.show("请输入反馈内容")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.feedbackEdit).text.trim())) {
                    ToastUtil.show("内容不能为空")
                    return
                }
                if (findViewById<EditText>(R.id.feedbackEdit).text.trim().length < 5) {
                    ToastUtil.show("字数不得少于5个")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.contact_edit).text)) {
                    ToastUtil.show("请输入您的联系方式")
                    return
                }
                // The request itself is sent from allPicsUploaded, not from here.
                showLoadDialog("正在为您反馈")
                uploadImgs()
            }

        })
        findViewById<EditText>(R.id.feedbackEdit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {// 输入后
                // This tests the raw length, so whitespace-only text also switches the colour even
                // though submitting it is rejected.
                if (s?.toString()?.length ?: 0 > 0) {
                    findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleColor(R.color.cFFBF7A)
                } else {
                    findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleColor(R.color.cA7A7A7)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {// 输入前
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {// 输入时
                if (s?.length ?: 0 > 200) {// 达到上限时
                    // setText fires onTextChanged again with exactly 200 characters, which fails
                    // the > 200 test, so the call does not repeat. Pasting 250 characters keeps
                    // the first 200 and moves the cursor to the end.
                    findViewById<EditText>(R.id.feedbackEdit).setText(s.toString().substring(0, 200))
                    findViewById<EditText>(R.id.feedbackEdit).setSelection(200)
                    ToastUtil.show("输入字数已达上限")
                }
            }

        })
    }

    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
        ToastUtil.show("谢谢您的反馈")
        finish()
    }

    override fun allPicsUploaded() {
        val map = HashMap<String, String>()
        // Content is sent untrimmed, exactly as typed.
        map["content"] = findViewById<EditText>(R.id.feedbackEdit).text.toString()
        map["contact_info"] = findViewById<EditText>(R.id.contact_edit).text.toString()
        if (!mUploadImgList.isNullOrEmpty()) {
            // Joined with commas, so ["a", "b"] becomes "a,b". The key is left out when there are
            // no pictures.
            map["img_list"] = mUploadImgList.joinToString(",")
        }
        viewModel.model.feedback(map)
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }
}
