/*
 * Shows the paged comment list in a RecyclerView inside a SmartRefreshLayout. Pull-down calls
 * tryToRefresh and pull-up calls tryToLoadNextPage on the view model, and initPages also starts
 * the first refresh itself. Each list response stops both animations and replaces the adapter's
 * data.
 */
package com.dalriria.uyoung.fragment.comment

import androidx.recyclerview.widget.LinearLayoutManager
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.CommentBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 评论 Tab：分页的用户评论列表
 */
class CommentFragment : MvvmFragment<CommentBinding, CommentViewModel>() {

    private val mAdapter = CommentListAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_comment

    override fun getBindingVariable(): Int = 0

    override fun getLoadView(): SmartRefreshLayout = viewDataBinding.refreshLayout

    override fun initPages() {
        viewDataBinding.commentListView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.commentListView.adapter = mAdapter
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.tryToRefresh() }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.tryToLoadNextPage() }
        viewModel.tryToRefresh()
    }

    override fun onListDataResponse(list: List<BaseModelBean>?) {
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
        // A null list becomes an empty one. Copying into a new ArrayList keeps the adapter from
        // sharing the caller's list object.
        mAdapter.data = ArrayList(list ?: emptyList())
        mAdapter.notifyDataSetChanged()
    }

    override fun noMoreData() {
        // When there is no more data, the refresh animation is stopped too and pull-up shows the
        // no-more-data state.
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun updateUnreadMsgs() {
    }
}
