/*
 * Shows an article page inside a WebView, keeping it hidden while it loads and until a script has
 * stripped the surrounding site layout. setupView enables JavaScript, starts the load and installs
 * two clients: the chrome client hides the loading spinner once progress reaches 100, and the view
 * client injects the stripping script when a page finishes, then reveals the WebView shortly
 * after. Links with web, mail or phone schemes are handed to other apps instead of being loaded in
 * place.
 */
package com.solralix.carersgarden.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout
import com.solralix.carersgarden.databinding.ViewTopicCourseLessonArticleWebBinding
import com.solralix.carersgarden.utils.LogUtils

class TopicCourseLessonArticleWebView : BaseLinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr :Int) : super(context, attributeSet, defStyleAttr)

    companion object {
        fun of(context: Context): TopicCourseLessonArticleWebView {
            return TopicCourseLessonArticleWebView(context)
        }
    }

    lateinit var url: String
    lateinit var binding: ViewTopicCourseLessonArticleWebBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewTopicCourseLessonArticleWebBinding.bind(inflate(this.context, R.layout.view_topic_course_lesson_article_web, this))
    }

    fun setupView(url: String) {
        this.url = url
        // Hidden first so the unmodified page with its site navigation is never shown.
        binding.wvArticle.visibility = View.GONE
        // JavaScript must be on for the javascript: URL loaded in onPageFinished to run.
        binding.wvArticle.settings.javaScriptEnabled = true
        binding.wvArticle.loadUrl(url)
        binding.wvArticle.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                LogUtils.log(newProgress.toString())
                // Intermediate progress values are only logged; the spinner stays until the value
                // is exactly 100.
                if(newProgress == 100) {
                    binding.rlLoadingSpinner.visibility = View.GONE
                }
            }
        }
        binding.wvArticle.webViewClient = object: WebViewClient() {
            // Runs for every page that finishes in this WebView, including pages loaded in place
            // from non-web links, so the script and the delayed reveal repeat each time. The
            // script runs its statements in order, so a lookup that finds no element stops the
            // remaining statements at that point.
            override fun onPageFinished(view: WebView, url: String) {
                // Strip the site's navigation, footer, section headers and padding so only the article body shows
                view.loadUrl(
                    "javascript:(function f() { " +
                            "document.getElementsByClassName('primary-desktop')[0].remove();\n" +
                            "document.getElementsByClassName('primary-mobile')[0].remove();\n" +
                            "document.getElementsByClassName('sh-footer')[0].remove();\n" +
                            "document.getElementsByClassName('wpb_column vc_column_container')[0].remove();\n" +
                            "document.getElementsByClassName('container entry-content')[0].style.setProperty('padding-left', '0', 'important');\n" +
                            "document.getElementsByClassName('container entry-content')[0].style.setProperty('padding-right', '0', 'important');\n" +
                            "document.getElementById('content').style.setProperty('padding-top', '0', 'important');\n" +
                            "document.getElementById('content').style.setProperty('padding-bottom', '0', 'important');\n" +
                            "document.getElementsByClassName('vc_row wpb_row vc_row-fluid')[0].style.setProperty('margin-top', '0', 'important');\n" +
                            "document.getElementsByClassName('vc_row wpb_row vc_row-fluid')[0].style.setProperty('margin-bottom', '0', 'important');\n" +
                            "\n" +
                            "var sectionHeaders = document.getElementsByClassName('vc_btn3-container title-bar');\n" +
                            "for (var i = sectionHeaders.length - 1; i >= 0; i--) {\n" +
                            "sectionHeaders[i].remove();\n" +
                            "}\n" +
                            " } )()");

                // The 100 ms delay gives the injected script time to change the page before it
                // becomes visible; the Handler uses the looper of the thread calling
                // onPageFinished, which is the UI thread.
                Handler().postDelayed({
                    binding.wvArticle.visibility = View.VISIBLE
                }, 100)
            }

            // Links inside the article are opened outside the app
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Returning true stops the WebView from loading these schemes itself. A null URL
                // or any other scheme returns false, so it loads inside the WebView. If no app
                // handles the intent, nothing is opened.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("mailto:") || url.startsWith("tel:"))) {
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                        // A missing handler is only logged, and true is still returned below.
                        LogUtils.log(e.toString())
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

}
