/*
 * A base fragment that connects a BaseViewModel's LiveData to the screen and sends navigation
 * through a DefaultRouterDelegate. onCreate registers this fragment with the delegate.
 * onViewCreated then applies window insets as margins, sets the status bar colour, and observes
 * the progress, alert and navigation streams. It also builds the shared error dialog, so
 * showErrorMessage and setDialogErrorDismissListener work only after onViewCreated has run.
 */
package com.ixviro.presentation.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixviro.presentation.feature.image.FullScreenImageFragment
import com.ixviro.presentation.router.DefaultRouterDelegate
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.RouterDelegate
import com.ixviro.presentation.utils.extensions.updateMargins

import timber.log.Timber

/**
 * A null layoutId becomes 0, and with 0 the Fragment constructor inflates no layout, so subclasses
 * must create their own view.
 */
abstract class BaseViewModelFragment<T : BaseViewModel> @JvmOverloads constructor(
    layoutId: Int? = null,
) : Fragment(layoutId ?: 0), RouterDelegate {
    private val routerDelegate = DefaultRouterDelegate()

    /**
     * When this is null, none of the progress, alert or navigation observers are attached.
     */
    abstract val viewModel: T?

    private lateinit var dialogError: AlertDialog
    private val toasts = ArrayList<Toast>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerRouter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, ::applyInsets)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), getStatusBarColor())
        // These observers use viewLifecycleOwner, so they deliver values only once the view is
        // started, which is after dialogError below has been assigned.
        viewModel?.showProgress?.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        viewModel?.alert?.observe(viewLifecycleOwner) {
            showErrorMessage(it.title?.toString(requireContext()), it.msg.toString(requireContext()))
        }
        dialogError = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setPositiveButton(com.ixviro.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()

        viewModel?.navigationCommand?.observe(viewLifecycleOwner) { navigate(it) }
    }

    protected open fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // System bars and the IME are combined, so the bottom margin grows to the keyboard height
        // while the keyboard is open.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        Timber.d("${javaClass.simpleName} applyInsets: $insets")
        view.updateMargins(
            start = insets.left,
            top = insets.top,
            end = insets.right,
            bottom = insets.bottom,
        )
        // Returning CONSUMED stops the insets from reaching child views, so children do not pad
        // themselves a second time.
        return WindowInsetsCompat.CONSUMED
    }

    abstract fun showProgress()
    abstract fun hideProgress()

    fun showMessage(message: String, isLengthLong: Boolean = true) {
        Toast.makeText(requireContext(), message, if (isLengthLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            .also {
                // Each toast is kept so that onStop can cancel any that are still showing.
                toasts.add(it)
                it.show()
            }
    }

    fun showErrorMessage(title: String?, message: String?) {
        // The dialog is reused, so a null title or message keeps the text from the previous call;
        // for example, showErrorMessage(null, "B") after ("A", "X") shows title A with message B.
        title?.also { dialogError.setTitle(it) }
        message?.also { dialogError.setMessage(it) }
        dialogError.show()
    }


    fun setDialogErrorDismissListener(listener: () -> Unit) {
        // Only one listener is kept; each call replaces the previous one.
        dialogError.setOnDismissListener {
            listener()
        }
    }

    /**
     * Remove focus from EditText and hide keyboard, if has any
     */
    fun hideKeyboard() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity?.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(context)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStop() {
        super.onStop()
        toasts.forEach { it.cancel() }
    }

    fun openImage(imgUrl: String) {
        // The image fragment is added by tag without a container view, as a child of this
        // fragment.
        childFragmentManager.beginTransaction()
            .add(FullScreenImageFragment.newInstance(imgUrl), "FullScreenImage")
            .commit()
    }

    fun openBrowser(url: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url),
        )
        startActivity(intent)
    }

    /**
     * Subclasses return a colour resource id here, which onViewCreated resolves and applies.
     */
    open fun getStatusBarColor(): Int = android.R.color.transparent

    protected fun navigate(
        resId: Int,
        bundle: Bundle = Bundle.EMPTY,
        global: Boolean = false,
        navOptions: NavOptions? = null,
    ) = findNavController(global).navigate(resId, bundle, navOptions)

    override fun onResume() {
        super.onResume()
        // Crashlytics keeps the class name of the most recently resumed fragment under the key
        // "fragment".
        FirebaseCrashlytics.getInstance().setCustomKey("fragment", javaClass.simpleName)
    }

    override fun navigate(command: NavigationCommand) {
        routerDelegate.navigate(command)
    }

    override fun navigateBack(command: NavigationCommand.Back): Boolean {
        return routerDelegate.navigateBack(command)
    }

    override fun navigateBackTo(command: NavigationCommand.BackTo): Boolean {
        return routerDelegate.navigateBackTo(command)
    }

    override fun registerRouter(fragment: Fragment) {
        routerDelegate.registerRouter(fragment)
    }

    override fun findNavController(global: Boolean): NavController {
        return routerDelegate.findNavController(global)
    }
}
