/*
 * Models a topic body as an ordered list of modules, each with four nullable content slots: text,
 * HTML, an image asset or a YouTube video id.
 */
package com.solralix.carersgarden.model

data class TopicModuleBody(val modules: List<Module>) {

    /**
     * Nothing here limits how many of the four slots are non-null.
     */
    data class Module (
        val text: ModuleText?,
        val html: ModuleHtml?,
        val image: ModuleImage?,
        val youtubeVideo: ModuleYoutubeVideo?
    ) {

        data class ModuleText (
            val text: String
        )

        data class ModuleHtml (
            val html: String
        )

        data class ModuleImage (
            val image: Asset
        )
        data class ModuleYoutubeVideo (
            val youtubeVideoId : String
        )
    }
}
