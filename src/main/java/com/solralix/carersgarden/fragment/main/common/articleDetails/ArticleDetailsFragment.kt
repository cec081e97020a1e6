/*
 * Shows one article's title and body, and counts a viewing each time the view is created.
 * newInstance sets the Article before any view exists, and onCreateView needs it: setupView fills
 * the text, apiViewArticle sends the request, then analytics are logged. The view count is raised
 * on the article and posted on the EventBus without waiting for the response, so subscribers see
 * the new count at once.
 */
package com.solralix.carersgarden.fragment.main.common.articleDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentArticleDetailsBinding
import com.solralix.carersgarden.event.ArticleViewedCountUpdatedEvent
import com.solralix.carersgarden.model.Article
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName
import org.greenrobot.eventbus.EventBus

class ArticleDetailsFragment : BaseFragment() {

    private lateinit var binding: FragmentArticleDetailsBinding
    private lateinit var article: Article

    //region - Init Functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentArticleDetailsBinding.inflate(inflater, container, false)

        setupView()
        // Runs after setupView, so the text is shown while the request goes out in the background.
        // Each new view of this fragment counts as another viewing.
        apiViewArticle()

        AnalyticsUtils.logScreenName(ScreenName.ArticleDetails, article = article)

        return binding.root
    }

    private fun apiViewArticle() {
        CarersGardenApiClient.services
            .viewArticle(article.id)
            .enqueue(object : BaseCallback<Void?>() {
                override fun onAPISuccess(response: Void?) {
                }
            })
        CarersGardenApiClient.hud

        // Changed at once rather than in onAPISuccess, so a failed request still leaves the local
        // count raised. For example, a count of 4 becomes 5 before any response arrives.
        article.viewedCount++
        article.viewed = true

        EventBus.getDefault().post(ArticleViewedCountUpdatedEvent(article))
    }

    private fun setupView() {
        binding.tvTitle.setText(article.title)
        binding.tvBody.setText(article.body)
    }
    //endregion

    companion object {
        /**
         * This is the way to create the fragment, because onCreateView reads article and fails if
         * it was never set.
         */
        fun newInstance(article: Article): ArticleDetailsFragment {
            val frag = ArticleDetailsFragment()
            frag.article = article
            return frag
        }
    }
}
