/*
 * Lets the user change their nickname and avatar. initPages fills the screen from the stored user
 * info and avatar, caps the nickname at 20 characters, and wires the toolbar's right title to
 * check the input and submit it through viewModel.model.updateUserinfo. Tapping the avatar opens
 * AlbumDialog. Its results come back through onActivityResult: an album pick or a camera shot is
 * cropped to 1024x1024, and the cropped file is then uploaded. tempUrl is the shared state: it
 * starts as the stored avatar and takes the uploaded URL. Submit and onDataResponse both compare
 * it with the stored avatar to see whether the avatar changed.
 */
package com.dalriria.uyoung.activity.editprofile

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.donkingliang.imageselector.entry.Image
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.EditProfileBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.MyOSSUtils
import com.dalriria.uyoung.widgets.AlbumDialog
import com.dalriria.uyoung.widgets.SimpleToolbar

class EditProfileActivity : MvvmActivity<EditProfileBinding, EditProfileViewModel>() {
    
    /**
     * Created on the first avatar tap and reused after that; onActivityResult needs it for
     * cropping and for the upload file, so those steps are skipped while it is null.
     */
    private var dialog: AlbumDialog? = null
    var tempUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_edit_profile


    override fun getBindingVariable(): Int = 0


    override fun initPages() {
        //初始化头像信息和名称.

        viewDataBinding.userinfo = TokenManger.getUserInfo()
        // Starting from the stored avatar makes an untouched avatar compare equal when the user
        // submits.
        tempUrl = TokenManger.getAvatar()

        // The circle-cropped avatar shows the default image until loading finishes.
        Glide.with(findViewById<ImageView>(R.id.userAvatar)).load(tempUrl).placeholder(R.drawable.mine_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.userAvatar))


        findViewById<ImageView>(R.id.userAvatar).setOnClickListener {
            //点击更改头像,上传图片
            showAlbumDialog()
        }

        findViewById<EditText>(R.id.editNickName).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
              // The toolbar's right title is dark while the nickname has text and grey when it is
              // empty.
              if ((s?.toString()?.length?:0)>0){
                  findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleColor(R.color.c0C0C0C)
              }else{
                  findViewById<SimpleToolbar>(R.id.toolbar).setRightTitleColor(R.color.cA7A7A7)
              }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Pasting 25 characters keeps the first 20 and puts the cursor at the end. setText
                // fires this watcher again, but the length is then 20, so it stops there.
                if ((s?.length?:0)>20){
                    findViewById<EditText>(R.id.editNickName).setText(s.toString().substring(0,20))
                    findViewById<EditText>(R.id.editNickName).setSelection(20) //设置光标在最后
                    ToastUtil.show("输入字数已达上限")
                    return
                }
            }

        })


        findViewById<SimpleToolbar>(R.id.toolbar).rightTitleClickListener = object : View.OnClickListener{
            override fun onClick(v: View?) {
        //修改用户名
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.editNickName).text)){
                    ToastUtil.show("请输入昵称")
                    return
                }

                // A name made only of spaces, such as "   ", passes the first check but fails
                // here.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.editNickName).text.trim())){
                    ToastUtil.show("昵称不能为空")
                    return
                }

                // The name and the avatar are both unchanged, so the screen closes without sending
                // a request. The name is compared untrimmed.
                if ((findViewById<EditText>(R.id.editNickName).text.toString()==TokenManger.getUserName()) && TokenManger.getAvatar() == tempUrl){
                    //用户名没改头像没改
                    finish()
                    return
                }

                // Sends the untrimmed text. The result comes back through the model's listener,
                // not as a return value.
                viewModel.model.updateUserinfo(tempUrl,findViewById<EditText>(R.id.editNickName).text.toString())
            }

        }
    }




    /**
     * Reusing the dialog keeps its takePhotoUri and uploadFile for the activity results that
     * follow.
     */
    private fun showAlbumDialog() {
            if (dialog != null) {
                dialog!!.show()
            } else {
                dialog = AlbumDialog(this@EditProfileActivity, false, true)
                dialog!!.show()
            }
    }


    /**
     * The change tracking must run before the values are saved locally. Otherwise both comparisons
     * would always find the values equal.
     */
    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)


        //统计修改用户名,头像
        if (findViewById<EditText>(R.id.editNickName).text.toString() != TokenManger.getUserName()) SAStatistics.track("me","user_change_nickname")
        if (TokenManger.getAvatar() != tempUrl) SAStatistics.track("me","user_change_photo")
        //保存用户信息到本地
        TokenManger.setAvatar(tempUrl)
        TokenManger.setUserName(findViewById<EditText>(R.id.editNickName).text.toString())

        ToastUtil.show("修改成功")
        finish()
    }

    /**
     * Results that are not OK are ignored. CROP_ALBUM and CROP start a crop, and the crop's result
     * comes back as CROP_PICTURE, which uploads the file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                AlbumDialog.CROP_ALBUM -> if (data != null) {
                    val images = data.getParcelableArrayListExtra<Image>("SELECT_IMGS")
                    Log.e("EditProfileActivity", "onActivityResult images " + images)
                    if (images != null && images.isNotEmpty()) {
                        // The first selected image replaces the intent's data. If no image came
                        // back, the intent's own data is cropped.
                        data.data = images[0].uri
                    }
                    if (dialog != null) {
                        dialog!!.cropImageByDefault(data.data, 1024, 1024)
                    }
                }
                AlbumDialog.CROP -> {
                    if (dialog != null) {
                        // A camera shot is cropped from the URI the dialog stored when it took the
                        // photo.
                        dialog!!.cropImageByDefault(dialog!!.takePhotoUri, 1024, 1024)
                    }
                }
                AlbumDialog.CROP_PICTURE -> {

                    // The file name and path come from the dialog's crop output and are null if
                    // the dialog is gone.
                    MyOSSUtils.getInstance().upImage(dialog?.uploadFile?.name,dialog?.uploadFile?.absolutePath,object : MyOSSUtils.OssUpCallback{
                        override fun onUploadReult(uploadUrl: String?) {
                            // An empty upload URL leaves tempUrl and the shown avatar as they
                            // were.
                            if (TextUtils.isEmpty(uploadUrl)) return
                            tempUrl = uploadUrl
                            // The view is updated on the UI thread because this callback is not
                            // assumed to run there.
                            runOnUiThread {
                                Glide.with(findViewById<ImageView>(R.id.userAvatar)).load(uploadUrl).placeholder(R.drawable.mine_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.userAvatar))
                            }

                        }

                        // Upload progress is only logged.
                        override fun inProgress(progress: Long, totalSize: Long) {
                            Log.i("EditProfileActivity","upImage:${progress} imgPath = ${totalSize}")
                        }

                    })
                }
            }
        }
    }


}
