/*
 * Renders one HTML topic module in a WebView and decides what happens when a link in it is
 * clicked. setupView loads the formatted HTML, enables JavaScript and installs a WebViewClient.
 * Topic and event links are handed to MainActivity.current. Other web, mail and phone links go to
 * an external app, after a confirmation dialog when an activity is current. Any other URL is left
 * for the WebView to load.
 */
package com.solralix.carersgarden.view.modules

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewModuleHtmlBinding
import com.solralix.carersgarden.model.TopicModuleBody
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.LogUtils
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog

class ModuleHtmlView: BaseLinearLayout {

  constructor(context: Context): super(context)

  constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

  constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

  private lateinit var binding: ViewModuleHtmlBinding

  val webView: WebView
    get() = binding.webView

  override fun init(context: Context, attributeSet: AttributeSet?) {
    // Inflating with this as the root attaches the layout to the view, and bind then wraps the
    // attached content.
    binding = ViewModuleHtmlBinding.bind(inflate(getContext(), R.layout.view_module_html, this))
  }

  fun setupView(module: TopicModuleBody.Module.ModuleHtml) {
    // The asset base URL lets relative paths inside the HTML resolve to files in the app's assets
    // folder.
    binding.webView.loadDataWithBaseURL(
      "file:///android_asset/",
      CommonUtils.getFormattedHtmlString(module.html),
      "text/html; charset=utf-8",
      "UTF-8",
      null
    )
    binding.webView.settings.javaScriptEnabled = true
    // 使 open 有作用
    binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

    // 拦截链接，使用外部瀏覽器打开链接
    binding.webView.webViewClient = object : WebViewClient() {

      // Returning true stops the WebView from navigating. Returning false, for any scheme not
      // listed, lets it load the URL itself.
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val clickUrl = request.url.toString()
        if (clickUrl.startsWith("http://")
          || clickUrl.startsWith("https://")
          || clickUrl.startsWith("mailto:")
          || clickUrl.startsWith("tel:")) {
          if (MainActivity.current != null) {
            if (clickUrl.contains("https://app.carers.chat/topic/")) {
              // The id is whatever follows the last "/": ".../topic/123" gives "123", a query
              // string stays attached, and a trailing slash gives "".
              val topicID = clickUrl.split("/").last()
              MainActivity.current?.handleIdTypeAction(topicID, "topic")
              return true
            }

            if (clickUrl.contains("https://app.carers.chat/event/")) {
              val topicID = clickUrl.split("/").last()
              MainActivity.current?.handleIdTypeAction(topicID, "event")
              return true
            }

            // Only the confirm button opens the link. Cancel does nothing, and the WebView stays
            // on its page either way.
            LeftRightButtonDialog.show(view.context, view.context.getString(R.string.dialog_external_link_clicked), view.context.getString(R.string.confirm), view.context.getString(R.string.cancel), {
              try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
              } catch (e: ActivityNotFoundException) {
                LogUtils.log(e.toString())
              }
            }, {

            })
            return true
          }

          // With no current MainActivity, the link opens directly without a dialog, and in-app
          // topic or event routing is skipped.
          try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)))
          } catch (e: ActivityNotFoundException) {
            LogUtils.log(e.toString())
          }
          return true
        }
        return false
      }
    }
  }

}
