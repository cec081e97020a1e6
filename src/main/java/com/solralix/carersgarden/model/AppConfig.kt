package com.solralix.carersgarden.model

/**
 * Represents app config data
 *
 * @property homeTabs List of home tabs
 * @property deleteAccountReasons List of delete account reasons
 * @property declineRatingReasons List of decline rating reasons
 */
data class AppConfig(
        val homeTabs: List<String>,
        val deleteAccountReasons: List<DeleteAccountReason>,
        val declineRatingReasons: List<DeleteAccountReason>) {

    /**
     * Also used for declineRatingReasons, so both lists share this id/reason shape.
     */
    data class DeleteAccountReason(val id: String, val reason: String)

}
