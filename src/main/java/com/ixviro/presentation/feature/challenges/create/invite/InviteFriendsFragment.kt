/*
 * Builds the invite-friends screen for a challenge. It reads an InviteFriendsLauncher from the
 * router, hands it to the Koin-created view model, and forwards clicks to view-model handlers.
 * Search text first toggles a clear icon, then passes through a 500 ms debounce to the view model.
 * The view model's list flow fills the RecyclerView and switches between the list and an
 * empty-text view.
 */
package com.ixviro.presentation.feature.challenges.create.invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.FragmentInviteFriendsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.BackButtonView
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.getDrawableCompat
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.onRightDrawableClicked
import com.ixviro.presentation.utils.extensions.setDrawableEnd
import com.ixviro.presentation.utils.extensions.setItems
import com.ixviro.presentation.progress.ProgressDialogDelegate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ldralighieri.corbind.widget.textChanges

class InviteFriendsFragment : BaseViewModelFragment<InviteFriendsViewModel>(R.layout.fragment_invite_friends) {
    /**
     * The launcher is read only when viewModel is first accessed, and it is passed as the Koin
     * parameter.
     */
    override val viewModel: InviteFriendsViewModel by viewModel {
        parametersOf(launcher)
    }

    private val vClose: AppCompatImageView
        get() = binding.bClose
    private val vTitle: BackButtonView
        get() = binding.title
    private val vSearch: AppCompatEditText
        get() = binding.search
    private val vList: RecyclerView
        get() = binding.list
    private val vDone: MaterialButton
        get() = binding.create
    private val vEmpty: TextView
        get() = binding.tvNoResults

    /**
     * Read from the router on every access; the cast throws ClassCastException for any other
     * launcher type.
     */
    private val launcher: InviteFriendsLauncher
        get() = getLauncher() as InviteFriendsLauncher

    private val binding by viewBinding(FragmentInviteFriendsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vClose.setOnClickListener {
            viewModel.onCloseClicked()
        }

        vTitle.setOnClickListener {
            launcher.behavior.onTitleClicked(findNavController(true))
        }

        vTitle.setTitle(launcher.behavior.title())
        // Added with enabled set to false and tied to the view lifecycle; when enabled, a back
        // press reuses the title's click handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            vTitle.callOnClick()
        }

        initList()

        vDone.setOnClickListener {
            viewModel.onDoneClicked()
        }

        vSearch.textChanges()
            .onEach {
                // This runs before the debounce, so the clear icon follows every keystroke.
                val drawable = if (it.isNotBlank()) {
                    requireContext().getDrawableCompat(R.drawable.ic_image_cancel_24)
                } else {
                    null
                }
                vSearch.setDrawableEnd(drawable)
            }
            .debounce(500)
            .onEach {
                viewModel.onSearchTextEntered(it.toString())
            }
            .launchWhenStarted(viewLifecycleOwner)

        vSearch.onRightDrawableClicked {
            // The cleared text also goes through textChanges, so the icon is removed and an empty
            // query follows after the debounce.
            vSearch.setText("")
        }
    }

    private fun initList() {
        val adapter = ListDelegationAdapter(InviteFriendsAdapter {
            viewModel.onInviteClicked(it)
        })

        vList.adapter = adapter

        viewModel.list
            .filterNotNull()
            .onEach {
                vList.setItems(it)

                // An empty list hides the RecyclerView and shows the no-results text; a non-empty
                // list does the reverse.
                vList.isGone = it.isEmpty()
                vEmpty.isVisible = it.isEmpty()
            }
            .launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Created along with the fragment, so the base class's progress calls go through this
     * delegate.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
