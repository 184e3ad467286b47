/*
 * Shows one image full screen in a PhotoView, which the user can zoom. Glide loads the image from
 * the activity's args and shows a solid color placeholder until it is ready. A tap on the image or
 * on the close button ends the screen.
 */
package com.dalriria.uyoung.activity.photo

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.github.chrisbanes.photoview.PhotoView
import com.dalriria.uyoung.R

/**
 * Package com.dalriria.uyoung.activity.photo.PhotoViewActivity
 *
 * 图片查看
 */

class PhotoViewActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {

    override fun initPages() {
        // The same PhotoView is looked up again below for the click listener.
        Glide.with(this).load(args)
            .placeholder(R.color.c000000).into(findViewById<PhotoView>(R.id.myPhotoView))
        // A tap on the photo closes the viewer, just like the close button.
        findViewById<PhotoView>(R.id.myPhotoView).setOnClickListener{ finish() }
        findViewById<ImageView>(R.id.closePhoto).setOnClickListener{ finish() }
    }

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.activity_photo_view

    override fun isFullScreen(): Boolean = true

    override fun isShowBlackBarFont(): Boolean = false


}
