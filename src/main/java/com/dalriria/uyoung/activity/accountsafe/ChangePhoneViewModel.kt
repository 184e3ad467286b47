/*
 * View model typed to ChangePhoneModel that adds no members or setup of its own.
 */
package com.dalriria.uyoung.activity.accountsafe

import com.common.baselib.viewmodel.MvvmBaseViewModel

class ChangePhoneViewModel:MvvmBaseViewModel<ChangePhoneModel>()
