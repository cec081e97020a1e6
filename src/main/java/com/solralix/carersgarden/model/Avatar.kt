/*
 * Describes an avatar as a tree: each avatar lists colour choices, and each colour lists its
 * emoticons.
 */
package com.solralix.carersgarden.model

data class Avatar (
  val id: String,
  val name: String,
  val avatarColors: List<AvatarColor>
) {
  data class AvatarColor constructor(
    val id: String,
    var name: String,
    var topGradientColor: String,
    var bottomGradientColor: String,
    val avatarColorEmoticons: List<AvatarColorEmoticon>
  ) {
    /**
     * An emoticon keeps its own gradient pair, separate from the gradient of the colour that holds
     * it.
     */
    data class AvatarColorEmoticon constructor(
      val id: String,
      var topGradientColor: String,
      var bottomGradientColor: String,
      val image: Asset
    )
  }
}
