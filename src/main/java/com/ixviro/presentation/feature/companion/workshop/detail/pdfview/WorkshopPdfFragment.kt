/*
 * Displays a workshop PDF in a WebView through an embedded online viewer, using the URL and
 * worksheet flag from WorkshopPdfLauncher. For worksheets it also queues a DownloadManager
 * download into the app's "worksheet" external files folder. The share button later sends that
 * same file, located by the name generateHash derives from the URL. The WebView client reloads the
 * viewer when a page finishes without having started, and after each finished page it injects a
 * script that removes one element.
 */
package com.ixviro.presentation.feature.companion.workshop.detail.pdfview

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isGone
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentWorkshopPdfviewerBinding
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher
import java.io.File

class WorkshopPdfFragment :
    BaseViewModelFragment<BaseViewModel>(R.layout.fragment_workshop_pdfviewer) {

    companion object {
        // embedded viewer
        private const val APPEND_PREFIX_FOR_URL =
            "https://docs.google.com/viewer?embedded=true&url="

        // How often the viewer is reloaded when a page finishes without having started loading
        private const val MAX_RETRY_COUNT = 35
    }

    private val launcher: WorkshopPdfLauncher get() = getLauncher()

    private val binding by viewBinding(FragmentWorkshopPdfviewerBinding::bind)
    private val vBackButton: TextView get() = binding.backButton
    private val vShareButton: TextView get() = binding.shareButton

    /**
     * Every client created in setupWebView shares this counter, so it caps reloads over the
     * fragment's lifetime rather than per client.
     */
    private var retryCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBackButton.setOnClickListener { navigateBack() }
        // Only worksheets are downloaded. The share button is hidden otherwise, so shareFile is
        // reached only for worksheets.
        if (launcher.isWorksheet) {
            downloadPdf(
                requireContext(),
                launcher.pdfUrl,
            ) // Pre-download PDF so it can be shared
        }
        setupWebView()
        vShareButton.isGone = !launcher.isWorksheet
        vShareButton.setOnClickListener {
            // Rebuilds the path that downloadPdf wrote to. DownloadManager finishes in its own
            // time, so the file appears only after that download completes.
            shareFile(
                File(
                    requireContext().getExternalFilesDir("worksheet"),
                    generateHash(launcher.pdfUrl),
                ),
            )
        }
    }

    override val viewModel: BaseViewModel? get() = null

    override fun showProgress() {
        // empty
    }

    override fun hideProgress() {
        // empty
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.workshopPdfWebView.run {
            with(settings) {
                javaScriptEnabled = true
                setSupportZoom(true)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            invalidate()
            // Uri.encode escapes the PDF URL so its own ?, & and / characters stay inside the
            // viewer's url parameter instead of splitting the query.
            loadUrl(APPEND_PREFIX_FOR_URL + Uri.encode(launcher.pdfUrl) + "&overridemobile=true")
            webViewClient = object : WebViewClient() {
                // Belongs to each client. Every setupWebView call installs a new client, so each
                // reload starts with this flag false.
                private var checkOnPageStartedCalled = false
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    checkOnPageStartedCalled = true
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // A finish with no start counts as a failed load. In that case setupWebView
                    // loads the viewer again, at most 35 times in total.
                    if (!checkOnPageStartedCalled && retryCount < MAX_RETRY_COUNT) {
                        retryCount++
                        setupWebView()
                    }
                    // Runs after every finished page, retries included. It removes the first
                    // element whose class attribute equals exactly that value.
                    val js: String = "javascript:(function() {" +
                        "document.querySelector('[class=\"ndfHFb-c4YZDc-Wrql6b\"]').remove();" +
                        "})()"
                    this@run.loadUrl(js)
                    super.onPageFinished(view, url)
                }
            }
        }
    }

    /**
     * Downloads the PDF into the app's external files so it can be shared later.
     */
    private fun downloadPdf(context: Context, pdfUrl: String) {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Skip if the PDF is already downloaded
        val pdfHash = generateHash(pdfUrl)
        // An existing file with that name is taken as already downloaded, so reopening the same
        // worksheet queues nothing.
        if (File(
                context.getExternalFilesDir(
                    "worksheet",
                ),
                pdfHash,
            ).exists()
        ) {
            return
        }

        val downloadUri = pdfUrl.toUri()
        val request: DownloadManager.Request = DownloadManager.Request(downloadUri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalFilesDir(
            context,
            "worksheet",
            pdfHash,
        )
        request.setMimeType("application/pdf")
        dm.enqueue(request)
    }

    /**
     * Uses the last path segment of the URL as the file name.
     */
    private fun generateHash(url: String): String {
        // For example, "a/b/sheet.pdf" gives "sheet.pdf". A query string stays attached
        // ("x.pdf?v=2"), and a URL with no slash is returned whole. Two URLs ending in the same
        // segment share one file.
        return url.substringAfterLast("/")
    }

    private fun shareFile(file: File) {
        val fileUri: Uri =
            FileProvider.getUriForFile(
                requireContext(),
                "com.ixviro",
                file,
            )
        // The content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the file.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share file via"))
    }
}
