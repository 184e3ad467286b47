/*
 * Binds one comment bean to its layout and fills a three-column picture grid from img_list. Each
 * bind builds the picture list again and hands it to a fresh anonymous adapter, so the layout
 * manager and adapter are both replaced every time.
 */
package com.dalriria.uyoung.fragment.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseCustomView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.CommentBean
import com.dalriria.uyoung.databinding.CommentViewBinding
import com.dalriria.uyoung.databinding.PicCommentBinding

/**
 * 一条评论：头像、昵称、时间、内容和图片（img_list 逗号分隔）
 */
class CommentView(context: Context) : BaseCustomView<CommentViewBinding, CommentBean>(context) {

    override fun getViewLayoutId(): Int = R.layout.item_view_comment

    override fun setDataToView(data: CommentBean?) {
        dataBinding.commentModel = data
        // Splitting "a.jpg,,b.jpg," gives four pieces; the blank ones are dropped, leaving two
        // URLs. A null bean or a null img_list gives an empty list, which hides the grid.
        val pics = data?.img_list?.split(",")?.filter { it.isNotBlank() } ?: emptyList()
        dataBinding.commentPics.visibility = if (pics.isEmpty()) View.GONE else View.VISIBLE
        dataBinding.commentPics.layoutManager = GridLayoutManager(context, 3)
        dataBinding.commentPics.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = PicCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Holders are created from PicCommentBinding, so the binding is looked up again
                // from the item view. executePendingBindings applies the URL at once instead of on
                // the next frame.
                DataBindingUtil.getBinding<PicCommentBinding>(holder.itemView)?.apply {
                    imgUrl = pics[position]
                    executePendingBindings()
                }
            }

            override fun getItemCount(): Int = pics.size
        }
    }

    override fun onRootClick(v: View?) {
    }
}
