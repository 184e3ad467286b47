/*
 * Builds the edit-profile model at creation and registers itself to receive that model's results.
 */
package com.dalriria.uyoung.activity.editprofile

import com.common.baselib.viewmodel.MvvmBaseViewModel

class EditProfileViewModel: MvvmBaseViewModel<EditProfileModel>() {
    init {
        model = EditProfileModel().apply {
            this.register(this@EditProfileViewModel)
        }
    }
}
