/*
 * Base for post screens that attach up to nine pictures, upload them, and then hand control to the
 * subclass. picsRecyclerView must be set before initPages runs, or the grid is never attached.
 * showAlbumDialog opens the picker for the slots that remain, and onActivityResult appends picked
 * or captured images. uploadImgs sends each image through MyOSSUtils and calls allPicsUploaded
 * once every entry has a url. mUploadImgList is the single list that the adapter, the nine-picture
 * cap and the upload all read.
 */
package com.dalriria.uyoung.activity.commentpost

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.ToastUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.donkingliang.imageselector.entry.Image
import com.dalriria.uyoung.activity.feedback.UploadPicsAdapter
import com.dalriria.uyoung.beans.response.UploadImgListBean
import com.dalriria.uyoung.util.MyOSSUtils
import com.dalriria.uyoung.widgets.AlbumDialog

abstract class BasePostActivity<V: ViewDataBinding?, VM: MvvmBaseViewModel<*>?> : MvvmActivity<V, VM>() {

    var picsRecyclerView: RecyclerView?= null
    var mUploadPicsAdapter: UploadPicsAdapter ? = null
    var dialog: AlbumDialog?= null
    /**
     * The adapter holds this same list object, so adding or removing here followed by
     * notifyDataSetChanged updates the grid.
     */
    var mUploadImgList: ArrayList<UploadImgListBean> = ArrayList()

    override fun initPages() {
        // The adapter gets 9, the same cap that showAlbumDialog enforces.
        mUploadPicsAdapter = UploadPicsAdapter(9)
        // The cast keeps the same list instance rather than copying it.
        mUploadPicsAdapter?.data = mUploadImgList as ArrayList<BaseModelBean>
        picsRecyclerView?.layoutManager = GridLayoutManager(this, 3)
        picsRecyclerView?.adapter = mUploadPicsAdapter
    }

    fun showAlbumDialog() {
        // Once 9 images are attached, only a toast is shown and no picker opens.
        if (mUploadImgList.size >= 9) {
            ToastUtil.show("最多选择9张图片")
            return
        }
        // The dialog is created once and reused. Each show passes the slots left, so 4 attached
        // images gives 9 - 4 = 5.
        if (dialog != null) {
            dialog?.show(9 - mUploadImgList.size)
        } else {
            dialog = AlbumDialog(this)
            dialog?.show(9 - mUploadImgList.size)
        }
    }

    abstract override fun getLayoutId(): Int

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches need RESULT_OK, so a cancelled pick or capture adds nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == AlbumDialog.CROP_ALBUM) {
                data?.apply {
                    // Each selected Image is wrapped as the localImg of a new entry. A null list
                    // adds nothing.
                    val images = getParcelableArrayListExtra<Image>("SELECT_IMGS")
                    Log.e("BasePostActivity", "onActivityResult images $images")
                    images?.forEach { it ->
                        mUploadImgList.add(UploadImgListBean().apply {
                            localImg = it
                        })
                    }
                    mUploadPicsAdapter?.notifyDataSetChanged()
                }
            } else if (requestCode == AlbumDialog.CROP) {
                // A camera shot is rebuilt as an Image from the path, uri and file name kept on
                // the dialog.
                mUploadImgList.add(UploadImgListBean().apply {
                    localImg = Image().apply {
                        setPath(dialog?.takePhotoFilePath)
                        uri = dialog?.takePhotoUri
                        name = dialog?.takePhotoFilName
                    }
                })
                mUploadPicsAdapter?.notifyDataSetChanged()
            }
        }

    }

    fun uploadImgs() {
        // With no images, the subclass goes on at once without any upload.
        if (mUploadImgList.isEmpty()) {
            allPicsUploaded()
        } else {
            // One upload is issued per entry, and each has its own callback that stores the url on
            // that entry.
            mUploadImgList.forEachIndexed { index, uploadImgListBean ->
                Log.i("BasePostActivity","upload file index $index")
                MyOSSUtils.getInstance().upImage(uploadImgListBean?.localImg?.name,uploadImgListBean?.localImg?.path,object : MyOSSUtils.OssUpCallback{
                    override fun onUploadReult(result: String?) {
                        Log.i("BasePostActivity","onUploadReult : $result")
                        // A null or empty result leaves the entry's url unset and ends this
                        // callback early.
                        if (!TextUtils.isEmpty(result)) {
                            uploadImgListBean.imgUrl = result.toString()
                        } else {
                            return@onUploadReult
                        }
                        // wait until every image has an uploaded url
                        for (uploadImg in mUploadImgList) {
                            // Every callback rechecks the whole list, so only the one that sees
                            // the last url filled in goes on. With 3 images, the first two
                            // callbacks to succeed stop here.
                            if (uploadImg.imgUrl.isEmpty()) {
                                return@onUploadReult
                            }
                        }
                        // allPicsUploaded is posted to the UI thread, so subclasses can update
                        // views inside it.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                Log.i("BasePostActivity","runOnUiThread......................")
                                allPicsUploaded()
                            }
                        })
                    }

                    override fun inProgress(current: Long, total: Long) {

                    }
                })
            }
        }
    }

    /**
     * Subclass hook. It runs directly when the list is empty, and otherwise after every entry has
     * an imgUrl.
     */
    abstract fun allPicsUploaded()

    /**
     * Reads the "_data" column for a content uri. It returns null when the cursor is null or
     * empty, or when the column lookup throws.
     */
    private fun getRealPathFromURI(contentUri: Uri): String? {
        val proj = arrayOf("_data")
        val cursor = contentResolver.query(contentUri, proj, null, null, null)
        cursor?.apply {
            try {
                if (moveToFirst()) {
                    val columnIndex = getColumnIndexOrThrow("_data")
                    val filePath = cursor.getString(columnIndex)
                    cursor.close()
                    return filePath
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun removeUploadImg(data: UploadImgListBean?) {
        // Removes by equality and then redraws. A null or unknown bean leaves the list as it is.
        mUploadImgList.remove(data)
        mUploadPicsAdapter?.notifyDataSetChanged()
    }


}
