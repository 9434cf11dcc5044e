/*
 * A view model with no state or behaviour beyond BaseViewModel.
 */
package com.ixviro.presentation.feature.notifications

import com.ixviro.presentation.base.BaseViewModel

class EnableNotificationViewModel : BaseViewModel() {
}
