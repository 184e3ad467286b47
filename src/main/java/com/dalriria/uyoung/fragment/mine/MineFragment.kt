/*
 * Builds the Mine tab. initPages inflates one menu row per entry into menuContainer and connects
 * the settings icon, the avatar and the nickname to routes. Each row sends its tracking string to
 * SAStatistics before its route opens. The nickname and avatar are redrawn from TokenManger in
 * every onResume.
 */
package com.dalriria.uyoung.fragment.mine

import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.DataBindingHelper
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.MineBean
import com.dalriria.uyoung.databinding.FragmentMineBinding
import com.dalriria.uyoung.databinding.MyMenuViewBinding
import com.dalriria.uyoung.statistics.SAStatistics

/**
 * 我的 Tab：头像昵称（未登录时提示登录）和菜单入口
 */
class MineFragment : MvvmFragment<FragmentMineBinding, MineViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun getBindingVariable(): Int = 0

    override fun initPages() {
        // Rows appear in the same order as these calls, because each inflate attaches its row to
        // the container at once.
        addMenu(R.string.title_order_list, "my_order", "/page/orderList")
        addMenu(R.string.title_coupon, "my_ticket", "/page/coupons")
        addMenu(R.string.title_address_list, "my_address", "/page/myAddress")
        addMenu(R.string.title_service_center, "service_center", "/page/serviceCenter")
        addMenu(R.string.title_settings, "setting", "/page/settings")
        viewDataBinding.mineSetting.setOnClickListener { HyRouter.create("/page/settings").open(context) }
        viewDataBinding.mineAvatar.setOnClickListener { openProfile() }
        viewDataBinding.mineNickName.setOnClickListener { openProfile() }
    }

    private fun addMenu(title: Int, trackStr: String, path: String) {
        val bean = MineBean().apply {
            leftIcon = R.drawable.ic_menu_dot
            this.title = getString(title)
            this.trackStr = trackStr
        }
        // attachToRoot is true, so the row is added to menuContainer here. The returned binding
        // still gives access to the row's variables.
        val binding = MyMenuViewBinding.inflate(LayoutInflater.from(context), viewDataBinding.menuContainer, true)
        binding.viewModel = bean
        binding.executePendingBindings()
        // Tracking is sent before navigation, using the tracking string stored on the bean.
        binding.root.setOnClickListener {
            SAStatistics.track("me", bean.trackStr)
            HyRouter.create(path).open(context)
        }
    }

    private fun openProfile() {
        // A logged-in user goes to profile editing; anyone else goes to login.
        HyRouter.create(if (TokenManger.isUserLogined()) "/page/edit_profile" else "/page/login").open(context)
    }

    override fun onResume() {
        super.onResume()
        // Reading the login state here rather than in initPages shows a login or logout made on
        // another page when the user returns.
        showUserInfo()
    }

    private fun showUserInfo() {
        if (TokenManger.isUserLogined()) {
            viewDataBinding.mineNickName.text = TokenManger.getUserName()
        } else {
            viewDataBinding.mineNickName.setText(R.string.login_now)
        }
        // The avatar call runs in both login states, with mine_default_avatar passed next to the
        // stored avatar value.
        DataBindingHelper.loadCommentListAvatar(viewDataBinding.mineAvatar, TokenManger.getAvatar(),
                AppCompatResources.getDrawable(requireContext(), R.drawable.mine_default_avatar))
    }

    fun updateUnreadMsgs() {
    }
}
