/*
 * A generic RecyclerView adapter over a list of BaseModelBean in which subclasses supply only the
 * item view. That view is wrapped in a BaseViewHolder and bound to its bean. When it is a
 * BaseCustomView, any view action is reported as a click through itemClickCallback.
 */
package com.dalriria.uyoung.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.customview.ICustomView
import com.common.baselib.customview.ICustomViewActionListener
import com.common.baselib.recyclerview.BaseViewHolder

abstract class BaseListAdapter() : RecyclerView.Adapter<BaseViewHolder>() {
    var data: ArrayList<BaseModelBean> = ArrayList()
    var itemClickCallback: OnItemClickCallback? = null

    abstract fun createItemView(context: Context): View?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View? = createItemView(parent.context)
        // createItemView must return a non-null ICustomView, otherwise this cast throws.
        return BaseViewHolder(view as ICustomView<BaseModelBean>)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(data[position], position, data.size)
        if (holder.itemView is BaseCustomView<*, *>) {
            (holder.itemView as BaseCustomView<*, *>).setActionListener(object : ICustomViewActionListener{
                override fun onAction(action: String?, view: View?, data: BaseModelBean) {
                    itemClickCallback?.onItemClick(view!!, data, position)
                }
            })
        }
    }

}
