/*
 * Shows member notifications as a list in which each row's text is rendered in a WebView, with
 * close and image-click callbacks supplied by the host. ListAdapter diffs each submitted list with
 * DIFF, and onBindViewHolder passes the item to ViewHolder.set. That method wires the close
 * button, enables JavaScript, registers a JavascriptInterface under the name "imagelistner" and
 * installs a WebViewClient. When a page finishes loading, addImageClickListner injects a script
 * that sends each img click to that interface, which then calls onImageClicked with the bound
 * notification. Link taps open in an external browser instead of loading inside the row.
 */
package com.ixviro.presentation.feature.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.databinding.ItemViewTextNotificationBinding
import com.ixviro.domain.model.MemberNotification
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.openInBrowser
import com.ixviro.presentation.utils.extensions.setText
import org.koin.core.context.GlobalContext

class NotificationsAdapter(
    private val listenerClose: (MemberNotification) -> Unit,
    private val onImageClicked: (MemberNotification) -> Unit
) :
    ListAdapter<MemberNotification, NotificationsAdapter.ViewHolder>(DIFF) {

    companion object {
        /**
         * Rows are matched by noteId, and a row with the same noteId but any field that differs by
         * equals is rebound in place rather than removed and re-added.
         */
        private val DIFF = object : DiffUtil.ItemCallback<MemberNotification>() {
            override fun areItemsTheSame(oldItem: MemberNotification, newItem: MemberNotification): Boolean {
                return oldItem.noteId == newItem.noteId
            }

            override fun areContentsTheSame(oldItem: MemberNotification, newItem: MemberNotification): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsAdapter.ViewHolder {
        val binding = ItemViewTextNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationsAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.set(item)
    }

    // Makes every image in the page report its clicks to the "imagelistner" JS interface
    fun addImageClickListner(view: WebView) {
        // This runs from onPageFinished so that the img elements already exist, and the script
        // calls openImage on the object that ViewHolder.set registered under "imagelistner" before
        // the content was set.
        view.loadUrl("javascript:(function(){"+
            "var objs = document.getElementsByTagName(\"img\"); "+
            "for(var i=0;i<objs.length;i++) "+
            " {"+
            "    objs[i].onclick=function() "+
            "     { "+
            "         window.imagelistner.openImage(this.src); "+
            "     }"+
            "  }"+
            "})()"
            )
    }

    /**
     * One instance is created per bind and holds that row's notification, so the callback receives
     * the whole notification rather than the src string passed in from the script.
     */
    inner class JavascriptInterface(private val notification: MemberNotification){

        @android.webkit.JavascriptInterface
        fun openImage(img: String) {
            onImageClicked.invoke(notification)
        }
    }

    inner class ViewHolder(val binding: ItemViewTextNotificationBinding) : RecyclerView.ViewHolder(binding.root) {

        fun set(notification: MemberNotification) {
            with(binding) {

                btnClose.setOnClickListener {
                    listenerClose(notification)
                }

                // Both the injected click script and the interface bridge depend on JavaScript
                // being enabled.
                binding.tvText.settings.javaScriptEnabled = true

                tvText.setText(notification.text)
                tvText.addJavascriptInterface(JavascriptInterface(notification), "imagelistner")

                binding.tvText.webViewClient = object : WebViewClient() {
                    // Returning true keeps every link out of the WebView and opens it externally
                    // instead. The analytics event is logged only if Koin has started, and the
                    // lookup is skipped otherwise.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        root.context.openInBrowser(request?.url.toString())
                        GlobalContext.getOrNull()
                            ?.get<Analytic>()
                            ?.logEvent("OPEN_LINK_FROM_NOTICE")
                        return true
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        this@NotificationsAdapter.addImageClickListner(tvText)
                    }
                }
                binding.tvText.settings.defaultFontSize = 16

                // A blank header gets no padding, and any other header gets 10 dp of right
                // padding.
                if (tvHeader.text.isNullOrBlank()) {
                    tvHeader.setPadding(0, 0, 0, 0)
                } else {
                    tvHeader.setPadding(0, 0, 10.getDp(), 0)
                }
            }
        }
    }
}
