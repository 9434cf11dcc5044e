package com.ixviro.presentation.feature.notifications

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentEnableNotificationsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.utils.extensions.openAppSettings
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the member to allow the app's notifications. Enable opens the app's system settings, where
 * they are turned on; every button closes the prompt, which the dashboard shows only once.
 */
class FragmentEnableNotifications :
    BaseViewModelFragment<EnableNotificationViewModel>(R.layout.fragment_enable_notifications) {

    private val binding: FragmentEnableNotificationsBinding by viewBinding(FragmentEnableNotificationsBinding::bind)

    override val viewModel: EnableNotificationViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnEnable.setOnClickListener {
                requireContext().openAppSettings()
                navigateBack()
            }
            btnMaybeLater.setOnClickListener { navigateBack() }
            btnCancel.setOnClickListener { navigateBack() }
        }
    }

    override fun showProgress() {}

    override fun hideProgress() {}
}
